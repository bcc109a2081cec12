package app.util;

import android.net.Uri;

import java.util.Date;

import app.model.ItemType;
import app.model.rows.HomeCardMapper;
import app.model.rows.HomeCardModel;
import app.model.rows.HomeRowModel;
import eu.obvano.data.model.Recommendation;
import eu.obvano.data.model.RecommendationRow;

/**
 * Route builders for the player and YouTube destinations of the navigation graph.
 */
public final class AppUtilsKt {

    private AppUtilsKt() {
    }

    /**
     * Builds "player?item_id=…&item_type=…&date=…&ignore_follow=…&show_greeting=…". Mask bit 4
     * drops the date, bit 8 sets ignore_follow to false and bit 16 sets show_greeting to false.
     * The date travels as epoch milliseconds and is left out when null.
     */
    public static String buildPlayerRoute(long itemId, ItemType itemType, Date date, boolean ignoreFollow, boolean showGreeting, int mask) {
        if ((mask & 4) != 0) {
            date = null;
        }
        if ((mask & 8) != 0) {
            ignoreFollow = false;
        }
        if ((mask & 16) != 0) {
            showGreeting = false;
        }
        StringBuilder route = new StringBuilder("player?item_id=");
        route.append(itemId);
        route.append("&item_type=").append(itemType);
        if (date != null) {
            route.append("&date=").append(date.getTime());
        }
        route.append("&ignore_follow=").append(ignoreFollow);
        route.append("&show_greeting=").append(showGreeting);
        return route.toString();
    }

    /**
     * Builds "youtube/{youtube_id}?item_id=…&title=…"; the title is left out when null.
     */
    public static String buildYoutubeRoute(long itemId, String youtubeId, String title) {
        StringBuilder route = new StringBuilder("youtube/");
        route.append(Uri.encode(youtubeId));
        route.append("?item_id=").append(itemId);
        if (title != null) {
            route.append("&title=").append(Uri.encode(title));
        }
        return route.toString();
    }

    /**
     * The row model of a recommendation row: one card per recommendation, in row order, with no
     * my-list entry looked up. A row without recommendations gives a row with no cards.
     */
    public static HomeRowModel toHomeRowModel(RecommendationRow row) {
        java.util.List<HomeCardModel> cards = new java.util.ArrayList<>();
        if (row.recommendations != null) {
            for (Recommendation recommendation : row.recommendations) {
                cards.add(HomeCardMapper.toHomeCardModel(recommendation, null, row));
            }
        }
        return new HomeRowModel(row.rowId, row.rowStyle, row.rowType, row.defaultFocus, row.title, cards);
    }
}
