/*
 * A PIN entry screen configured by three navigation arguments: the profile whose PIN must be
 * matched, whether it runs inside the player, and whether Back may dismiss it. Each argument is
 * read lazily from the arguments bundle on first use, so the arguments must be set before any of
 * them is accessed. A correct PIN defers to the base class inside the player, and otherwise
 * publishes the profile as a fragment result. When the screen is not dismissable, a Back handler
 * registered with the view lifecycle owner navigates to the exit confirmation unless the launcher
 * check reports launcher mode.
 */
package app.tv.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import analytics.Screen;
import app.databinding.FragmentPinBinding;
import app.tv.LauncherChecker;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.data.model.Profile;
import extensions.NavUtils;
import functions.Function0;
import functions.Function1;
import internal.Lambda;
import androidx.navigation.NavController;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

public final class PinFragment extends BasePinFragment {
    public final Lazy isDismissable = kotlin.LazyKt.lazy(new IsDismissableArgument());

    public final Lazy isInPlayer = kotlin.LazyKt.lazy(new IsInPlayerArgument());

    /**
     * Evaluates to null when the bundle holds no Profile under "profile".
     */
    public final Lazy profile = kotlin.LazyKt.lazy(new ProfileArgument());

    public final Screen.Pin screen;

    public PinFragment() {
        this.screen = Screen.Pin.INSTANCE;
    }

    @Override
    public final String getCorrectPin() {
        String str;
        Profile profile = (Profile) this.profile.getValue();
        // With no profile, or a profile without a PIN, the expected PIN falls back to an empty
        // string instead of null.
        if (profile == null || (str = profile.pin) == null) {
            return "";
        }
        return str;
    }

    @Override
    public final void onPinCorrect() {
        if (((Boolean) this.isInPlayer.getValue()).booleanValue()) {
            super.onPinCorrect();
        } else {
            // The result under "PinFragment.onPinCorrect" carries the profile under "profile", so
            // the listener knows which profile was unlocked. That value may be null.
            FragmentKt.setFragmentResult(this, "PinFragment.onPinCorrect", BundleKt.bundleOf(new Pair("profile", this.profile.getValue())));
        }
    }
    @Override
    public final void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            // Gives this screen's root view focus each time the fragment starts.
            view.requestFocus();
        }
    }
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentPinBinding binding = getViewBinding();
        View textViewMessage = binding.textViewMessage;
        int i2 = 0;
        // The message is visible (0) only outside the player and gone (8) inside it. The hint
        // below works the opposite way: visible (0) inside the player, and invisible (4) outside
        // it while still taking space.
        textViewMessage.setVisibility(!((Boolean) this.isInPlayer.getValue()).booleanValue() ? 0 : 8);
        TextView textViewHint = binding.textViewHint;
        textViewHint.setText(R.string.message_enter_pin_to_watch_channel);
        if (!((Boolean) this.isInPlayer.getValue()).booleanValue()) {
            i2 = 4;
        }
        textViewHint.setVisibility(i2);
        if (!((Boolean) this.isDismissable.getValue()).booleanValue()) {
            OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
            NavUtils.addCallback(onBackPressedDispatcher, getViewLifecycleOwner(), new BackPressedHandler());
        }
    }
    @Override
    public final Screen getScreen() {
        return this.screen;
    }

    private final class IsDismissableArgument extends Lambda implements Function0 {
        IsDismissableArgument() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Bundle.getBoolean returns false for a missing key, so an absent argument means not
            // dismissable.
            return PinFragment.this.requireArguments().getBoolean("is_dismissable");
        }
    }

    private final class IsInPlayerArgument extends Lambda implements Function0 {
        IsInPlayerArgument() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return PinFragment.this.requireArguments().getBoolean("is_in_player");
        }
    }

    private final class ProfileArgument extends Lambda implements Function0 {
        ProfileArgument() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Bundle bundle = PinFragment.this.requireArguments();
            Parcelable parcelable;
            // From API 33 the typed getParcelable overload is used. Older releases use the untyped
            // call and drop any value that is not a Profile, so a wrong type yields null rather
            // than a ClassCastException.
            if (Build.VERSION.SDK_INT >= 33) {
                parcelable = bundle.getParcelable("profile", Profile.class);
            } else {
                Parcelable parcelable1 = bundle.getParcelable("profile");
                parcelable = (Profile) (!(parcelable1 instanceof Profile) ? null : parcelable1);
            }
            return (Profile) parcelable;
        }
    }

    // A non-dismissable PIN screen turns Back into the exit confirmation.
    private final class BackPressedHandler extends Lambda implements Function1 {
        BackPressedHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object callback) {
            Fragment fragment = PinFragment.this;
            // In launcher mode the handler returns without navigating.
            if (!LauncherChecker.isLauncherMode(fragment.requireContext())) {
                NavUtils.findNavController(fragment).navigate("exit_confirmation?uiStyle=1");
            }
            return Unit.INSTANCE;
        }
    }
}
