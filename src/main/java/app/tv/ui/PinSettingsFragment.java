/*
 * PIN screen that guards system settings. The expected PIN comes from the "pin" argument. A
 * correct entry pops this screen and posts an empty fragment result under
 * "SystemSettingsPinFragment.onPinCorrect". The argument is read lazily, so requireArguments runs
 * only on the first getCorrectPin call, after arguments are attached.
 */
package app.tv.ui;

import android.os.Bundle;
import android.view.View;

import br.darkflix.darkflixplus.tv.R;

import functions.Function0;
import internal.Intrinsics;
import internal.Lambda;
import nav.NavUtils;
import kotlin.Lazy;
import androidx.fragment.app.FragmentKt;

public final class PinSettingsFragment extends BasePinFragment {

    /** Result bundle key of the system-settings PIN. */
    public static final String ON_PIN_CORRECT_SYSTEM_SETTINGS_PIN = "pin";

    /**
     * Holds the "pin" argument string, or null if the arguments contain no such key.
     */
    public final Lazy pinArgument;

    public PinSettingsFragment() {
        final class PinArgumentInitializer extends Lambda implements Function0 {
            public PinArgumentInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return PinSettingsFragment.this.requireArguments().getString("pin");
            }
        }
        PinArgumentInitializer initializer = new PinArgumentInitializer();
        pinArgument = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public final void onPinCorrect() {
        // The result bundle carries no data, so listeners can react only to the request key
        // itself.
        NavUtils.findNavController(this).popBackStack();
        Bundle bundle = Bundle.EMPTY;
        Intrinsics.checkNotNullExpressionValue(bundle, "EMPTY");
        FragmentKt.setFragmentResult(this, "SystemSettingsPinFragment.onPinCorrect", bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.getViewBinding().textViewTitle.setText(R.string.label_enter_pin_to_open_settings);
    }

    @Override
    public final String getCorrectPin() {
        String value = (String) pinArgument.getValue();
        // Never returns null: a missing argument maps to an empty string.
        return value == null ? "" : value;
    }
}
