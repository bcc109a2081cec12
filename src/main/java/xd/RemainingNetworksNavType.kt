package xd

import android.os.Bundle
import androidx.navigation.NavType

/**
 * The DVB region route's remaining_dvb_networks argument: the networks still to choose a region
 * for, comma-separated in the route and a string ArrayList in the arguments.
 */
object RemainingNetworksNavType : NavType<ArrayList<String>?>(true) {
    override val name: String get() = "remaining_dvb_networks"

    override fun put(bundle: Bundle, key: String, value: ArrayList<String>?) {
        bundle.putStringArrayList(key, value)
    }

    override fun get(bundle: Bundle, key: String): ArrayList<String>? = bundle.getStringArrayList(key)

    override fun parseValue(value: String): ArrayList<String>? =
        if (value == "null") null else ArrayList(value.split(',').filter { it.isNotEmpty() })

    override fun serializeAsValue(value: ArrayList<String>?): String = value.orEmpty().joinToString(",")
}
