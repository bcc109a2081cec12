/*
 * Adapts a SearchFragment to ContentClickHandler. The title is the current search query, content
 * clicks go to the fragment's sendContentEvent, and the navigator is the activity's NavController.
 */
package app.tv.ui;

import analytics.AnalyticsSource;
import app.model.ItemType;
import app.tv.ContentClickHandler;
import app.viewmodel.SearchViewModel;
import eu.obvano.data.model.RecommendationRowType;
import eu.obvano.tv.fragments.SearchFragment;
import androidx.navigation.NavController;
import androidx.fragment.app.FragmentActivity;

public final class SearchFragmentHost extends ContentClickHandler {
    public final SearchFragment fragment;

    public SearchFragmentHost(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final String getTitle() {
        // The query is read from the view model's current state on each call, so the title follows
        // the latest input.
        return ((SearchViewModel.State) this.fragment.getViewModel().getState()).query;
    }

    @Override
    public final void navigate(ItemType itemType, long itemId, AnalyticsSource analyticsSource, String displayName, Long duration, RecommendationRowType recommendationRow) {
        this.fragment.sendContentEvent(itemType, itemId, analyticsSource, displayName, duration, recommendationRow);
    }

    @Override
    public final NavController getNavigator() {
        FragmentActivity activity = this.fragment.getActivity();
        // Null is returned while the fragment is detached from its activity.
        if (activity != null) {
            return app.navigation.NavUtils.findActivityNavController(activity);
        }
        return null;
    }
}
