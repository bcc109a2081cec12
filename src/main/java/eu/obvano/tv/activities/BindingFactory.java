/*
 * Builds the view binding for the multivendor provider screen from an activity's content root. It
 * looks up three required children in turn: the navigation container, the progress bar and the
 * error text. It returns a binding holding the first two. If any child is missing it throws a
 * NullPointerException naming that view's resource.
 */
package eu.obvano.tv.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentContainerView;

import br.darkflix.darkflixplus.tv.R;

import androidx.core.app.ActivityCompat;

import databinding.ActivityMultivendorProviderBinding;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

import views.AppUtilsKt;

public final class BindingFactory extends Lambda implements Function1 {
    public BindingFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ComponentActivity activity = (ComponentActivity) o;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // requireViewById throws itself when the id is absent, so rootView is non-null from here
        // on.
        View rootView = ActivityCompat.requireViewById(activity, 16908290);
        Intrinsics.checkNotNullExpressionValue(rootView, "requireViewById(this, id)");
        // i always holds the id currently being looked up, so the final exception names whichever
        // view was not found.
        int i = R.id.nav_host_fragment_container_view;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) AppUtilsKt.findChildView(rootView, R.id.nav_host_fragment_container_view);
        if (fragmentContainerView != null) {
            i = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) AppUtilsKt.findChildView(rootView, R.id.progress_bar);
            if (progressBar != null) {
                i = R.id.text_view_error;
                // The error text view is only checked for presence; the binding does not keep it.
                if ((TextView) AppUtilsKt.findChildView(rootView, R.id.text_view_error) != null) {
                    // The cast requires the content root to be a FrameLayout and throws
                    // ClassCastException for any other root type.
                    FrameLayout frameLayout = (FrameLayout) rootView;
                    return new ActivityMultivendorProviderBinding(fragmentContainerView, progressBar);
                }
            }
        }
        // Example: if the progress bar is missing, i is R.id.progress_bar and the message ends
        // with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
