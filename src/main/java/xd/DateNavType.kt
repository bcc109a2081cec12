package xd

import android.os.Bundle
import androidx.navigation.NavType
import java.util.Date

/** The player route's date argument: epoch milliseconds in the route, a Date in the arguments. */
object DateNavType : NavType<Date?>(true) {
    override val name: String get() = "date"

    override fun put(bundle: Bundle, key: String, value: Date?) {
        bundle.putSerializable(key, value)
    }

    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): Date? = bundle.getSerializable(key) as Date?

    override fun parseValue(value: String): Date? = if (value == "null") null else Date(value.toLong())

    override fun serializeAsValue(value: Date?): String = value?.time.toString()
}
