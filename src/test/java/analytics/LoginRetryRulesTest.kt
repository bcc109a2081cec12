/*
 * Checks two coroutine helpers with no Android involved. retryIOWithDefaults retries a block only
 * while it throws IOException, up to a given number of attempts. ControlledRunner cancels a block
 * that is still running when a new one starts. Both tests run under runBlocking, so suspension and
 * cancellation happen on one thread in a fixed order.
 */
package analytics

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The retry and one-at-a-time rules the login and playback steps run under. */
class LoginRetryRulesTest {
    @Test
    fun ioFailuresAreRetriedUpToTheLimitAndOtherFailuresAreNot() = runBlocking {
        var calls = 0
        // The limit is 3 and the block fails twice: calls 1 and 2 throw IOException, call 3
        // returns "ok", so the result is "ok" after exactly three calls.
        assertEquals("ok", retryIOWithDefaults(3) { if (++calls < 3) throw IOException("down") else "ok" })
        assertEquals(3, calls)

        calls = 0
        // When every attempt throws IOException, the last one escapes once the limit of 2 is
        // spent; runCatching captures it so it can be checked.
        val last = runCatching { retryIOWithDefaults(2) { calls++; throw IOException("still down") } }
        assertTrue(last.exceptionOrNull() is IOException)
        assertEquals(2, calls)

        calls = 0
        // An exception that is not an IOException stops retrying at once, so a limit of 5 still
        // gives one call.
        val other = runCatching { retryIOWithDefaults(5) { calls++; throw IllegalStateException() } }
        assertTrue(other.exceptionOrNull() is IllegalStateException)
        assertEquals(1, calls)
    }

    @Test
    fun aNewRunCancelsTheOneStillRunning() = runBlocking {
        val runner = ControlledRunner<String>()
        // The first block completes started from inside itself, so the second run begins only once
        // the first is running and suspended; without this wait, the second call could start
        // before the first and nothing would be cancelled.
        val started = CompletableDeferred<Unit>()
        val first = async { runCatching { runner.cancelPreviousThenRun { started.complete(Unit); awaitCancellation() } } }
        started.await()
        assertEquals("second", runner.cancelPreviousThenRun { "second" })
        // The first run ends in a CancellationException instead of a value; runCatching inside its
        // async makes that result visible here.
        assertTrue(first.await().exceptionOrNull() is CancellationException)
    }
}
