/*
 * Holds the operator portal's settings as one row of the Portal table and as a Parcelable. The
 * sixteen constructor parameters are the stored and parcelled state. The body fields copy or
 * derive from them, so they are rebuilt on every construction, including copy() and unparcelling.
 * writeToParcel and createFromParcel must keep the same values in the same order.
 */
package eu.obvano.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The operator portal: its sections, their web addresses and the login options, the Portal table row. */
@Entity(tableName = "Portal")
data class Portal(
    @JvmField val channelsSectionUrl: String?,
    @JvmField val forgotPasswordCloseUrl: String?,
    @JvmField val forgotPasswordUrl: String?,
    @JvmField val homepageSectionUrl: String?,
    @JvmField @PrimaryKey val id: Long,
    @JvmField val isCustomerUpdateEnabled: Boolean,
    @JvmField val isForgotPasswordEnabled: Boolean,
    @JvmField val isRegistrationEnabled: Boolean,
    @JvmField val purchaseCloseUrl: String?,
    @JvmField val purchaseUrl: String?,
    @JvmField val recordingsSectionUrl: String?,
    @JvmField val registrationCloseUrl: String?,
    @JvmField val registrationUrl: String?,
    @JvmField val sections: List<PortalSection>,
    @JvmField val socialSites: List<String>,
    @JvmField val vodSectionUrl: String?,
) : Parcelable {
    /**
     * Each alias holds the same value as the section URL parameter it copies and is never written
     * to the parcel itself.
     */
    @JvmField val homeUrl: String? = homepageSectionUrl
    @JvmField val liveUrl: String? = channelsSectionUrl
    @JvmField val recordingsUrl: String? = recordingsSectionUrl
    @JvmField val vodUrl: String? = vodSectionUrl
    /**
     * Same list as socialSites, so an empty socialSites gives no login providers.
     */
    @JvmField val loginProviders: List<String> = socialSites

    /** A portal without sections has nothing to show. */
    @JvmField val disabled: Boolean = sections.isEmpty()

    override fun describeContents(): Int = 0

    /**
     * writeValue tags each value with its type, so null URLs come back as null; the derived fields
     * are left out and rebuilt on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order is the constructor order and must match the reads in createFromParcel; a new
        // field goes in at the same position in both.
        listOf(
            channelsSectionUrl, forgotPasswordCloseUrl, forgotPasswordUrl, homepageSectionUrl, id,
            isCustomerUpdateEnabled, isForgotPasswordEnabled, isRegistrationEnabled, purchaseCloseUrl,
            purchaseUrl, recordingsSectionUrl, registrationCloseUrl, registrationUrl, sections,
            socialSites, vodSectionUrl,
        ).forEach(out::writeValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Portal> = object : Parcelable.Creator<Portal> {
            // The list element types cannot be checked at run time; the casts hold for a parcel
            // written by writeToParcel.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Portal {
                // Passed to each readValue call so values of app classes inside the lists, such as
                // PortalSection entries, can be rebuilt.
                val loader = Portal::class.java.classLoader
                // Reads back by position: id is the fifth value and sections the fourteenth.
                return Portal(
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Long,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as List<PortalSection>,
                    parcel.readValue(loader) as List<String>,
                    parcel.readValue(loader) as String?,
                )
            }

            // Every slot of the new array starts as null.
            override fun newArray(size: Int): Array<Portal?> = arrayOfNulls(size)
        }
    }
}
