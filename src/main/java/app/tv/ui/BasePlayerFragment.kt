/*
 * Builds a leanback playback screen whose onCreateView adds the player's own views around the
 * library's controls. The video surface, subtitles, ad frame, shutter, messages and placeholders
 * go beneath the existing children, while the ad info button, clock, greeting and loading spinner
 * sit above them. Surface callbacks are forwarded to surfaceCallback and tracked in surfaceState.
 * Row selections toggle the clock and are passed on to itemListeners, and the playback hooks
 * forward to overlayPresenter when one is set. The lateinit views are first assigned in
 * onCreateView, so reading one earlier throws, and onDestroy drops the presenter and both listener
 * lists.
 */
package app.tv.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.Row
import androidx.leanback.widget.OnItemViewClickedListener
import br.darkflix.darkflixplus.tv.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import eu.obvano.tv.utils.ProviderManager
import eu.obvano.tv.utils.TimedTextView
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import app.tv.PlayerControls
import app.tv.cards.LockedAssetView
import app.tv.cards.RadioBackgroundView

abstract class BasePlayerFragment : PlaybackSupportFragment(), AdViewProvider {
    /**
     * Click listeners that other code registers; within this class the list is only cleared, in
     * onDestroy.
     */
    @JvmField val rowListeners = ArrayList<OnItemViewClickedListener>()
    /**
     * Called in list order by the selection listener set in onViewCreated, after it has updated
     * the clock.
     */
    @JvmField val itemListeners = ArrayList<BaseOnItemViewSelectedListener<Any>>()
    /**
     * Receives every event of unicastSurfaceView while set; events that arrive while it is null
     * are only recorded in surfaceState.
     */
    @JvmField var surfaceCallback: SurfaceHolder.Callback? = null

    // 1 while the unicast surface exists, 2 otherwise
    @JvmField var surfaceState = 2
    /**
     * Records whether the controls row was last selected, so onOverlayHidden knows whether to
     * bring the clock back.
     */
    private var clockEnabled = false
    /**
     * Assigned from outside; every use goes through ?., so with no presenter the hooks below leave
     * only leanback's own overlay behavior.
     */
    @JvmField var overlayPresenter: PlayerControls? = null

    protected lateinit var lockedAssetView: LockedAssetView
    private set

    /**
     * The isInitialized check covers a call made before onCreateView has set clockView, when
     * reading it would throw.
     */
    final override fun hideControlsOverlay(animate: Boolean) {
        super.hideControlsOverlay(animate)
        if (::clockView.isInitialized) {
            clockView.visibility = View.GONE
        }
    }

    /**
     * Leanback shows its overlay first, then the presenter shows its own controls.
     */
    final override fun showControlsOverlay(shown: Boolean) {
        super.showControlsOverlay(shown)
        this.overlayPresenter?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Nothing below runs unless the root from super is a ViewGroup; otherwise the lateinit
        // views stay unset. Each addView with index 0 puts a view under every child added so far.
        // The last one added, the aspect-ratio frame, therefore ends at the bottom, and
        // lockedAssetView is the highest of that group, just below leanback's views. Views added
        // without an index land on top.
        return super.onCreateView(inflater, container, savedInstanceState)?.also { root ->
            if (root is ViewGroup) {
                adInfoButton =
                    (inflater.inflate(R.layout.button_ad_info, root, false) as Button).also {
                        it.visibility = View.GONE
                        // 80 px tall with a 72 px top margin, pinned top right; LayoutParams take
                        // raw pixels, not dp.
                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            80,
                        )
                        layoutParams.gravity = Gravity.TOP or Gravity.RIGHT
                        layoutParams.setMargins(
                            0,
                            72,
                            0,
                            0,
                        )
                        root.addView(it, layoutParams)
                    }

                // Uses its layout's own params; stays hidden until a PlaybackControlsRow is
                // selected.
                clockView = (inflater.inflate(R.layout.text_clock_player, root, false) as TextClock)
                    .also {
                        it.visibility = View.GONE
                        root.addView(it)
                    }

                greetingTextView =
                    (inflater.inflate(R.layout.view_player_greeting, root, false) as TextView)
                        .also { greeting ->
                            greeting.visibility = View.GONE
                            val layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                            )
                            layoutParams.gravity = Gravity.BOTTOM or Gravity.START
                            // The same safe-area dimensions are used on both sides and at top and
                            // bottom.
                            val margin = greeting.resources.getDimensionPixelSize(R.dimen.safe_area_horizontal)
                            val verticalMargin = greeting.resources.getDimensionPixelSize(R.dimen.safe_area_vertical)
                            layoutParams.setMargins(margin, verticalMargin, margin, verticalMargin)
                            root.addView(greeting, layoutParams)
                        }

                // Tinted with the current provider's color when the flow holds one, else keeps the
                // theme tint. It is then given to leanback's progressBarManager, which shows and
                // hides it.
                ProgressBar(root.context, null, android.R.attr.progressBarStyleLarge)
                    .also {
                        val color = ProviderManager.shared.providerFlow.value?.color
                        if (color != null) {
                            it.indeterminateTintList = ColorStateList.valueOf(color)
                        }

                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        )
                        layoutParams.gravity = Gravity.CENTER
                        root.addView(it, layoutParams)
                        setUpLoadingIndicator(it)
                    }

