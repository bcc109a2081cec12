/*
 * Adds TV views to the player view from BasePlayerFragment: a hints overlay, a centred
 * aspect-ratio frame holding a secure SurfaceView, and a TvView. The SurfaceView's callbacks are
 * forwarded to surfaceCallback2, and its state is kept in surfaceState2. While the hints are
 * visible, the player overlay is disabled, and a posted runnable hides them after 15 seconds.
 * onStop cancels that runnable, and onStart posts it again if the hints are still up.
 */
package app.tv.ui;

import android.media.tv.TvView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import br.darkflix.darkflixplus.tv.R;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public abstract class TvPlayerFragment extends BasePlayerFragment {
    public static final int DEFAULT_FLAGS = 0;
    public TvView broadcastTvView;
    public AspectRatioFrameLayout multicastAspectRatioFrameLayout;
    public SurfaceView multicastSurfaceView;
    public View hintsView;
    /**
     * Optional receiver for the SurfaceView's events. It is read on each callback, so it can be
     * set after the surface exists.
     */
    public SurfaceHolder.Callback surfaceCallback2;
    // Hides the hints again after they have been shown for a while.
    public final Runnable hideHintsRunnable = () -> hideHintsIfShown();
    /**
     * Set to 1 after surfaceCreated and to 2 after surfaceDestroyed; it starts at 2 because no
     * surface exists yet.
     */
    public int surfaceState2 = 2;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onStart, onVideoSizeChanged and the hint methods read the fields set here, so they
        // depend on the base view being a ViewGroup.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            View hints = inflater.inflate(R.layout.view_tv_player_hints, viewGroup, false);
            hints.setVisibility(View.GONE);
            // Inserted before the last two children, so those two are drawn above the hints.
            viewGroup.addView(hints, viewGroup.getChildCount() - 2);
            hintsView = hints;
            this.multicastAspectRatioFrameLayout = new AspectRatioFrameLayout(viewGroup.getContext(), null);
            // -2 is WRAP_CONTENT for both sides, and with CENTER gravity the frame sits in the
            // middle.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.CENTER;
            viewGroup.addView(this.multicastAspectRatioFrameLayout, 0, layoutParams);
            this.multicastSurfaceView = new SurfaceView(viewGroup.getContext());
            this.getMulticastSurfaceView().setVisibility(View.GONE);
            final SurfaceView surfaceView = this.getMulticastSurfaceView();
            // A secure surface is kept out of screenshots and off non-secure displays.
            surfaceView.setSecure(true);
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    SurfaceHolder.Callback callback = TvPlayerFragment.this.surfaceCallback2;
                    if (callback != null) {
                        callback.surfaceChanged(holder, format, width, height);
                    }
                }

                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    TvPlayerFragment.this.surfaceState2 = 1;
                    SurfaceHolder.Callback callback = TvPlayerFragment.this.surfaceCallback2;
                    if (callback != null) {
                        callback.surfaceCreated(holder);
                    }

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    TvPlayerFragment.this.surfaceState2 = 2;
                    SurfaceHolder.Callback callback = TvPlayerFragment.this.surfaceCallback2;
                    if (callback != null) {
                        callback.surfaceDestroyed(holder);
                    }

                }
            });
            this.multicastAspectRatioFrameLayout.addView(this.getMulticastSurfaceView(), 0);
            this.broadcastTvView = new TvView(viewGroup.getContext());
            this.getBroadcastTvView().setVisibility(View.GONE);
            // Added at index 0 after the frame, which leaves the drawing order as TvView, then the
            // frame, then the base children.
            viewGroup.addView(this.getBroadcastTvView(), 0);
        }

        return view;
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // Float division keeps the fraction: 1920 by 1080 gives about 1.78.
        this.multicastAspectRatioFrameLayout.setAspectRatio((float) width / height);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStop removed the pending hide, so if the hints are still visible it is posted again
        // for a full 15000 ms.
        if (this.getHintsView().getVisibility() == View.VISIBLE) {
            View view = this.getView();
            if (view != null) {
                view.postDelayed(this.hideHintsRunnable, 15000L);
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        View view = this.getView();
        if (view != null) {
            view.removeCallbacks(this.hideHintsRunnable);
        }

    }

    @Override
    public final void onOverlayHidden() {
        // While the hints are shown, the base class's overlay-hidden handling is skipped.
        if (this.getHintsView().getVisibility() != View.VISIBLE) {
            super.onOverlayHidden();
        }

    }

    /**
     * Returns true only if the hints were visible and are now hidden; it cancels the pending hide
     * and turns the overlay back on.
     */
    public final boolean hideHintsIfShown() {
        if (this.getHintsView().getVisibility() == View.VISIBLE) {
            View view = this.getView();
            if (view != null) {
                view.removeCallbacks(this.hideHintsRunnable);
            }

            this.getHintsView().setVisibility(View.GONE);
            this.setOverlayEnabled(true);
            return true;
        } else {
            return false;
        }
    }

    public final void showHints() {
        // Only hidden hints are shown, so repeated calls do not post the hide twice. Controls are
        // hidden and the overlay disabled before the hints appear.
        if (this.getHintsView().getVisibility() != View.VISIBLE) {
            this.onControlsHidden(false);
            this.setOverlayEnabled(false);
            this.getHintsView().setVisibility(View.VISIBLE);
            View view = this.getView();
            if (view != null) {
                view.postDelayed(this.hideHintsRunnable, 15000L);
            }
        }

    }

    public final TvView getBroadcastTvView() {
        return this.broadcastTvView;
    }

    public final View getHintsView() {
        return this.hintsView;
    }

    public final SurfaceView getMulticastSurfaceView() {
        return this.multicastSurfaceView;
    }

    /**
     * Returns broadcastTvView, the same view getBroadcastTvView returns.
     */
    public final TvView getTvView() {
        return this.broadcastTvView;
    }

    /**
     * Returns multicastSurfaceView, the same view getMulticastSurfaceView returns.
     */
    public final SurfaceView getBroadcastSurfaceView() {
        return this.multicastSurfaceView;
    }
}
