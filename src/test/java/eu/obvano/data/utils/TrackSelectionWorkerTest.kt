package eu.obvano.data.utils

import android.app.Application
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import app.api.ChannelApi
import app.api.VodApi
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** A chosen audio or subtitle language is saved at the operator, which hands it back with the stream. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackSelectionWorkerTest {
    private val server = StubServer.start(0)
    private val graph = WorkerGraph(RuntimeEnvironment.getApplication(), server).apply { logIn(server) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    // The input TrackSelectionStep.enqueueTrackSelection builds: both ids, 0 for the kind not playing.
    private fun choose(type: String, language: String, channel: Long, vod: Long) = graph.run(
        TrackSelectionWorker::class.java,
        workDataOf("channel_id" to channel, "vodId" to vod, "language" to language, "track_type" to type),
    )

    @Test
    fun theAudioLanguageChosenOnAChannelComesBackWithItsStream() {
        assertEquals(Result.success(), choose("Audio", "ger", channel = 3, vod = 0))
        val stream = runBlocking { graph.koin.get<ChannelApi>().fetchStream(MwRequestBody(mapOf("channels_id" to 3L))) }
        assertEquals("ger", stream.audioTrack?.language)
    }

    // Channel 0 stands for no channel, so the choice is saved for the VOD.
    @Test
    fun theSubtitlesChosenOnAVodComeBackWithItsStream() {
        assertEquals(Result.success(), choose("Text", "fre", channel = 0, vod = 2))
        val stream = runBlocking { graph.koin.get<VodApi>().getStream(MwRequestBody(mapOf("vods_id" to 2L))) }
        assertEquals("fre", stream.subtitleTrack?.language)
    }
}
