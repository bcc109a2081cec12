/*
 * Immutable snapshot of one item's details, artwork, playback target and button states, with value
 * equality over all 32 fields. A state is built in one of two ways: the mask constructor nulls
 * chosen optional values, and copy builds a new state that keeps the masked fields of an existing
 * one and replaces the rest. equals, hashCode and toString each walk every field in declaration
 * order, so two states compare equal only when all of their fields match.
 */
package app.tv;

import app.model.ItemType;
import app.model.ListAction;
import app.model.PlayButtonState;
import app.model.RecordingState;
import app.model.rows.HomeRowModel;
import eu.obvano.data.model.Stream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class DetailContentState {
    public final String actors;
    /**
     * Boxed and nullable; bit 2 of the mask constructor and a cleared bit 2 in copy both null it.
     */
    public final Long categoryId;
    public final String categoryName;
    public final String channelLogo;
    public final String desc;
    public final String directors;
    /**
     * Nullable; the mask constructor passes it through whatever the mask, while copy nulls it when
     * bit 0x40 is clear.
     */
    public final Long duration;
    public final String episode;
    /**
     * The mask constructor always stores null here, so only the full constructor or copy with bit
     * 0x100 set can carry an expiration.
     */
    public final Date expiration;
    public final String genres;
    public final Image image;
    public final Image imageWidescreen;
    public final String imdbId;
    /**
     * Compared with Float.equals, so NaN equals NaN and 0.0f differs from -0.0f.
     */
    public final Float imdbRating;
    /**
     * The three flags are primitives; copy resets a flag to false when its bit is clear, except
     * isRecordingButtonVisible, which takes the caller's value.
     */
    public final boolean isMyListReminderAllowed;
    public final boolean isPlayButtonEnabled;
    public final boolean isRecordingButtonVisible;
    /**
     * Primitive, so it is never null; copy sets it to 0 when bit 0x20000 is clear.
     */
    public final long itemId;
    /**
     * equals compares this by reference, and hashCode calls hashCode on it without a null check,
     * so a state must hold a non-null itemType before it is hashed.
     */
    public final ItemType itemType;
    /**
     * Compared by reference in equals and dereferenced by hashCode; copy substitutes its
     * myListButtonState argument when bit 0x80000 is clear.
     */
    public final ListAction myListButtonState;
    public final String origin;
    /**
     * Holds one of the PlaybackParams kinds, which compare by their ids and date, so two states
     * pointing at the same target compare equal.
     */
    public final PlaybackParams playbackParams;
    /**
     * equals uses Objects.equals here, but hashCode dereferences it, so it must be non-null before
     * hashing.
     */
    public final PlayButtonState playButtonState;
    public final Stream previewStream;
    public final String rating;
    /**
     * Compared element by element through List.equals; hashCode requires it to be non-null.
     */
    public final List<HomeRowModel> recommendationRows;
    /**
     * Compared by reference; copy takes its recordingButtonState argument when bit 0x4000000 is
     * clear.
     */
    public final RecordingState recordingButtonState;
    public final String released;
    public final String shareText;
    /**
     * Date equality compares millisecond times, so two Date objects for the same instant match.
     */
    public final Date start;
    public final String subtitle;
    /**
     * Held under the highest mask bit, 0x80000000; hashCode requires it to be non-null.
     */
    public final String title;

    // Each set bit of mask replaces the matching optional value with null; expiration is always null.
    public DetailContentState(String actors, Long categoryId, String categoryName, String channelLogo, String desc,
            String directors, Long duration, String episode, String genres, Image image, Image imageWidescreen,
            String imdbId, Float imdbRating, boolean isMyListReminderAllowed, boolean isPlayButtonEnabled,
            boolean isRecordingButtonVisible, long itemId, ItemType itemType, ListAction myListButtonState,
            String origin, PlaybackParams playbackParams, PlayButtonState playButtonState, Stream previewStream,
            String rating, ArrayList recommendationRows, RecordingState recordingButtonState, String released,
            String shareText, Date start, String subtitle, String title, int mask) {
        // Only bits 1, 2, 4, 8, 0x20, 0x80, 0x200, 0x1000, 0x2000, 0x10000000, 0x20000000 and
        // 0x40000000 have an effect; desc, duration and every other argument pass straight
        // through. For example, mask 0x20000001 stores null for actors and start and keeps the
        // rest, while bit 0x10 alone changes nothing because desc is passed through.
        this((mask & 1) != 0 ? null : actors, (mask & 2) != 0 ? null : categoryId,
                (mask & 4) != 0 ? null : categoryName, (mask & 8) != 0 ? null : channelLogo, desc,
                (mask & 0x20) != 0 ? null : directors, duration, (mask & 0x80) != 0 ? null : episode, null,
                (mask & 0x200) != 0 ? null : genres, image, imageWidescreen,
                (mask & 0x1000) != 0 ? null : imdbId, (mask & 0x2000) != 0 ? null : imdbRating,
                isMyListReminderAllowed, isPlayButtonEnabled, isRecordingButtonVisible, itemId, itemType,
                myListButtonState, origin, playbackParams, playButtonState, previewStream, rating,
                recommendationRows, recordingButtonState, released,
                (mask & 0x10000000) != 0 ? null : shareText, (mask & 0x20000000) != 0 ? null : start,
                (mask & 0x40000000) != 0 ? null : subtitle, title);
    }

    /**
     * Stores every argument as given, with no checks; recommendationRows and the Date values are
     * kept as the same objects, so later changes to them show through this state.
     */
    public DetailContentState(String actors, Long categoryId, String categoryName, String channelLogo, String desc, String directors, Long duration, String episode, Date expiration, String genres, Image image, Image imageWidescreen, String imdbId, Float imdbRating, boolean isMyListReminderAllowed, boolean isPlayButtonEnabled, boolean isRecordingButtonVisible, long itemId, ItemType itemType, ListAction myListButtonState, String origin, PlaybackParams playbackParams, PlayButtonState playButtonState, Stream previewStream, String rating, List<HomeRowModel> recommendationRows, RecordingState recordingButtonState, String released, String shareText, Date start, String subtitle, String title) {
        this.actors = actors;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.channelLogo = channelLogo;
        this.desc = desc;
        this.directors = directors;
        this.duration = duration;
        this.episode = episode;
        this.expiration = expiration;
        this.genres = genres;
        this.image = image;
        this.imageWidescreen = imageWidescreen;
        this.imdbId = imdbId;
        this.imdbRating = imdbRating;
        this.isMyListReminderAllowed = isMyListReminderAllowed;
        this.isPlayButtonEnabled = isPlayButtonEnabled;
        this.isRecordingButtonVisible = isRecordingButtonVisible;
        this.itemId = itemId;
        this.itemType = itemType;
        this.myListButtonState = myListButtonState;
        this.origin = origin;
        this.playbackParams = playbackParams;
        this.playButtonState = playButtonState;
        this.previewStream = previewStream;
        this.rating = rating;
        this.recommendationRows = recommendationRows;
        this.recordingButtonState = recordingButtonState;
        this.released = released;
        this.shareText = shareText;
        this.start = start;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Each set bit of mask keeps the value of state; a cleared bit takes the given argument where
     * there is one, otherwise null, false or 0.
     */
    public static DetailContentState copy(DetailContentState state, boolean isRecordingButtonVisible,
            ListAction myListButtonState, RecordingState recordingButtonState, int mask) {
        // Each field has one bit, assigned in declaration order from 1 for actors up to 0x80000000
        // for title. A set bit keeps the old value.
        String actors = (mask & 1) != 0 ? state.actors : null;
        Long categoryId = (mask & 2) != 0 ? state.categoryId : null;
        String categoryName = (mask & 4) != 0 ? state.categoryName : null;
        String channelLogo = (mask & 8) != 0 ? state.channelLogo : null;
        String desc = (mask & 0x10) != 0 ? state.desc : null;
        String directors = (mask & 0x20) != 0 ? state.directors : null;
        Long duration = (mask & 0x40) != 0 ? state.duration : null;
        String episode = (mask & 0x80) != 0 ? state.episode : null;
        Date expiration = (mask & 0x100) != 0 ? state.expiration : null;
        String genres = (mask & 0x200) != 0 ? state.genres : null;
        Image image = (mask & 0x400) != 0 ? state.image : null;
        Image imageWidescreen = (mask & 0x800) != 0 ? state.imageWidescreen : null;
        String imdbId = (mask & 0x1000) != 0 ? state.imdbId : null;
        Float imdbRating = (mask & 0x2000) != 0 ? state.imdbRating : null;
        // A cleared bit drops both flags to false rather than taking a caller value.
        boolean myListReminderAllowed = (mask & 0x4000) != 0 ? state.isMyListReminderAllowed : false;
        boolean playButtonEnabled = (mask & 0x8000) != 0 ? state.isPlayButtonEnabled : false;
        // Only this field, myListButtonState and recordingButtonState take the method's arguments
        // when their bits are clear. For example, mask 0xFFFEFFFF keeps everything except the
        // recording-button flag, which becomes isRecordingButtonVisible.
        boolean recordingButtonVisible = (mask & 0x10000) != 0 ? state.isRecordingButtonVisible : isRecordingButtonVisible;
        // A cleared bit gives 0, not null, because itemId is a primitive.
        long itemId = (mask & 0x20000) != 0 ? state.itemId : 0L;
        ItemType itemType = (mask & 0x40000) != 0 ? state.itemType : null;
        ListAction listButtonState = (mask & 0x80000) != 0 ? state.myListButtonState : myListButtonState;
        String origin = (mask & 0x100000) != 0 ? state.origin : null;
        PlaybackParams playbackParams = (mask & 0x200000) != 0 ? state.playbackParams : null;
        PlayButtonState playButtonState = (mask & 0x400000) != 0 ? state.playButtonState : null;
        Stream previewStream = (mask & 0x800000) != 0 ? state.previewStream : null;
        String rating = (mask & 0x1000000) != 0 ? state.rating : null;
        List<HomeRowModel> recommendationRows = (mask & 0x2000000) != 0 ? state.recommendationRows : null;
        RecordingState recordingState = (mask & 0x4000000) != 0 ? state.recordingButtonState : recordingButtonState;
        String released = (mask & 0x8000000) != 0 ? state.released : null;
        String shareText = (mask & 0x10000000) != 0 ? state.shareText : null;
        Date start = (mask & 0x20000000) != 0 ? state.start : null;
        String subtitle = (mask & 0x40000000) != 0 ? state.subtitle : null;
        // 0x80000000 is the int sign bit, so a mask of -1 sets all 32 bits and returns a state
        // equal to the input, ignoring the three arguments.
        String title = (mask & 0x80000000) != 0 ? state.title : null;
        // Goes through the full constructor, so unlike the mask constructor it keeps a non-null
        // expiration when bit 0x100 is set.
        return new DetailContentState(actors, categoryId, categoryName, channelLogo, desc, directors, duration, episode, expiration, genres, image, imageWidescreen, imdbId, imdbRating, myListReminderAllowed, playButtonEnabled, recordingButtonVisible, itemId, itemType, listButtonState, origin, playbackParams, playButtonState, previewStream, rating, recommendationRows, recordingState, released, shareText, start, subtitle, title);
    }

    @Override
    public String toString() {
        // Produces "DetailContentState(actors=..., categoryId=..., ..., title=...)" with every
        // field in declaration order. Null fields print as "null" and Dates use Date.toString.
        StringBuilder sb = new StringBuilder();
        sb.append("DetailContentState(");
        sb.append("actors=");
        sb.append(this.actors);
        sb.append(", ");
        sb.append("categoryId=");
        sb.append(this.categoryId);
        sb.append(", ");
        sb.append("categoryName=");
        sb.append(this.categoryName);
        sb.append(", ");
        sb.append("channelLogo=");
        sb.append(this.channelLogo);
        sb.append(", ");
        sb.append("desc=");
        sb.append(this.desc);
        sb.append(", ");
        sb.append("directors=");
        sb.append(this.directors);
        sb.append(", ");
        sb.append("duration=");
        sb.append(this.duration);
        sb.append(", ");
        sb.append("episode=");
        sb.append(this.episode);
        sb.append(", ");
        sb.append("expiration=");
        sb.append(this.expiration);
        sb.append(", ");
        sb.append("genres=");
        sb.append(this.genres);
        sb.append(", ");
        sb.append("image=");
        sb.append(this.image);
        sb.append(", ");
        sb.append("imageWidescreen=");
        sb.append(this.imageWidescreen);
        sb.append(", ");
        sb.append("imdbId=");
        sb.append(this.imdbId);
        sb.append(", ");
        sb.append("imdbRating=");
        sb.append(this.imdbRating);
        sb.append(", ");
        sb.append("isMyListReminderAllowed=");
        sb.append(this.isMyListReminderAllowed);
        sb.append(", ");
        sb.append("isPlayButtonEnabled=");
        sb.append(this.isPlayButtonEnabled);
        sb.append(", ");
        sb.append("isRecordingButtonVisible=");
        sb.append(this.isRecordingButtonVisible);
        sb.append(", ");
        sb.append("itemId=");
        sb.append(this.itemId);
        sb.append(", ");
        sb.append("itemType=");
        sb.append(this.itemType);
        sb.append(", ");
        sb.append("myListButtonState=");
        sb.append(this.myListButtonState);
        sb.append(", ");
        sb.append("origin=");
        sb.append(this.origin);
        sb.append(", ");
        sb.append("playbackParams=");
        sb.append(this.playbackParams);
        sb.append(", ");
        sb.append("playButtonState=");
        sb.append(this.playButtonState);
        sb.append(", ");
        sb.append("previewStream=");
        sb.append(this.previewStream);
        sb.append(", ");
        sb.append("rating=");
        sb.append(this.rating);
        sb.append(", ");
        sb.append("recommendationRows=");
        sb.append(this.recommendationRows);
        sb.append(", ");
        sb.append("recordingButtonState=");
        sb.append(this.recordingButtonState);
        sb.append(", ");
        sb.append("released=");
        sb.append(this.released);
        sb.append(", ");
        sb.append("shareText=");
        sb.append(this.shareText);
        sb.append(", ");
        sb.append("start=");
        sb.append(this.start);
        sb.append(", ");
        sb.append("subtitle=");
        sb.append(this.subtitle);
        sb.append(", ");
        sb.append("title=");
        sb.append(this.title);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once, before any field is compared.
        if (this == o) {
            return true;
        }
        // Also rejects null, because instanceof is false for null.
        if (!(o instanceof DetailContentState)) {
            return false;
        }
        DetailContentState other = (DetailContentState) o;
        // Fields are checked in declaration order, and the method returns false at the first one
        // that differs.
        if (!Objects.equals(this.actors, other.actors)) {
            return false;
        }
        if (!Objects.equals(this.categoryId, other.categoryId)) {
            return false;
        }
        if (!Objects.equals(this.categoryName, other.categoryName)) {
            return false;
        }
        if (!Objects.equals(this.channelLogo, other.channelLogo)) {
            return false;
        }
        if (!Objects.equals(this.desc, other.desc)) {
            return false;
        }
        if (!Objects.equals(this.directors, other.directors)) {
            return false;
        }
        if (!Objects.equals(this.duration, other.duration)) {
            return false;
        }
        if (!Objects.equals(this.episode, other.episode)) {
            return false;
        }
        if (!Objects.equals(this.expiration, other.expiration)) {
            return false;
        }
        if (!Objects.equals(this.genres, other.genres)) {
            return false;
        }
        if (!Objects.equals(this.image, other.image)) {
            return false;
        }
        if (!Objects.equals(this.imageWidescreen, other.imageWidescreen)) {
            return false;
        }
        if (!Objects.equals(this.imdbId, other.imdbId)) {
            return false;
        }
        if (!Objects.equals(this.imdbRating, other.imdbRating)) {
            return false;
        }
        // Primitive fields compare with != directly.
        if (this.isMyListReminderAllowed != other.isMyListReminderAllowed) {
            return false;
        }
        if (this.isPlayButtonEnabled != other.isPlayButtonEnabled) {
            return false;
        }
        if (this.isRecordingButtonVisible != other.isRecordingButtonVisible) {
            return false;
        }
        if (this.itemId != other.itemId) {
            return false;
        }
        // itemType, myListButtonState and recordingButtonState are compared by reference, not with
        // equals.
        if (this.itemType != other.itemType) {
            return false;
        }
        if (this.myListButtonState != other.myListButtonState) {
            return false;
        }
        if (!Objects.equals(this.origin, other.origin)) {
            return false;
        }
        if (!Objects.equals(this.playbackParams, other.playbackParams)) {
            return false;
        }
        if (!Objects.equals(this.playButtonState, other.playButtonState)) {
            return false;
        }
        if (!Objects.equals(this.previewStream, other.previewStream)) {
            return false;
        }
        if (!Objects.equals(this.rating, other.rating)) {
            return false;
        }
        if (!Objects.equals(this.recommendationRows, other.recommendationRows)) {
            return false;
        }
        if (this.recordingButtonState != other.recordingButtonState) {
            return false;
        }
        if (!Objects.equals(this.released, other.released)) {
            return false;
        }
        if (!Objects.equals(this.shareText, other.shareText)) {
            return false;
        }
        if (!Objects.equals(this.start, other.start)) {
            return false;
        }
        if (!Objects.equals(this.subtitle, other.subtitle)) {
            return false;
        }
        if (!Objects.equals(this.title, other.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31-multiplier polynomial in declaration order; a
        // nullable field adds 0 when it is null, so null and an empty string hash differently.
        int result = this.actors == null ? 0 : this.actors.hashCode();
        result = result * 31 + (this.categoryId == null ? 0 : this.categoryId.hashCode());
        result = result * 31 + (this.categoryName == null ? 0 : this.categoryName.hashCode());
        result = result * 31 + (this.channelLogo == null ? 0 : this.channelLogo.hashCode());
        result = result * 31 + (this.desc == null ? 0 : this.desc.hashCode());
        result = result * 31 + (this.directors == null ? 0 : this.directors.hashCode());
        result = result * 31 + (this.duration == null ? 0 : this.duration.hashCode());
        result = result * 31 + (this.episode == null ? 0 : this.episode.hashCode());
        result = result * 31 + (this.expiration == null ? 0 : this.expiration.hashCode());
        result = result * 31 + (this.genres == null ? 0 : this.genres.hashCode());
        result = result * 31 + (this.image == null ? 0 : this.image.hashCode());
        result = result * 31 + (this.imageWidescreen == null ? 0 : this.imageWidescreen.hashCode());
        result = result * 31 + (this.imdbId == null ? 0 : this.imdbId.hashCode());
        result = result * 31 + (this.imdbRating == null ? 0 : this.imdbRating.hashCode());
        // Booleans add 1 or 0; this stays consistent with equals, which compares the same values.
        result = result * 31 + (this.isMyListReminderAllowed ? 1 : 0);
        result = result * 31 + (this.isPlayButtonEnabled ? 1 : 0);
        result = result * 31 + (this.isRecordingButtonVisible ? 1 : 0);
        // Folds the high 32 bits into the low ones, as Long.hashCode does. For example, itemId
        // 0x100000005 gives 0x100000005 ^ 0x1 = 0x100000004, which casts to 4.
        result = result * 31 + (int) (this.itemId ^ (this.itemId >>> 32));
        // No null guard here, nor on the myListButtonState, playButtonState, recommendationRows,
        // recordingButtonState and title lines, so those fields must be non-null when hashCode is
        // called.
        result = result * 31 + this.itemType.hashCode();
        result = result * 31 + this.myListButtonState.hashCode();
        result = result * 31 + (this.origin == null ? 0 : this.origin.hashCode());
        result = result * 31 + (this.playbackParams == null ? 0 : this.playbackParams.hashCode());
        result = result * 31 + this.playButtonState.hashCode();
        result = result * 31 + (this.previewStream == null ? 0 : this.previewStream.hashCode());
        result = result * 31 + (this.rating == null ? 0 : this.rating.hashCode());
        result = result * 31 + this.recommendationRows.hashCode();
        result = result * 31 + this.recordingButtonState.hashCode();
        result = result * 31 + (this.released == null ? 0 : this.released.hashCode());
        result = result * 31 + (this.shareText == null ? 0 : this.shareText.hashCode());
        result = result * 31 + (this.start == null ? 0 : this.start.hashCode());
        result = result * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        result = result * 31 + this.title.hashCode();
        return result;
    }
}
