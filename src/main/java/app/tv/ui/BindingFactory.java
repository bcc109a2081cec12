/*
 * Builds the tv guide fragment's view binding from its inflated view. The root must be a
 * KeyInterceptFrameLayout, and the five children are looked up in turn; the first one that is
 * absent stops the build.
 */
package app.tv.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.darkflix.darkflixplus.tv.R;

import databinding.FragmentTvguideBinding;

import eu.obvano.tv.views.EpgLoadingIndicatorView;
import eu.obvano.tv.views.KeyInterceptFrameLayout;
import eu.obvano.tv.views.ProviderTintedProgressBar;
import eu.obvano.tv.views.TvGuideRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    @Override
    public final Object invoke(Object p1) {
        Fragment fragment = (Fragment) p1;
        // requireView throws IllegalStateException if the fragment has no view, so this can
        // succeed only while the view exists.
        View view = fragment.requireView();
        KeyInterceptFrameLayout layout = (KeyInterceptFrameLayout) view;
        // id is reassigned before each lookup, so on failure it holds the ID that was missing. If
        // the recycler view is absent, the message names R.id.recyclerView, and the later views
        // are never searched.
        int id = R.id.loadingMoreIndicator;
        EpgLoadingIndicatorView indicator = (EpgLoadingIndicatorView) ViewBindings.findChildViewById(view, id);
        if (indicator != null) {
            id = R.id.progressBar;
            ProviderTintedProgressBar progressBar = (ProviderTintedProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.recyclerView;
                TvGuideRecyclerView recyclerView = (TvGuideRecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.textViewError;
                    TextView errorView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (errorView != null) {
                        id = R.id.textViewNoChannels;
                        TextView noChannel = (TextView) ViewBindings.findChildViewById(view, id);
                        if (noChannel != null) {
                            return new FragmentTvguideBinding(layout, indicator, progressBar, recyclerView, errorView, noChannel);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public BindingFactory() {
        // Arity 1: invoke takes the fragment as its single argument.
        super(1);
    }
}
