/*
 * Runs one of several small UI actions on a target object, chosen by the kind code given at
 * construction, so a single Runnable type can be posted for many jobs. The target must have the
 * type its kind expects, or the cast in run throws ClassCastException. Any kind other than 0 to 6
 * falls through to the notification case.
 */
package app.tv.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import eu.obvano.tv.fragments.ProfileSelectionFragment;
import eu.obvano.tv.fragments.TvChannelsFragment;
import eu.obvano.tv.fragments.TvEventsFragment;
import eu.obvano.tv.fragments.YouTubePlayerFragment;
import eu.obvano.tv.utils.TimedTextView;
import eu.obvano.tv.views.NotificationView;

import app.tv.IdleTimer;
import androidx.navigation.fragment.NavHostFragment;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 focuses a rows fragment's view, 1 and 2 navigate up, 3 taps a
     * web view, 4 resets a player error, 5 fires an idle timer, 6 clears a timed text, and any
     * other value hides a notification.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        int i = this.kind;
        Object object = this.target;
        switch(i) {
            case 0: {
                Fragment fragment = (ProfileSelectionFragment.RowsFragment) object;
                int initialRow = ProfileSelectionFragment.RowsFragment.INITIAL_ROW;
                View view = fragment.getView();
                // Focus is requested only while the fragment has a view; before onCreateView or
                // after onDestroyView, getView returns null and nothing happens.
                if (view != null) { view.requestFocus();}
                return;
            }
            case 1: {
                TvChannelsFragment fragment = (TvChannelsFragment) object;
                kotlin.reflect.KProperty<Object>[] properties = TvChannelsFragment.viewBindingProperties;
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 2: {
                TvEventsFragment fragment = (TvEventsFragment) object;
                kotlin.reflect.KProperty<Object>[] properties = TvEventsFragment.properties;
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 3: {
                WebViewFragment2 webView = (WebViewFragment2) object;
                kotlin.reflect.KProperty<Object>[] properties = WebViewFragment2.viewBindingProperties;
                View root = webView.getViewBinding().root;
                // Synthesizes a tap at the root's center: an ACTION_DOWN (action 0) now, then an
                // ACTION_UP (action 1) stamped 100 ms later. For a 1920 by 1080 root, both events
                // land at 960, 540.
                root.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, ((float) root.getWidth()) * 0.5f, ((float) root.getHeight()) * 0.5f, 0));
                long l = SystemClock.uptimeMillis() + 100;
                root.dispatchTouchEvent(MotionEvent.obtain(l, SystemClock.uptimeMillis() + 100, 1, ((float) root.getWidth()) * 0.5f, ((float) root.getHeight()) * 0.5f, 0));
                return;
            }
            case 4: {
                YouTubePlayerFragment fragment = (YouTubePlayerFragment) object;
                kotlin.reflect.KProperty<Object>[] properties = YouTubePlayerFragment.delegates;
                BasePlayerFragment playerFragment = fragment.playbackFragment;
                TextView errorTextView = playerFragment.errorTextView;
                // Hides the error text (8 is View.GONE) and clears it, then passes the current
                // YouTube id back through its setter.
                errorTextView.setVisibility(8);
                errorTextView.setText(null);
                YouTubePlayerFragment.PlaybackFragment playback = fragment.playbackFragment;
                playback.setYoutubeId(playback.getYoutubeId());
                fragment.firstPlaybackEnd = true;
                return;
            }
            case 5: {
                IdleTimer idle = (IdleTimer) object;
                Runnable action = idle.pendingRunnable;
                if (action != null) { action.run();}
                // The pending action runs first, then the next delay grows by 1.5 times, rounded,
                // and is capped at 60000 ms: 10000 becomes 15000, then 22500, 33750 and 50625, and
                // after that it stays at 60000.
                idle.delayMillis = Math.min(kotlin.math.MathKt.roundToLong(((double) idle.delayMillis) * 1.5d), 60000L);
                return;
            }
            case 6: {
                TimedTextView textView = (TimedTextView) object;
                int defaultState = TimedTextView.DEFAULT_STATE;
                textView.setText(null);
                // The text is cleared as well as hidden, so making the view visible again shows no
                // old text.
                textView.setVisibility(8);
                return;
            }
            default:
                NotificationView.animateOut((NotificationView) object);
                return;
        }
    }
}
