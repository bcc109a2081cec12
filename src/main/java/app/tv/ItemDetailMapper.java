/*
 * Turns a VOD title, a channel event or a recording into the DetailContentState shown on a detail
 * screen. Each static method derives a play-button state and wraps image URLs and sizes in Image
 * objects, adding a widescreen image only when its URL is present. Each also maps recommendation
 * rows through AppUtilsKt.toHomeRowModel in order and picks ListAction.Remove when a MyListItem is
 * given, Add otherwise. The methods keep no state; the event and recording methods read the
 * current time, the VOD method does not.
 */
package app.tv;

import eu.obvano.data.model.Customer;
import eu.obvano.data.model.LockedAssetPlaceholder;
import eu.obvano.data.model.MyListItem;
import eu.obvano.data.model.RecommendationRow;
import eu.obvano.data.model.Stream;
import eu.obvano.data.model.Vendor;

import app.model.Channel;
import app.model.EpisodeList;
import app.model.EventEntity;
import app.model.ItemAvailability;
import app.model.ItemFeatures;
import app.model.ItemType;
import app.model.ListAction;
import app.model.PlayButtonState;
import app.model.RecordingState;

import app.model.rows.HomeRowModel;

import app.util.AppUtilsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ItemDetailMapper {
    /**
     * Creates the UI state for a video-on-demand (VOD) title
    */
    public static final DetailContentState createVodItem(
            @Nullable LockedAssetPlaceholder placeholder,
            @Nullable MyListItem myListItem,
            @Nullable Stream stream,
            @Nullable ItemAvailability availability,
            @NotNull List<RecommendationRow> recommendationRows,
            @Nullable String timeZone,
            @NotNull ItemFeatures vod) {

        PlayButtonState playButtonState;

        // A locked VOD gets no progress value: the button asks for a purchase, using the
        // placeholder's title and message, or nulls when no placeholder is given.
        if (vod.locked) { // if VOD is locked

            String alertTitle = placeholder == null ? null : placeholder.title;
            String alertMessage = placeholder == null ? null : placeholder.message;

            playButtonState = new PlayButtonState.PurchaseRequired(alertTitle, alertMessage);
        } else { // if VOD is not locked

            // Calculate progress to resume watching
            Float progress;

            Number rawCurrentPositionSeconds = vod.positionSeconds;

            if (rawCurrentPositionSeconds != null)
            {
                // intValue truncates any fraction, so a stored position of 125.9 s counts as 125
                // s.
                int currentPositionSeconds = rawCurrentPositionSeconds.intValue();
                int totalDurationSeconds = vod.durationSeconds;

                // A zero or negative duration gives no progress, which keeps the division below
                // from dividing by zero.
                if (totalDurationSeconds > 0) {
                    // Progress is a fraction of the whole title: 600 s watched of 3000 s gives
                    // 0.2.
                    progress = (float) currentPositionSeconds / totalDurationSeconds;
                }
                else {
                    progress = null;
                }
            } else
            {
                progress = null;
            }

            // Only positive progress enables resume; a null, zero or negative value gives the
            // Unavailable state, so a position of 0 s shows no resume.
            if (progress != null && progress > 0) {
                playButtonState = new PlayButtonState.Available(null, progress);
            } else {
                playButtonState = new PlayButtonState.Unavailable(null);
            }
        }

        String availabilityText = null;

        if (availability != null) {
            availabilityText = availability.text;
        }

        Image thumbnail = new Image(vod.imageUrl, vod.imageWidth, vod.imageHeight);
        Image thumbnailWidescreen = null;

        String rawWidescreenUrl = vod.wideImageUrl;

        // Without a wide image URL, the widescreen image stays null and its width and height are
        // ignored.
        if (rawWidescreenUrl != null) {
            thumbnailWidescreen = new Image(rawWidescreenUrl, vod.wideImageWidth, vod.wideImageHeight);
        }

        // Rows keep the input order; an empty list gives an empty row list.
        ArrayList<HomeRowModel> rows = new ArrayList<>(recommendationRows.size());
        for (RecommendationRow row : recommendationRows) {
            rows.add(AppUtilsKt.toHomeRowModel(row));
        }

        // Duration is passed in milliseconds, so 3000 s becomes 3,000,000. The VOD state always
        // carries UnavailableForRecording and VodParams built from the title id.
        return new DetailContentState(
                vod.credits,
                vod.categoryId,
                vod.category,
                null,
                vod.description,
                null,
                TimeUnit.SECONDS.toMillis(vod.durationSeconds),
                vod.episodeName,
                vod.genres,
                thumbnail,
                thumbnailWidescreen,
                null,
                vod.imdbRating,
                false,
                true,
                false,
                vod.id,
                ItemType.VOD,
                myListItem != null ? ListAction.Remove : ListAction.Add,
                vod.country,
                new PlaybackParams.VodParams(vod.id),
                playButtonState,
                stream,
                availabilityText,
                rows,
                RecordingState.UnavailableForRecording,
                null,
                timeZone,
                null,
                vod.subtitle,
                vod.title,
                536875304); // mask of defaulted parameters
    }

    public static final DetailContentState createEventItem(
            @NotNull Channel channel,
            @NotNull Customer customer,
            @NotNull EventEntity event,
            boolean isRecorded,
            @Nullable LockedAssetPlaceholder placeholder,
            @Nullable MyListItem myListItem,
            @Nullable Stream stream,
            @Nullable ItemAvailability availability,
            @NotNull List<RecommendationRow> recommendationRows,
            @Nullable String timeZone,
            @NotNull Vendor vendor) {

        Date start = event.start;
        Date end = event.end;
        Date now = new Date();

        // An event counts as airing once it has started and while its start still lies within the
        // channel's timeshift window; with a 60-minute timeshift, an event that started 30 minutes
        // ago is airing and one that started 90 minutes ago is not.
        boolean isAiring = start.getTime() < now.getTime() && now.getTime() - TimeUnit.MINUTES.toMillis(channel.timeshiftMinutes) < start.getTime();

        // Needs a positive recording quota, recording enabled on the channel and a positive
        // recording window. The start must also be later than both now minus the timeshift and now
        // minus the window, so future events pass the time tests. With a 30-minute window and a
        // 60-minute timeshift, an event that started 20 minutes ago passes and one that started 45
        // minutes ago does not.
        boolean isAirpadding = customer.recordingQuota > 0
                && channel.recordingEnabled
                && (channel.recordingWindowMinutes > 0)
                && now.getTime() - TimeUnit.MINUTES.toMillis(channel.timeshiftMinutes) < start.getTime()
                && now.getTime() - TimeUnit.MINUTES.toMillis(channel.recordingWindowMinutes) < start.getTime();

        // True only from start, inclusive, to end, exclusive, regardless of the timeshift.
        boolean isAvailableForRecording = start.getTime() <= now.getTime() && now.getTime() < end.getTime();

        Image thumbnail = new Image(event.imageUrl, event.imageWidth, event.imageHeight);
        Image thumbnailWidescreen = null;
        String rawWidescreenUrl = event.wideImageUrl;

        if (rawWidescreenUrl != null) {
            thumbnailWidescreen = new Image(rawWidescreenUrl, event.wideImageWidth, event.wideImageHeight);
        }

        PlayButtonState playButtonState;

        // The lock is taken from the channel, not the event.
        if (channel.locked) {
            String alertTitle = placeholder == null ? null : placeholder.title;
            String alertMessage = placeholder == null ? null : placeholder.message;

            playButtonState = new PlayButtonState.PurchaseRequired(alertTitle, alertMessage);
        } else {
            // Calculate progress to resume watching
            Float progress;

            Number rawCurrentPositionSeconds = event.positionSeconds;

            if (rawCurrentPositionSeconds != null) {
                // The duration is cut to whole seconds before dividing: 900 s watched of a
                // 3,600,000 ms event gives 900 / 3600 = 0.25.
                progress = (float) rawCurrentPositionSeconds.intValue() / TimeUnit.MILLISECONDS.toSeconds(event.durationMillis());
            } else {
                progress = null;
            }

            if (progress != null && progress > 0) {
                playButtonState = new PlayButtonState.Available(null, progress);
            } else {
                playButtonState = new PlayButtonState.Unavailable(null);
            }
        }

        ArrayList<HomeRowModel> rows = new ArrayList<>(recommendationRows.size());
        for (RecommendationRow row : recommendationRows) {
            rows.add(AppUtilsKt.toHomeRowModel(row));
        }

        // The first computed flag is true only when the vendor enables reminders and the event has
        // not started yet. TvParams gets the start time only while the event is airing, and
        // RecordingState is Remove for an event already recorded, Add otherwise.
        return new DetailContentState(
                event.credits,
                event.categoryId,
                event.category,
                channel.logo,
                event.description,
                null,
                event.durationMillis(),
                event.episodeName,
                event.genres,
                thumbnail,
                thumbnailWidescreen,
                null,
                event.imdbRating,
                (vendor.remindersEnabled && now.compareTo(event.start) < 0),
                (isAiring || isAvailableForRecording),
                (isRecorded || isAirpadding),
                event.id,
                ItemType.TV,
                myListItem != null ? ListAction.Remove : ListAction.Add,
                event.country,
                new PlaybackParams.TvParams(channel.id, isAiring ? event.start : null, event.id),
                playButtonState,
                stream,
                availability != null ? availability.text : null,
                rows,
                isRecorded ? RecordingState.Remove : RecordingState.Add,
                null,
                timeZone,
                event.start,
                event.subtitle,
                event.title,
                4384); // mask of defaulted parameters
    }


    /**
     * Unlike the other two methods, this one has no lock check, so the button is never
     * PurchaseRequired.
     */
    public static final DetailContentState createRecordingItem(
            @NotNull Channel channel,
            @Nullable MyListItem myListItem,
            @Nullable Stream stream,
            @Nullable ItemAvailability availability,
            @NotNull List<RecommendationRow> recommendationRows,
            @NotNull EpisodeList recording,
            @Nullable String timeZone,
            @NotNull Vendor vendor) {

        Date now = new Date();

        Image thumbnail = new Image(recording.imageUrl, recording.imageWidth, recording.imageHeight);
        Image thumbnailWidescreen = null;
        String rawWidescreenUrl = recording.wideImageUrl;

        if (rawWidescreenUrl != null) {
            thumbnailWidescreen = new Image(rawWidescreenUrl, recording.wideImageWidth, recording.wideImageHeight);
        }

        // Calculate progress to resume watching
        Float progress;

        Number rawCurrentPositionSeconds = recording.positionSeconds;

        if (rawCurrentPositionSeconds != null) {
            // The recording's length comes from its start and end, cut to whole seconds: 1200 s
            // watched of a 2-hour recording gives 1200 / 7200, about 0.167.
            progress = (float) rawCurrentPositionSeconds.intValue()
                    / TimeUnit.MILLISECONDS.toSeconds(recording.end.getTime() - recording.start.getTime());
        } else {
            progress = null;
        }

        PlayButtonState playButtonState;

        if (progress != null && progress > 0) {
            playButtonState = new PlayButtonState.Available(null, progress);
        } else {
            playButtonState = new PlayButtonState.Unavailable(null);
        }

        List<HomeRowModel> rows = new ArrayList<>(recommendationRows.size());
        for (RecommendationRow row : recommendationRows) {
            rows.add(AppUtilsKt.toHomeRowModel(row));
        }

        // Duration here is end minus start in milliseconds, and availableUntil is passed as well.
        // A recording always gets RecordingState.Remove and RecordingParams from its id, and its
        // reminder flag holds only while its start is still ahead.
        return new DetailContentState(
                recording.credits,
                recording.categoryId,
                recording.category,
                channel.logo,
                recording.description,
                null,
                recording.end.getTime() - recording.start.getTime(),
                recording.episodeName,
                recording.availableUntil,
                recording.genres,
                thumbnail,
                thumbnailWidescreen,
                null,
                recording.imdbRating,
                (vendor.remindersEnabled && now.compareTo(recording.start) < 0),
                recording.playable,
                true,
                recording.id,
                ItemType.Recording,
                myListItem != null ? ListAction.Remove : ListAction.Add,
                recording.country,
                new PlaybackParams.RecordingParams(recording.id),
                playButtonState,
                stream,
                availability != null ? availability.text : null,
                rows,
                RecordingState.Remove,
                null,
                timeZone,
                recording.start,
                recording.subtitle,
                recording.title);
    }
}
