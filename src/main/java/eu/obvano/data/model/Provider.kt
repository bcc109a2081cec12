/*
 * Describes an operator the app can connect to and carries it between components as a Parcelable.
 * Only the eight constructor values are parcelled, in constructor order. The body fields are
 * recomputed from them on every construction.
 */
package eu.obvano.data.model

import android.os.Parcel
import android.os.Parcelable
import eu.obvano.data.network.utils.ColorHex
import eu.obvano.data.network.utils.ForceBoolean

/** An operator the app can connect to: its service addresses, ids and branding. */
data class Provider(
    @JvmField @ColorHex val color: Int? = null,
    @JvmField val loginImage: String? = null,
    @JvmField @ForceBoolean val isAdult: Boolean = false,
    @JvmField val widevineProxyUrl: String? = null,
    @JvmField val mwUrl: String,
    @JvmField val portalId: Long,
    @JvmField val csmsUrl: String,
    @JvmField val vendorId: Long,
) : Parcelable {
    /**
     * Each alias copies the constructor value named on its right at construction.
     */
    @JvmField val id: Long = vendorId
    @JvmField val smsUrl: Long = portalId
    @JvmField val smsBaseUrl: String = csmsUrl
    @JvmField val smsKey: Long = vendorId
    /**
     * True whenever loginImage is non-null; an empty string still counts.
     */
    @JvmField val showLoginImage: Boolean = loginImage != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Tagged writes keep a null color, loginImage or widevineProxyUrl null on read; the order
        // must match createFromParcel.
        listOf(color, loginImage, isAdult, widevineProxyUrl, mwUrl, portalId, csmsUrl, vendorId).forEach(out::writeValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Provider> = object : Parcelable.Creator<Provider> {
            override fun createFromParcel(parcel: Parcel): Provider {
                val loader = Provider::class.java.classLoader
                // Reads in the write order; mwUrl and csmsUrl are cast as non-null.
                return Provider(
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String,
                    parcel.readValue(loader) as Long,
                    parcel.readValue(loader) as String,
                    parcel.readValue(loader) as Long,
                )
            }

            override fun newArray(size: Int): Array<Provider?> = arrayOfNulls(size)
        }
    }
}
