/*
 * Countdown screen shown when playback times out. A 60 second timer updates the countdown text
 * each second and, when it expires, pops the activity's navigation back stack. The continue and
 * back-to-menu buttons get ClickHandler listeners with ids 0 and 1, and continue takes focus on
 * start. Because the timer is cancelled whenever the screen pauses, each return to the screen
 * counts down a full minute again rather than resuming.
 */
package app.tv.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import java.util.concurrent.TimeUnit;

import analytics.Screen;
import databinding.FragmentPlaybackTimeoutBinding;
import internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import nav.NavUtils;
import kotlin.reflect.KProperty;
import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

public final class PlaybackTimeoutFragment extends BaseLoginFragment {
    
    /**
     * Property metadata for the view binding delegate; entry 0 is passed to getValue when the
     * binding is read.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public final LifecycleViewBindingProperty viewBinding;
    public final Screen.PlaybackTimeout screenInfo;
    public final CountDownTimer countDownTimer;
    
    static {
        KProperty<Object>[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(PlaybackTimeoutFragment.class, "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentPlaybackTimeoutBinding;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
    }
    
    public PlaybackTimeoutFragment() {
        viewBinding = (LifecycleViewBindingProperty) FragmentViewBindings.viewBindingFragment(this, new PlaybackTimeoutBinder());
        screenInfo = Screen.PlaybackTimeout.INSTANCE;
        // 60000 ms in total with 1000 ms steps, giving about sixty onTick calls that each show the
        // seconds remaining.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            
            @Override
            public final void onTick(final long millisUntilFinished) {
                // toSeconds truncates, so 59400 ms left is shown as 59 seconds.
                getViewBinding().textViewCountDown.setText(getString(R.string.message_playback_will_stop_in,
                        Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))));
            }
            
            @Override
            public final void onFinish() {
                // Uses the activity-level controller, so it pops whatever destination is on top of
                // the activity's back stack.
                NavUtils.findActivityNavController(requireActivity()).popBackStack();
            }
        };
    }
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_playback_timeout, container, false);
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        getViewBinding().buttonContinue.requestFocus();
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // The timer is started in onViewCreated and started again in onResume.
        countDownTimer.cancel();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Cancelling first removes pending ticks from the run begun in onViewCreated, so only one
        // countdown is active and it starts again at 60 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        getViewBinding().buttonContinue.setOnClickListener(new ClickHandler(this, 0));
        getViewBinding().buttonBackToMenu.setOnClickListener(new ClickHandler(this, 1));
        countDownTimer.start();
    }
    
    @Override
    public final Screen getScreen() {
        return screenInfo;
    }
    
    public final FragmentPlaybackTimeoutBinding getViewBinding() {
        KProperty<Object> property = delegatedProperties[0];
        // The delegate builds the binding from the fragment's view with PlaybackTimeoutBinder on
        // first access, so it is read only while the view exists.
        return (FragmentPlaybackTimeoutBinding) viewBinding.getValue(this, property);
    }
    
}
