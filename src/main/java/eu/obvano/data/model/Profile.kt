/*
 * Holds one viewer profile as a row of the Profile table and as a Parcelable. The nine constructor
 * parameters are the stored and parcelled state. The body fields and getDisplayName only re-expose
 * them, so writeToParcel and createFromParcel must keep the same nine values in the same order.
 */
package eu.obvano.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A viewer profile of the customer's account, the Profile table row. */
@Entity(tableName = "Profile")
data class Profile(
    @JvmField @PrimaryKey val id: Long,
    @JvmField val isChannelWhitelistingEnabled: Boolean,
    @JvmField val image: String?,
    @JvmField val isPinEnabled: Boolean,
    @JvmField val isPinRequired: Boolean,
    @JvmField val name: String,
    @JvmField val parentalControlAge: Int?,
    @JvmField val pin: String?,
    @JvmField val whitelistedChannelIds: List<Long>,
) : Parcelable {
    /**
     * Copied from the constructor arguments at construction and never parcelled. isPinProtected
     * and pinProtected both equal isPinEnabled.
     */
    @JvmField val imageUrl: String? = image
    @JvmField val isPinProtected: Boolean = isPinEnabled
    @JvmField val pinProtected: Boolean = isPinEnabled

    fun getDisplayName(): String = name

    override fun describeContents(): Int = 0

    /**
     * Tagged writes let a null image, parentalControlAge or pin survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        listOf(id, isChannelWhitelistingEnabled, image, isPinEnabled, isPinRequired, name, parentalControlAge, pin, whitelistedChannelIds)
            .forEach(out::writeValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            // The cast to a list of Long cannot be checked; it holds for a parcel from
            // writeToParcel.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Profile {
                val loader = Profile::class.java.classLoader
                // Reads in write order: id, the whitelisting flag, image, the two PIN flags, name,
                // age, pin, then the whitelisted channel ids.
                return Profile(
                    parcel.readValue(loader) as Long,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as String,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as List<Long>,
                )
            }

            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }
}
