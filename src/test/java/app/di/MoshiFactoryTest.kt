/*
 * Reads Vendor, Provider and LocalDate through the Moshi instance that MoshiFactory builds. The
 * instance comes from a private Koin application that is never started globally, so the class
 * needs no teardown. The assertions fix the behaviour of the custom adapters: numeric and null
 * booleans, a fallback for unknown enum values, hex colour strings, and dates cut from timestamps.
 */
package app.di

import android.app.Application
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import eu.obvano.data.model.PlayerType
import eu.obvano.data.model.Provider
import eu.obvano.data.model.Vendor
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The JSON rules the models rest on, read through the app's own Moshi setup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoshiFactoryTest {
    private val moshi = koinApplication {
        // MoshiFactory.INSTANCE is invoked as a Koin definition, with this scope and the
        // definition parameters.
        modules(module { single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi } })
    }.koin.get<Moshi>()

    @Test
    fun forcedBooleansAcceptNumbersAndNullAndUnknownEnumsFallBack() {
        val vendor = moshi.adapter(Vendor::class.java)
            .fromJson("""{"id":7,"seekEnabled":1,"shareEnabled":true,"timeshiftEnabled":null,"defaultPlayer":"Bogus"}""")!!
        // seekEnabled 1 reads as true, a null timeshiftEnabled reads as false, and "Bogus" is not
        // a PlayerType, so defaultPlayer falls back to ExoPlayer.
        assertTrue(vendor.seekEnabled)
        assertTrue(vendor.shareEnabled)
        assertFalse(vendor.timeshiftEnabled)
        assertEquals(PlayerType.ExoPlayer, vendor.defaultPlayer)
        try {
            // The number 2 is rejected with a JsonDataException instead of being read as true; the
            // AssertionError below is reached only if parsing succeeds.
            moshi.adapter(Vendor::class.java).fromJson("""{"id":7,"seekEnabled":2}""")
            throw AssertionError("2 is not a boolean")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun colorsAreHexStringsAndDatesTheirDatePart() {
        val provider = moshi.adapter(Provider::class.java)
            .fromJson("""{"color":"#336699","mwUrl":"m","portalId":1,"csmsUrl":"c","vendorId":2}""")!!
        // "#336699" carries no alpha, so the colour comes back with full alpha, 0xFF, as the
        // signed Int 0xFF336699.toInt().
        assertEquals(0xFF336699.toInt(), provider.color)
        // Writing the colour back gives the six-digit hex string again, without the alpha byte.
        assertTrue(moshi.adapter(Provider::class.java).toJson(provider).contains("\"color\":\"#336699\""))
        // A full timestamp string yields only its date part; the time and zone are dropped.
        assertEquals(LocalDate.of(2024, 3, 9), moshi.adapter(LocalDate::class.java).fromJson("\"2024-03-09T10:15:00Z\""))
    }
}
