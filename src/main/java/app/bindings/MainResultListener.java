/*
 * Maps fragment results to actions on a MainActivity: each instance pairs the activity with an
 * integer id, and c, called with the result bundle and request key, switches on that id. Depending
 * on the id it finishes the activity, asks the activity's AppViewModel to load or retry, sets the
 * view model's state to LoginState.Cancelled, or forwards both arguments to one of two
 * MainActivity result handlers. Branches that use the view model read the activity's viewModel
 * field when the result arrives, so that field must be assigned before any of those results is
 * delivered.
 */
package app.bindings;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.reflect.KProperty;

import viewmodel.AppViewModel;
import app.viewmodel.LoginState;

import eu.obvano.tv.activities.MainActivity;

import internal.Intrinsics;

public final class MainResultListener implements FragmentResultListener {
    /**
     * Fixed at construction; it decides which branch of c runs, so the same class serves many
     * different result requests.
     */
    public final int id;
    /**
     * The activity is held for as long as the listener is registered, and every branch acts on it
     * or its view model.
     */
    public final MainActivity activity;

    public MainResultListener(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    // The id selects which fragment result request of the activity this listener handles.
    @Override
    public final void c(Bundle bundle, String str) {
        // Ids 0 to 12 have their own cases, several with the same effect: 1, 5 and 12 load; 3 and
        // 8 retry; 4, 7 and 11 cancel. Any other id, negative ones included, reaches default,
        // which cancels like 4.
        int i = this.id;
        MainActivity mainActivity = this.activity;
        switch (i) {
            // Closes the activity outright; the view model is not touched, so this branch works
            // even if viewModel was never set.
            case 0: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                // Null checks on the activity and both callback arguments run before any action in
                // every branch except 9 and 10.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                mainActivity.finish();
                return;
            }
            case 1: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    // Load is called with null and false and a last argument of 3; case 2 passes
                    // true with 1 and case 6 passes a token with 2, so the last argument changes
                    // along with which of the first two values are given.
                    AppViewModel.load$default(viewModel, null, false, 3);
                    return;
                } else {
                    // A viewModel that is still null is reported through
                    // throwUninitializedPropertyAccessException rather than being skipped, so
                    // delivering this result too early fails.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 2: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    // Differs from case 1 only in passing true as the second argument, with 1 as
                    // the last argument.
                    AppViewModel.load$default(viewModel, null, true, 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 3: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    // Asks the view model to repeat its previous work; no data from the bundle is
                    // used.
                    viewModel.retry();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 4: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    // Publishes Cancelled through the view model's state holder, so anything
                    // observing that state reacts to the cancellation.
                    viewModel.state.setValue(LoginState.Cancelled.INSTANCE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 5: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    AppViewModel.load$default(viewModel, null, false, 3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 6: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // Only this branch reads the bundle, which is checked under the name requestArgs.
                Intrinsics.checkNotNullParameter(bundle, "requestArgs");
                // The token is optional: when the bundle has no "token" string the branch returns
                // without touching the view model, so a missing viewModel only fails when a token
                // is present.
                String string = bundle.getString("token");
                if (string != null) {
                    AppViewModel viewModel = mainActivity.viewModel;
                    if (viewModel != null) {
                        // The received token is the first argument, with false and a last argument
                        // of 2.
                        AppViewModel.load$default(viewModel, string, false, 2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return;
            }
            case 7: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    viewModel.state.setValue(LoginState.Cancelled.INSTANCE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 8: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    viewModel.retry();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 9:
                // Forwards the key and bundle to the activity's own handler, with no null checks
                // made here.
                MainActivity.handleFragmentResult(mainActivity, str, bundle);
                return;
            case 10:
                // Same as case 9 but with the activity's alternate handler.
                MainActivity.handleAlternateFragmentResult(mainActivity, str, bundle);
                return;
            case 11: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    viewModel.state.setValue(LoginState.Cancelled.INSTANCE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 12: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    AppViewModel.load$default(viewModel, null, false, 3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            default: {
                KProperty<Object>[] delegatedProperties = MainActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                AppViewModel viewModel = mainActivity.viewModel;
                if (viewModel != null) {
                    viewModel.state.setValue(LoginState.Cancelled.INSTANCE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }
}
