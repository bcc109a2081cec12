/*
 * Holds the vendor's settings for this app and carries them as a Parcelable. Every boolean switch
 * defaults to false, so a setting left out is off, and defaultPlayer falls back to ExoPlayer.
 * writeToParcel writes three parts: the first sixteen constructor values as tagged values, then
 * the DVB regions as a count followed by id and name pairs, then the last three values.
 * createFromParcel must read them back in exactly that layout.
 */
package eu.obvano.data.model

import android.os.Parcel
import android.os.Parcelable
import eu.obvano.data.network.utils.ForceBoolean

/** The vendor's settings for this app: features switched on, player defaults and branding. */
data class Vendor(
    @JvmField val id: Long,
    @JvmField val deepLinkUrl: String? = null,
    @JvmField val urlScheme: String? = null,
    @JvmField val loginImage: String? = null,
    @JvmField val watermark: String? = null,
    @JvmField val unavailableMessage: String? = null,
    @JvmField val defaultPlayer: PlayerType = PlayerType.ExoPlayer,
    @JvmField val retryDelayMillis: Long = 0,
    @JvmField val playbackTimeoutMinutes: Long = 0,
    @JvmField @ForceBoolean val timeshiftEnabled: Boolean = false,
    @JvmField @ForceBoolean val seekEnabled: Boolean = false,
    @JvmField @ForceBoolean val shareEnabled: Boolean = false,
    @JvmField @ForceBoolean val remindersEnabled: Boolean = false,
    @JvmField @ForceBoolean val hasRadio: Boolean = false,
    @JvmField @ForceBoolean val isQrScanEnabled: Boolean = false,
    /** Whether channel cards show the channel number. */
    @JvmField @ForceBoolean val showChannelNumber: Boolean = false,
    @JvmField val dvbRegions: List<DvbRegion> = emptyList(),
    /** Whether the login screen offers the MAC address login. */
    @JvmField @ForceBoolean val loginByMacEnabled: Boolean = false,
    /** Whether the login screen offers the QR code login. */
    @JvmField @ForceBoolean val qrLoginEnabled: Boolean = false,
    /** The number the MAC login screen asks the customer to call. */
    @JvmField val macAddress: String? = null,
) : Parcelable {
    /**
     * These three flags all copy showChannelNumber; each is set once at construction and not
     * parcelled.
     */
    @JvmField val cardConfig: Boolean = showChannelNumber
    @JvmField val timelineDevice: Boolean = showChannelNumber
    @JvmField val pinProtected: Boolean = showChannelNumber
    /** Whether my-list reminders may be set (read as isEnabled by ItemDetailContentState). */
    @JvmField val isEnabled: Boolean = remindersEnabled

    override fun describeContents(): Int = 0

    /**
     * The body fields are not written; the constructor rebuilds them on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The sixteen values from id through showChannelNumber, in constructor order, each tagged
        // by writeValue.
        listOf(
            id, deepLinkUrl, urlScheme, loginImage, watermark, unavailableMessage, defaultPlayer,
            retryDelayMillis, playbackTimeoutMinutes, timeshiftEnabled, seekEnabled, shareEnabled,
            remindersEnabled, hasRadio, isQrScanEnabled, showChannelNumber,
        ).forEach(out::writeValue)
        // The count comes first so the reader knows how many pairs follow. With two regions the
        // parcel holds 2, then an id and a name, then another id and a name.
        out.writeInt(dvbRegions.size)
        dvbRegions.forEach {
            // These are raw, untagged writes, so the reader must use readLong then readString and
            // not readValue.
            out.writeLong(it.id)
            out.writeString(it.name)
        }
        // These three values come after the region pairs, so they can only be read once all pairs
        // have been read.
        listOf(loginByMacEnabled, qrLoginEnabled, macAddress).forEach(out::writeValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vendor> = object : Parcelable.Creator<Vendor> {
            override fun createFromParcel(parcel: Parcel): Vendor {
                // Passed to each readValue call so app classes such as PlayerType can be rebuilt.
                val loader = Vendor::class.java.classLoader
                // Reads the sixteen tagged values, then the regions, then the last three, matching
                // writeToParcel.
                return Vendor(
                    parcel.readValue(loader) as Long,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as PlayerType,
                    parcel.readValue(loader) as Long,
                    parcel.readValue(loader) as Long,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    List(parcel.readInt()) { DvbRegion(parcel.readLong(), parcel.readString()!!) },
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as String?,
                )
            }

            override fun newArray(size: Int): Array<Vendor?> = arrayOfNulls(size)
        }
    }
}
