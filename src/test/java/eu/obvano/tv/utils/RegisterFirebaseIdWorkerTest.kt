/*
 * Runs RegisterFirebaseIdWorker directly through WorkerGraph against a StubServer, checking its
 * result before login, after login, and when the server is unreachable. The stub records every
 * request and every token it receives, so the test can tell a real registration from a retry that
 * never called out.
 */
package eu.obvano.tv.utils

import android.app.Application
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import eu.obvano.data.utils.WorkerGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** A new push token (FcmService.onNewToken) is registered for the device at the operator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterFirebaseIdWorkerTest {
    /**
     * Port 0 lets the system pick a free port; the server is stopped in tearDown.
     */
    private val server = StubServer.start(0)
    private val graph = WorkerGraph(RuntimeEnvironment.getApplication(), server)
    /**
     * The worker's input: the token under the key "token".
     */
    private val token = workDataOf("token" to "fcm-token-1")

    @After
    fun tearDown() {
        // Stops the global Koin context so one test's dependencies don't carry into the next.
        stopKoin()
        // Wrapped so that a server a test has already stopped doesn't fail the teardown.
        runCatching { server.stop() }
    }

    @Test
    fun theTokenIsRegisteredOnceLoggedIn() {
        // Before login it waits for a session instead of calling the server.
        assertEquals(Result.retry(), graph.run(RegisterFirebaseIdWorker::class.java, token))
        // While logged out, not a single request reached the stub.
        assertEquals(listOf<String>(), server.requests())

        graph.logIn(server)
        assertEquals(Result.success(), graph.run(RegisterFirebaseIdWorker::class.java, token))
        assertEquals(listOf("fcm-token-1"), server.fcmTokens())
    }

    @Test
    fun aFailedRegistrationIsRetriedThreeTimesThenFails() {
        graph.logIn(server)
        // With the stub stopped, the registration call fails at the network level.
        server.stop()
        // With the call failing, attempt 2 still yields retry and attempt 3 yields failure, the
        // limit the test's name states.
        assertEquals(Result.retry(), graph.run(RegisterFirebaseIdWorker::class.java, token, attempt = 2))
        assertEquals(Result.failure(), graph.run(RegisterFirebaseIdWorker::class.java, token, attempt = 3))
    }
}
