package app.player.youtube;

import android.content.Context;

import eu.obvano.data.model.Stream;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Adds stream-specific rules on top of the base glue: the action flags from q() depend on the
 * public date, window and extended fields, and are offered only for streams with controls enabled.
 */
public final class StreamItemPriority<T extends BasePlayerAdapter<?>> extends PlaybackControlsGlue<T> {

    public Date startDate;

    public Date referenceDate;

    public boolean extended;

    public Integer windowMinutes;

    public StreamItemPriority(Context context, WrappedPlayerAdapter playerAdapter) {
        super(context, playerAdapter);
    }

    /*
     * The fields under the names the view-model binding sets them by: the time-shift window in
     * minutes, the extended flag, the next event's start and the row the glue shows.
     */
    public final Integer getDelayMinutes() {
        return this.windowMinutes;
    }

    public final void setDelayMinutes(Integer minutes) {
        this.windowMinutes = minutes;
    }

    public final boolean isExtended() {
        return this.extended;
    }

    public final void setExtended(boolean extended) {
        this.extended = extended;
    }

    public final Date getExpiresAt() {
        return this.startDate;
    }

    public final void setExpiresAt(Date date) {
        this.startDate = date;
    }

    public final androidx.leanback.widget.PlaybackControlsRow getPlaybackRow() {
        return getControlsRow();
    }

    /**
     * Shows the primary actions again for the current fields.
     */
    public final void refresh() {
        updatePrimaryActions();
    }

    // Base flags 7 (39 when extended), +8 when the window is shorter than the reference time, +16 once the start date has passed.
    @Override
    public final long getPrimaryFlags() {
        long actions = 0L;
        // When r() is false no flags are set and q() returns 0.
        if (computePlaybackActive()) {
            if (extended) {
                actions = 39L;
            } else {
                actions = 7L;
            }
            if (windowMinutes != null) {
                long windowMillis = TimeUnit.MINUTES.toMillis(windowMinutes);
                // A missing reference date counts as 0, so a non-negative window never adds 8.
                long referenceMillis = referenceDate != null ? referenceDate.getTime() : 0L;
                if (windowMillis < referenceMillis) {
                    actions += 8L;
                }
            }
            if (startDate != null && startDate.getTime() < System.currentTimeMillis()) {
                actions += 16L;
            }
        }
        return actions;
    }

    @Override
    public final boolean computePlaybackActive() {
        if (!super.computePlaybackActive()) {
            return false;
        }
        Stream stream = ((WrappedPlayerAdapter) getPlayerAdapter()).getStream();
        return stream != null && stream.controlsEnabled;
    }
}
