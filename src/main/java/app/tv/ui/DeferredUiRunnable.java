/*
 * Deferred UI tasks run for PlaybackScreenFragment. With id 0 the task hides the remote control
 * number view; with any other id it navigates to the playback_timeout route. Both read the
 * fragment's state when they run, not when they are created.
 */
package app.tv.ui;

import android.view.View;

import internal.Intrinsics;
import androidx.navigation.NavController;
import kotlin.reflect.KProperty;

public final class DeferredUiRunnable implements Runnable {

    public final int id;
    public final PlaybackScreenFragment fragment;

    public DeferredUiRunnable(PlaybackScreenFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.id;
        PlaybackScreenFragment fragment = this.fragment;
        // id 0 hides the remote control number, any other id opens the playback timeout screen
        switch (i) {
            case 0: {
                KProperty<Object>[] properties = PlaybackScreenFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View textViewRcuNumber = fragment.getBinding().textViewRcuNumber;
                Intrinsics.checkNotNullExpressionValue(textViewRcuNumber, "viewBinding.textViewRcuNumber");
                textViewRcuNumber.setVisibility(View.GONE);
                return;
            }
            default: {
                KProperty<Object>[] properties = PlaybackScreenFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment must have assigned navController before this runs, or an
                // uninitialized-property exception is thrown.
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // The route string must match the destination registered in the navigation graph;
                // NavigationFocusListener checks for the same string.
                navController.navigate("playback_timeout", null, null);
                return;
            }
        }
    }
}
