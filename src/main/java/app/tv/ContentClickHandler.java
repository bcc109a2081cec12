/*
 * Turns clicks on home screen cards into navigation. Only HomeCardModel items are handled, and the
 * branch is chosen by the card's itemType. Each branch first calls the abstract navigate hook with
 * an analytics source, the screen title, the row id and the recommendation row type. It then
 * builds a route string and hands it to the NavController from getNavigator when one exists.
 * Subclasses supply the navigator, the title, the transparency flag for detail routes and the
 * hook's behavior.
 */
package app.tv;

import android.net.Uri;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;

import analytics.AnalyticsSource;
import app.model.ImageActionType;
import app.model.ItemType;
import app.model.rows.CustomListRow;
import app.model.rows.HomeCardModel;
import app.util.AppUtilsKt;
import eu.obvano.data.model.RecommendationRowType;
import se.i_2;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public abstract class ContentClickHandler implements OnItemViewClickedListener {
    /**
     * May return null; every branch then skips the actual navigation but has already called the
     * navigate hook.
     */
    public abstract NavController getNavigator();

    public abstract String getTitle();

    /**
     * Value of the is_transparent query parameter in detail routes; false unless a subclass
     * overrides it.
     */
    public boolean shouldBeTransparent() {
        return false;
    }

    /**
     * Hook called before each navigation with where the click leads and how it is attributed. It
     * is also called when no navigator is available or the route is never taken.
     */
    public abstract void navigate(ItemType itemType, long itemId, AnalyticsSource analyticsSource, String title, Long rowId, RecommendationRowType recommendationRow);

    @Override // OnItemViewClickedListener
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        RecommendationRowType recommendationRow;
        i_2.f(itemViewHolder, "itemViewHolder");
        i_2.f(item, "item");
        i_2.f(rowViewHolder, "rowViewHolder");
        i_2.f(row, "row");
        // The row id is passed to the hook for attribution. For the More case it doubles as the
        // genre id.
        long rowId = row.getId();
        // Only CustomListRow carries a recommendation row type. For other rows it is null, which
        // never matches the continue watching row, so those rows open detail screens instead of
        // players.
        CustomListRow customListRow = row instanceof CustomListRow ? (CustomListRow) row : null;
        if (customListRow != null) {
            recommendationRow = customListRow.rowType;
        } else {
            recommendationRow = null;
        }
        String title = getTitle();
        // Clicks on anything that is not a HomeCardModel are ignored.
        if (item instanceof HomeCardModel) {
            HomeCardModel homeCardModel = (HomeCardModel) item;
            ItemType itemType = homeCardModel.itemType;
            long itemId = homeCardModel.itemId;
            String externalId = homeCardModel.externalId;
            AnalyticsSource vodPlayback = AnalyticsSource.VodPlayback.INSTANCE;
            AnalyticsSource vodDetail = AnalyticsSource.VodDetail.INSTANCE;
            AnalyticsSource eventDetail = AnalyticsSource.EventDetail.INSTANCE;
            AnalyticsSource recordingPlayback = AnalyticsSource.RecordingPlayback.INSTANCE;
            AnalyticsSource recordingDetail = AnalyticsSource.RecordingDetail.INSTANCE;
            AnalyticsSource channelPlayback = AnalyticsSource.ChannelPlayback.INSTANCE;
            AnalyticsSource categoryDetail = AnalyticsSource.CategoryDetail.INSTANCE;
            // Cards in the continue watching row open the player directly for Recording, TV and
            // VOD items; elsewhere they open the detail screen.
            RecommendationRowType.ContinueWatchingRow continueWatchingRow = RecommendationRowType.ContinueWatchingRow.INSTANCE;
            switch (itemType) {
                case Category: {
                    navigate(homeCardModel.itemType, itemId, categoryDetail, title, rowId, recommendationRow);
                    NavController navigator = getNavigator();
                    if (navigator != null) {
                        boolean transparent = shouldBeTransparent();
                        // Builds a route such as
                        // "detail?item_id=42&item_type=<itemType>&is_transparent=false", where
                        // itemType is appended through its string form. The Recording, TV and VOD
                        // detail branches build the same shape.
                        navigator.navigate(new StringBuilder("detail?item_id=").append(itemId).append("&item_type=").append(itemType).append("&is_transparent=").append(transparent).toString());
                    }
                    break;
                }
                case Channel: {
                    navigate(homeCardModel.itemType, itemId, channelPlayback, title, rowId, recommendationRow);
                    NavController navigator = getNavigator();
                    if (navigator != null) {
                        // Plays the channel from the card's start value; the other arguments are
                        // passed unchanged to buildPlayerRoute.
                        navigator.navigate(AppUtilsKt.buildPlayerRoute(homeCardModel.itemId, ItemType.Channel, homeCardModel.start, false, false, 24));
                    }
                    break;
                }
                case Image:
                case Video: {
                    ImageActionType imageActionType = homeCardModel.imageActionType;
                    // Image and Video cards act only through their imageActionType: Enlarge shows
                    // the image and Url opens the link. Any other action, or a missing image or
                    // URL, does nothing at all, not even the hook.
                    if (imageActionType == ImageActionType.Enlarge) {
                        String image = homeCardModel.image;
                        if (image != null) {
                            navigate(homeCardModel.itemType, homeCardModel.itemId, AnalyticsSource.ImageDetailSource.INSTANCE, title, rowId, recommendationRow);
                            NavController navigator = getNavigator();
                            if (navigator != null) {
                                // Uri.encode escapes "/" and other reserved characters, so the
                                // whole image URL travels as one route segment instead of being
                                // split into path parts.
                                navigator.navigate("image_detail/" + Uri.encode(image));
                            }
                        }
                    } else if (imageActionType == ImageActionType.Url) {
                        String url = homeCardModel.imageActionUrl;
                        if (url != null) {
                            // Links that the navigation graph knows are opened in the app, anything else in a web view.
                            boolean hasDeepLink = true;
                            NavController navigator = getNavigator();
                            if (navigator != null) {
                                NavDestination graph = navigator.getGraph();
                                Uri uri = Uri.parse(url);
                                i_2.e(uri, "parse(this)");
                                // Without a navigator there is nothing to resolve the link
                                // against, so it is treated as an external link.
                                if (!graph.hasDeepLink(uri)) {
                                    hasDeepLink = false;
                                }
                            } else {
                                hasDeepLink = false;
                            }
                            if (hasDeepLink) {
                                AnalyticsSource deepLinkSource = null;
                                if (kotlin.text.StringsKt.contains(url, "category/detail", false)) {
                                    deepLinkSource = categoryDetail;
                                } else if (kotlin.text.StringsKt.contains(url, "event/detail", false)) {
                                    deepLinkSource = eventDetail;
                                } else if (kotlin.text.StringsKt.contains(url, "recording/detail", false)) {
                                    deepLinkSource = recordingDetail;
                                } else if (kotlin.text.StringsKt.contains(url, "recording/player", false)) {
                                    deepLinkSource = recordingPlayback;
                                } else if (kotlin.text.StringsKt.contains(url, "tv/player", false)) {
                                    deepLinkSource = channelPlayback;
                                } else if (kotlin.text.StringsKt.contains(url, "vod/detail", false)) {
                                    deepLinkSource = vodDetail;
                                } else if (kotlin.text.StringsKt.contains(url, "vod/player", false)) {
                                    deepLinkSource = vodPlayback;
                                }
                                // Links matching none of the fragments skip the hook but are still
                                // navigated to. For deep links the hook gets null for the title
                                // and row id.
                                if (deepLinkSource != null) {
                                    navigate(homeCardModel.itemType, homeCardModel.itemId, deepLinkSource, null, null, recommendationRow);
                                }
                                NavController deepLinkNavigator = getNavigator();
                                if (deepLinkNavigator != null) {
                                    Uri deepLink = Uri.parse(url);
                                    i_2.e(deepLink, "parse(this)");
                                    deepLinkNavigator.navigate(deepLink);
                                }
                            } else {
                                // Links the graph cannot handle go to the web view screen, again
                                // with the URL encoded into a single segment.
                                navigate(homeCardModel.itemType, homeCardModel.itemId, AnalyticsSource.WebDetail.INSTANCE, title, rowId, recommendationRow);
                                NavController webNavigator = getNavigator();
                                if (webNavigator != null) {
                                    webNavigator.navigate("web_view/" + Uri.encode(url));
                                }
                            }
                        }
                    }
                    break;
                }
                case More: {
                    // Row ids of zero or less mean no genre, and the click is ignored. A row with
                    // id 12 leads to "vod/12".
                    long genreId = row.getId();
                    if (genreId > 0) {
                        navigate(ItemType.Genre, genreId, AnalyticsSource.GenreDetail.INSTANCE, title, rowId, recommendationRow);
                        NavController navigator = getNavigator();
                        if (navigator != null) {
                            navigator.navigate("vod/" + genreId);
                        }
                    }
                    break;
                }
                case Pornhub: {
                    if (externalId != null) {
                        // Requires an external id; the hook is called through
                        // navigateWithoutTitle, so it receives a null title.
                        navigateWithoutTitle(this, homeCardModel.itemType, itemId, AnalyticsSource.PornhubPlayback.INSTANCE, rowId, recommendationRow);
                        NavController navigator = getNavigator();
                        if (navigator != null) {
                            navigator.navigate("pornhub/".concat(externalId));
                        }
                    }
                    break;
                }
                case Recording: {
                    // From the continue watching row a recording resumes in the player; otherwise
                    // its detail screen opens.
                    if (i_2.a(recommendationRow, continueWatchingRow)) {
                        navigate(homeCardModel.itemType, homeCardModel.itemId, recordingPlayback, title, rowId, recommendationRow);
                        NavController navigator = getNavigator();
                        if (navigator != null) {
                            navigator.navigate(AppUtilsKt.buildPlayerRoute(homeCardModel.itemId, ItemType.Recording, null, false, false, 28));
                        }
                        break;
                    }
                    navigate(homeCardModel.itemType, homeCardModel.itemId, recordingDetail, title, rowId, recommendationRow);
                    NavController navigator = getNavigator();
                    if (navigator != null) {
                        boolean transparent = shouldBeTransparent();
                        navigator.navigate(new StringBuilder("detail?item_id=").append(itemId).append("&item_type=").append(itemType).append("&is_transparent=").append(transparent).toString());
                    }
                    break;
                }
                case TV: {
                    if (i_2.a(recommendationRow, continueWatchingRow)) {
                        // A continue watching TV event plays its channel rather than the event
                        // itself. The hook also receives the channel id instead of itemId. Without
                        // a channel id nothing happens.
                        Number channelId = homeCardModel.channelId;
                        if (channelId != null) {
                            long longValue = channelId.longValue();
                            navigate(homeCardModel.itemType, longValue, AnalyticsSource.EventPlayback.INSTANCE, title, rowId, recommendationRow);
                            NavController navigator = getNavigator();
                            if (navigator != null) {
                                navigator.navigate(AppUtilsKt.buildPlayerRoute(longValue, ItemType.Channel, homeCardModel.start, false, false, 24));
                            }
                        }
                        break;
                    }
                    navigate(homeCardModel.itemType, homeCardModel.itemId, eventDetail, title, rowId, recommendationRow);
                    NavController navigator = getNavigator();
                    if (navigator != null) {
                        boolean transparent = shouldBeTransparent();
                        navigator.navigate(new StringBuilder("detail?item_id=").append(itemId).append("&item_type=").append(itemType).append("&is_transparent=").append(transparent).toString());
                    }
                    break;
                }
                case VOD: {
                    if (i_2.a(recommendationRow, continueWatchingRow)) {
                        navigate(homeCardModel.itemType, homeCardModel.itemId, vodPlayback, title, rowId, recommendationRow);
                        NavController navigator = getNavigator();
                        if (navigator != null) {
                            navigator.navigate(AppUtilsKt.buildPlayerRoute(homeCardModel.itemId, ItemType.VOD, null, false, false, 28));
                        }
                        break;
                    }
                    navigate(homeCardModel.itemType, homeCardModel.itemId, vodDetail, title, rowId, recommendationRow);
                    NavController navigator = getNavigator();
                    if (navigator != null) {
                        boolean transparent = shouldBeTransparent();
                        navigator.navigate(new StringBuilder("detail?item_id=").append(itemId).append("&item_type=").append(itemType).append("&is_transparent=").append(transparent).toString());
                    }
                    break;
                }
                case XVideos: {
                    if (externalId != null) {
                        navigateWithoutTitle(this, homeCardModel.itemType, itemId, AnalyticsSource.XvideosPlayback.INSTANCE, rowId, recommendationRow);
                        NavController navigator = getNavigator();
                        if (navigator != null) {
                            navigator.navigate("xvideos/".concat(externalId));
                        }
                    }
                    break;
                }
                case Youtube: {
                    // The external id is required for the route; the card's title is passed to
                    // buildYoutubeRoute along with it.
                    if (externalId != null) {
                        navigate(homeCardModel.itemType, itemId, AnalyticsSource.YoutubePlaybackSource.INSTANCE, title, rowId, recommendationRow);
                        NavController navigator = getNavigator();
                        if (navigator != null) {
                            navigator.navigate(AppUtilsKt.buildYoutubeRoute(homeCardModel.itemId, externalId, homeCardModel.title));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Static helper that forwards to navigate with a null title and keeps all other arguments.
     */
    public static void navigateWithoutTitle(ContentClickHandler handler, ItemType itemType, long itemId, AnalyticsSource analyticsSource, Long rowId, RecommendationRowType recommendationRow) {
        handler.navigate(itemType, itemId, analyticsSource, null, rowId, recommendationRow);
    }
}