                lockedAssetView = LockedAssetView(root.context)
                    .also {
                        it.visibility = View.GONE
                        root.addView(it, 0)
                    }

                backgroundImage = ImageView(root.context)
                    .also {
                        it.scaleType = ImageView.ScaleType.CENTER_CROP
                        it.visibility = View.GONE
                        root.addView(it, 0)
                    }

                pinProtectedView = inflater.inflate(R.layout.view_content_pin_protected, root, false)
                    .also {
                        it.visibility = View.GONE
                        root.addView(it, 0)
                    }

                errorTextView = (inflater.inflate(R.layout.text_view_error, root, false) as TextView)
                    .also {
                        it.visibility = View.GONE
                        root.addView(it, 0)
                    }

                playerMessageView = (inflater.inflate(R.layout.text_view_player_message, root, false) as TimedTextView)
                    .also {
                        it.visibility = View.GONE
                        val horizontalMargin = it.resources.getDimensionPixelSize(R.dimen.safe_area_horizontal)
                        val verticalMargin = it.resources.getDimensionPixelSize(R.dimen.safe_area_vertical)

                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        )
                        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
                        // Index 0 and explicit params together: the message sits bottom-centered,
                        // yet under the placeholders added after it.
                        root.addView(it, 0, layoutParams)
                    }

                // Black view over the video, logo and subtitles, exposed as shutterView.
                blackBackground = View(root.context)
                    .also {
                        it.setBackgroundResource(android.R.color.black)
                        root.addView(it, 0)
                    }

                adViewGroup = FrameLayout(root.context)
                    .also {
                        root.addView(it, 0)
                    }

                subtitleView = SubtitleView(root.context, null)
                    .also {
                        // Text height as a fraction of the subtitle view's height.
                        it.setFractionalTextSize(0.0433f)
                        root.addView(it, 0)
                    }

                logoImage = ImageView(root.context)
                    .also {
                        it.scaleType = ImageView.ScaleType.FIT_CENTER
                        root.addView(it, 0)
                    }

                overlayView = RadioBackgroundView(root.context)
                    .also {
                        it.visibility = View.GONE
                        root.addView(it, 0)
                    }

                // Wrap-sized and centered, so setAspectRatio in onVideoSizeChanged can letterbox
                // the surface inside it.
                unicastAspectRatioFrameLayout = AspectRatioFrameLayout(root.context, null)
                    .also {
                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        )
                        layoutParams.gravity = Gravity.CENTER
                        root.addView(it, 0, layoutParams)
                    }

                unicastSurfaceView = SurfaceView(root.context)
                    .also {
                        it.visibility = View.GONE
                        // setSecure keeps the surface's content out of screenshots and off
                        // non-secure displays.
                        it.setSecure(true)

                        // Each callback first updates surfaceState, then forwards to
                        // surfaceCallback if one is set.
                        it.holder.addCallback(object : SurfaceHolder.Callback {
                            override fun surfaceChanged(
                                holder: SurfaceHolder,
                                format: Int,
                                width: Int,
                                height: Int
                            ) {
                                surfaceCallback?.surfaceChanged(holder, format, width, height)
                            }

                            override fun surfaceCreated(holder: SurfaceHolder) {
                                surfaceState = 1
                                surfaceCallback?.surfaceCreated(holder)
                            }

                            override fun surfaceDestroyed(holder: SurfaceHolder) {
                                surfaceState = 2
                                surfaceCallback?.surfaceDestroyed(holder)
                            }
                        })

                        // The surface is a child of the aspect frame, not the root, so it takes
                        // the frame's size.
                        unicastAspectRatioFrameLayout.addView(it, 0)
                    }
            }
        }
    }

    /**
     * Drops the presenter and listeners so the fragment no longer holds them after destruction.
     */
    final override fun onDestroy() {
        super.onDestroy()

        overlayPresenter = null

        rowListeners.clear()
        itemListeners.clear()
    }

    /**
     * Reshows the controls through super, skipping this class's override so
     * overlayPresenter.show() is not called, and only while the greeting is not visible. The clock
     * returns only if the controls row was the last one selected.
     */
    open fun onOverlayHidden() {
        if (greetingTextView.visibility != View.VISIBLE) {
            super.showControlsOverlay(true)

            if (clockEnabled) {
                clockView.visibility = View.VISIBLE
            }
        }
    }

    val shutterView: View
        get() = blackBackground

    val controlsVisible: Boolean
        get() = isControlsOverlayVisible

    val radioBackgroundView: RadioBackgroundView
        get() = overlayView

    /**
     * setLoadingState and updateControls are the same call; both reach onPlaybackStateChanged.
     */
    fun setLoadingState(playing: Boolean) = onPlaybackStateChanged(playing)

    fun onStreamReady() = onPlay()

    fun updateControls(playing: Boolean) = onPlaybackStateChanged(playing)

    /**
     * A tickle goes through onOverlayHidden, so it too is suppressed while the greeting shows.
     */
    override fun tickle() = onOverlayHidden()

    fun onControlsHidden(animate: Boolean) = hideControlsOverlay(animate)

    /**
     * Whether the keys on the bare video may show or hide the controls (leanback 1.1's
     * PlaybackSupportFragment.setShowOrHideControlsOverlayOnUserInteraction, which leanback 1.0.0
     * lacks; true by default, as there). Unlike the auto-hide flag, the controls glue never sets it.
     */
    @JvmField var overlayOnUserInteraction = true

    /**
     * Both flags change together, so disabling also stops the controls from hiding themselves.
     */
    fun setOverlayEnabled(enabled: Boolean) { overlayOnUserInteraction = enabled; setControlsOverlayAutoHideEnabled(enabled) }

    /** Shows the controls, animated. */
    fun showControls() = showControlsOverlay(true)

    /**
     * Told whether the player's nested navigation shows nothing over the video; by default the
     * controls hide themselves only then.
     */
    open fun onSetUserVisibleHint(isVisibleToUser: Boolean) = setOverlayEnabled(isVisibleToUser)

    /** Hook for subclasses that show or hide the description line; nothing by default. */
    open fun updateDescriptionVisibility() {}

    /** Hook for subclasses run when the player starts with focus; nothing by default. */
    open fun onStartWithFocus() {}

    private fun setUpLoadingIndicator(progressBar: ProgressBar) {
        progressBarManager.setProgressBarView(progressBar)
    }

    /**
     * Reports the clock as the only ad overlay view.
     */
    final override fun getAdOverlayInfos(): List<AdOverlayInfo> = listOf(
        AdOverlayInfo(clockView, 3)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnItemViewClickedListener(PlayerItemListener(1, this))

        // Selecting any other row hides the clock and clears clockEnabled. The as? Row cast hands
        // listeners null for a row that is not a Row.
        setOnItemViewSelectedListener(BaseOnItemViewSelectedListener<Any> { itemViewHolder, item, rowViewHolder, row ->
            if (row is PlaybackControlsRow) {
                clockEnabled = true
                clockView.visibility = View.VISIBLE
            } else {
                clockEnabled = false
                clockView.visibility = View.GONE
            }
            itemListeners.forEach { it.onItemSelected(itemViewHolder, item, rowViewHolder, row as? Row) }
        })

        // A presenter assigned before the view existed is told to hide its controls at start.
        overlayPresenter?.hideControls()
    }

    open fun onPlayerReady() {
    }

    /**
     * Base version only hides the presenter's overlay; subclasses may extend it.
     */
    protected open fun onPlay() {
        overlayPresenter?.hide()
    }

    /**
     * The playing flag is passed only to overriding subclasses; the base version calls the
     * presenter's onPlay either way.
     */
    protected open fun onPlaybackStateChanged(playing: Boolean) {
        overlayPresenter?.onPlay()
    }

    /**
     * The error text becomes the presenter's title; position is not used here.
     */
    final override fun onError(position: Int, text: CharSequence?) {
        overlayPresenter?.setTitle(text)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        // Float division of width by height: 1920x1080 gives about 1.778. A height of 0 gives
        // Infinity rather than throwing.
        unicastAspectRatioFrameLayout.setAspectRatio(width.toFloat() / height)
    }

    /**
     * The frame created in onCreateView, placed under the shutter.
     */
    final override fun getAdViewGroup(): ViewGroup = adViewGroup

    lateinit var subtitleView: SubtitleView
    private set
    @get:JvmSynthetic
    lateinit var adViewGroup: FrameLayout
    private set
    lateinit var logoImage: ImageView
    private set
    lateinit var backgroundImage: ImageView
    private set
    lateinit var playerMessageView: TimedTextView
    private set

    /** The player message line under the name the notification handler uses. */
    val messageTextView: TimedTextView
        get() = playerMessageView

    /** The overlays under the names the state binding uses. */
    val contentPinProtectedPlaceholderView: View
        get() = pinProtectedView
    val lockedAssetPlaceholderView: LockedAssetView
        get() = lockedAssetView
    val outageImageView: ImageView
        get() = backgroundImage
    val watermarkImageView: ImageView
        get() = logoImage
    lateinit var errorTextView: TextView
    lateinit var pinProtectedView: View
    private set
    lateinit var adInfoButton: Button
    private set
    lateinit var overlayView: RadioBackgroundView
    private set
    lateinit var blackBackground: View
    private set
    lateinit var unicastAspectRatioFrameLayout: AspectRatioFrameLayout
    private set
    lateinit var unicastSurfaceView: SurfaceView
    private set
    lateinit var clockView: TextClock
    private set
    lateinit var greetingTextView: TextView
    private set

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }
}
