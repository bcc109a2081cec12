/*
 * Declares three callbacks: an error message, a playback event tied to an item, a source and a
 * recommendation row, and a screen change.
 */
package analytics;

import eu.obvano.data.model.RecommendationRowType;

import app.model.ItemType;

public interface PlaybackTracker {
    void onErrorMessage(String message);

    void onPlaybackEvent(ItemType itemType, long id, AnalyticsSource analyticsSource, String label, Long secondaryId, RecommendationRowType recommendationRow);

    void onScreenChanged(Screen screen);
}
