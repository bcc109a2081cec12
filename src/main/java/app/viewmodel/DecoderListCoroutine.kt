/*
 * Reads every codec the platform reports, drops the encoders, and splits the rest into an audio
 * list and a video list by whether any supported MIME type starts with "audio/" or "video/". Each
 * list is sorted by codec name and turned into rows through the view model's toCodecModel
 * extension. Both lists are then emitted together in one SetCategoryModels mutation, with the
 * audio category first and the video category second. A decoder whose types match both prefixes is
 * added to both lists.
 */
package app.viewmodel

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import app.model.AbstractModel
import app.model.rows.PreferenceCategoryModel
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lists the device's decoders, sorted by name and grouped into audio and video categories.
 */
internal class DecoderListCoroutine(private val viewModel: CodecListViewModel) {
    suspend operator fun invoke(
        emit: FlowCollector<CodecListViewModel.CodecListMutation>
    ) {
        // Both lists are filled only by the onEach passes below, which append one row per matching
        // decoder.
        val audioCodecItems: MutableList<AbstractModel> = mutableListOf()
        val videoCodecItems: MutableList<AbstractModel> = mutableListOf()
        // ALL_CODECS also includes codecs that the REGULAR_CODECS list leaves out, so isEncoder is
        // the only test that removes any of them.
        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.filter {
            it.isEncoder.not()
        }.apply {
            filter {
                it.supportedTypes.find {
                    it.startsWith("audio/")
                } != null
            }.sortedWith(AudioCodecNameComparator()).onEach { codecInfo ->
                audioCodecItems += with(viewModel) {
                    codecInfo.toCodecModel()
                }
            }

            filter {
                it.supportedTypes.find {
                    it.startsWith("video/")
                } != null
            }.sortedWith(VideoCodecNameComparator()).onEach { codecInfo ->
                videoCodecItems += with(viewModel) {
                    codecInfo.toCodecModel()
                }
            }
        }
        // Both categories are emitted even when a list is empty, so the screen always receives
        // exactly two categories.
        emit(
            CodecListViewModel.CodecListMutation.SetCategoryModels(
                listOf(
                    PreferenceCategoryModel(
                        preferences = audioCodecItems,
                        titleId = R.string.label_audio
                    ),
                    PreferenceCategoryModel(
                        preferences = videoCodecItems,
                        titleId = R.string.label_video
                    )
                )
            )
        )
    }

    /**
     * Orders codecs by name with compareValues, which uses plain String ordering.
     * VideoCodecNameComparator compares in the same way.
     */
    private class AudioCodecNameComparator: Comparator<MediaCodecInfo> {
        override fun compare(
            o1: MediaCodecInfo,
            o2: MediaCodecInfo
        ) = compareValues(o1.name, o2.name)
    }
    private class VideoCodecNameComparator: Comparator<MediaCodecInfo> {
        override fun compare(
            o1: MediaCodecInfo,
            o2: MediaCodecInfo
        ) = compareValues(o1.name, o2.name)
    }
}
