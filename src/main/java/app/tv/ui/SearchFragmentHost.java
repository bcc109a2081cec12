package app.tv.ui;

import analytics.AnalyticsSource;
import app.content.ItemType;
import app.tv.ContentClickHandler;
import app.viewmodel.SearchViewModel;
import eu.obvano.data.model.RecommendationRow2;
import eu.obvano.tv.fragments.SearchFragment;

public final class SearchFragmentHost extends ContentClickHandler {
    public final SearchFragment fragment;

    public SearchFragmentHost(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final String getTitle() {
        // The title is the current search query from the view model state.
        return ((SearchViewModel.State) SearchFragment.getViewModel(this.fragment).getState()).query;
    }

    @Override
    public final void navigate(ItemType itemType, long itemId, AnalyticsSource analyticsSource, String displayName, Long duration, RecommendationRow2 recommendationRow) {
        this.fragment.sendContentEvent(itemType, itemId, analyticsSource, displayName, duration, recommendationRow);
    }

    @Override
    public final t1.k_2 getNavigator() {
        // With no activity from w(), null is returned, so callers must handle a missing navigator.
        androidx.fragment.app.q_2 activity = this.fragment.w();
        if (activity != null) {
            return r9.b_2.C(activity);
        }
        return null;
    }
}
