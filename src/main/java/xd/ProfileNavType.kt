package xd

import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import androidx.navigation.NavType
import eu.obvano.data.model.Profile

/**
 * The pin route's profile argument. In the route the profile travels as its parcel, Base64
 * encoded (URL-safe, so it needs no escaping); in the arguments it is the Parcelable itself.
 */
object ProfileNavType : NavType<Profile>(false) {
    override val name: String get() = "profile"

    override fun put(bundle: Bundle, key: String, value: Profile) {
        bundle.putParcelable(key, value)
    }

    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): Profile? = bundle.getParcelable(key)

    override fun parseValue(value: String): Profile {
        val bytes = Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return Profile.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    override fun serializeAsValue(value: Profile): String {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return Base64.encodeToString(parcel.marshall(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        } finally {
            parcel.recycle()
        }
    }
}
