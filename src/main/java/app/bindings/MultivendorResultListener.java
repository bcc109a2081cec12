/*
 * Maps fragment results to actions on a MultivendorProviderActivity: each instance pairs the
 * activity with an integer id, and onFragmentResult switches on that id. Every branch checks the
 * activity and both arguments for null, then either finishes the activity, asks the view model
 * from getViewModel to reload, or sets that view model's state to ProviderUiState.Loading. The
 * bundle's contents are never read, so the id alone decides what happens. The view model is always
 * fetched through getViewModel at call time, so this class performs no check of its own on whether
 * it exists.
 */
package app.bindings;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.reflect.KProperty;

import app.viewmodel.ProviderUiState;

import eu.obvano.tv.activities.MultivendorProviderActivity;

import internal.Intrinsics;

public final class MultivendorResultListener implements FragmentResultListener {
    /**
     * Fixed at construction; chooses the branch taken in onFragmentResult.
     */
    public final int id;
    /**
     * Held for the listener's lifetime; every branch acts on it or on its view model.
     */
    public final MultivendorProviderActivity activity;

    public MultivendorResultListener(MultivendorProviderActivity multivendorProviderActivity, int i) {
        this.id = i;
        this.activity = multivendorProviderActivity;
    }

    // The id selects which fragment result request of the activity this listener handles.
    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        int i = this.id;
        MultivendorProviderActivity multivendorProviderActivity = this.activity;
        // Ids 0, 3 and 5 reload, 1 finishes, and 2, 4 and 6 set Loading; any other id, negative
        // ones included, goes to default and reloads like 0.
        switch (i) {
            case 0: {
                KProperty<Object>[] delegatedProperties = MultivendorProviderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(multivendorProviderActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                // Reload is asked of the view model directly, with no change to the state made
                // here first.
                multivendorProviderActivity.getViewModel().reload();
                return;
            }
            case 1: {
                KProperty<Object>[] delegatedProperties = MultivendorProviderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(multivendorProviderActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                // Ends the activity; no view model call is made on this path.
                multivendorProviderActivity.finish();
                return;
            }
            case 2: {
                KProperty<Object>[] delegatedProperties = MultivendorProviderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(multivendorProviderActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                // Only sets the state value to Loading; this class starts no loading work itself,
                // so whatever observes the state must respond to the change.
                multivendorProviderActivity.getViewModel().getState().setValue(ProviderUiState.Loading.INSTANCE);
                return;
            }
            case 3: {
                KProperty<Object>[] delegatedProperties = MultivendorProviderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(multivendorProviderActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                multivendorProviderActivity.getViewModel().reload();
                return;
            }
            case 4: {
                KProperty<Object>[] delegatedProperties = MultivendorProviderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(multivendorProviderActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                multivendorProviderActivity.getViewModel().getState().setValue(ProviderUiState.Loading.INSTANCE);
                return;
            }
            case 5: {
                KProperty<Object>[] delegatedProperties = MultivendorProviderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(multivendorProviderActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                multivendorProviderActivity.getViewModel().reload();
                return;
            }
            case 6: {
                KProperty<Object>[] delegatedProperties = MultivendorProviderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(multivendorProviderActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                multivendorProviderActivity.getViewModel().getState().setValue(ProviderUiState.Loading.INSTANCE);
                return;
            }
            default: {
                KProperty<Object>[] delegatedProperties = MultivendorProviderActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(multivendorProviderActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                // Same effect as ids 0, 3 and 5, so an id added without its own case still reloads
                // instead of doing nothing.
                multivendorProviderActivity.getViewModel().reload();
                return;
            }
        }
    }
}
