package ui

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import eu.obvano.tv.fragments.DetailFragment

/**
 * Listens to the detail screen's preview player: the preview frame takes the aspect ratio of the
 * video.
 */
class PreviewPlayerListener(private val fragment: DetailFragment) : Player.Listener {

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // A size of 0 x 0 (no video yet) is skipped, so the frame keeps its ratio.
        if (videoSize.width == 0 || videoSize.height == 0) return
        fragment.viewBinding.aspectRatioFrameLayout.setAspectRatio(videoSize.width / videoSize.height.toFloat())
    }
}
