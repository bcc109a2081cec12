/*
 * Click handler given to a preview rows screen by BaseLoginFragment.navigate. Its navigate
 * performs no navigation: it reports the selection through the fragment's sendContentEvent.
 * getNavigator asks the provider for a NavController on every call, and shouldBeTransparent
 * returns the flag exactly as it was passed in.
 */
package app.tv.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.AnalyticsSource;
import app.tv.ContentClickHandler;
import eu.obvano.data.model.RecommendationRowType;
import app.model.ItemType;
import internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

public final class LoginNavigationItem extends ContentClickHandler {
    public final boolean enabled;
    public final Function0<NavController> destinationProvider;
    public final BaseLoginFragment fragment;

    public LoginNavigationItem(boolean enabled, @NonNull Function0<? extends NavController> destinationProvider, @NonNull BaseLoginFragment fragment) {
        super();
        this.enabled = enabled;
        this.destinationProvider = (Function0<NavController>) destinationProvider;
        this.fragment = fragment;
    }

    @Override
    public final void navigate(@NonNull ItemType contentType, long contentId, @Nullable AnalyticsSource analyticsSource, @Nullable String analyticsSeriesName, @Nullable Long analyticsEpisodeNumber, @Nullable RecommendationRowType recommendationRow) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        // All six values go to the fragment unchanged, so series, episode and row reach the
        // tracker here, unlike in the short overloads.
        fragment.sendContentEvent(contentType, contentId, analyticsSource, analyticsSeriesName, analyticsEpisodeNumber, recommendationRow);
    }

    @Override
    public final NavController getNavigator() {
        // The provider runs on each call, so the result reflects the current state rather than a
        // value cached at construction.
        return destinationProvider.invoke();
    }

    @Override
    @Nullable
    public final String getTitle() {
        // No title is supplied for this item.
        return null;
    }

    @Override
    public final boolean shouldBeTransparent() {
        return enabled;
    }
}
