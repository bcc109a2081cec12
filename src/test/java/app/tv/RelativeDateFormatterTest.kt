/*
 * Checks that RelativeDateFormatter.formatRelativeDate returns the string resources for today,
 * yesterday and tomorrow, and uses the supplied SimpleDateFormat for any other day. Each date is
 * Robolectric's current time plus a whole number of days, so the checks do not depend on the
 * host's date.
 */
package app.tv

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import br.darkflix.darkflixplus.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RelativeDateFormatterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The pattern only matters for days that have no name, and the expected text comes from this
     * same instance, so both sides format alike.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd")

    // The framework reads Robolectric's clock, so the dates are taken from it too.
    private fun label(offsetDays: Long): String {
        val date = Date(ShadowSystem.currentTimeMillis() + TimeUnit.DAYS.toMillis(offsetDays))
        return RelativeDateFormatter.formatRelativeDate(context, format, date)
    }

    @Test
    fun namesTheNeighbouringDaysAndFormatsTheOthers() {
        assertEquals(context.getString(R.string.label_today), label(0))
        assertEquals(context.getString(R.string.label_yesterday), label(-1))
        assertEquals(context.getString(R.string.label_tomorrow), label(1))
        // Three days ahead is now plus 259,200,000 ms, outside the one-day names, so the result
        // must equal the plainly formatted date.
        val later = Date(ShadowSystem.currentTimeMillis() + TimeUnit.DAYS.toMillis(3))
        assertEquals(format.format(later), RelativeDateFormatter.formatRelativeDate(context, format, later))
    }
}
