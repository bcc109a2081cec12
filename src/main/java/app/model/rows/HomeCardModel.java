/*
 * Holds the immutable data that a home card displays; HomeCardMapper and withMyListItem both build
 * it through the one constructor. All 31 fields are final and are set once, so an instance never
 * changes unless a caller mutates a shared Date. equals compares every field, hashCode mixes the
 * same fields in the same order with the multiplier 31, and toString lists them. withMyListItem
 * copies every field except myListItem, so a copy that gets a different item is not equal to its
 * source.
 */
package app.model.rows;

import app.model.ImageActionType;
import app.model.ItemType;
import app.model.RowStyle;
import app.util.Utils;
import eu.obvano.data.model.MyListItem;

import java.util.Date;

/**
 * The data shown by a home card.
 */
public final class HomeCardModel {
    public final Long channelId;
    public final String channelLogo;
    public final String channelName;
    public final String description;
    public final Long duration;
    public final Date end;
    public final String episode;
    public final Date expiration;
    public final String externalId;
    public final Integer follow;
    public final String genres;
    /**
     * When built by HomeCardMapper, this is the wide image for wide row styles if one exists, else
     * the plain image.
     */
    public final String image;
    public final ImageActionType imageActionType;
    public final String imageActionUrl;
    /**
     * Paired with image: when HomeCardMapper picked the wide image, this is the wide height,
     * otherwise the plain height.
     */
    public final Integer imageHeight;
    /**
     * Paired with image in the same way as imageHeight.
     */
    public final Integer imageWidth;
    public final boolean isLocked;
    public final boolean isVideoLoopEnabled;
    public final boolean isVideoMuted;
    public final long itemId;
    /**
     * Must be non-null, because hashCode calls itemType.hashCode() without a null branch.
     */
    public final ItemType itemType;
    /**
     * The only field that withMyListItem replaces; a null value hashes as 0.
     */
    public final MyListItem myListItem;
    /**
     * When mapped, this is start moved forward by the recommendation's preferredStartOffset in
     * seconds, while start keeps the unmoved time.
     */
    public final Date preferredStart;
    public final Integer rating;
    /**
     * Null when the card was mapped without a row.
     */
    public final Long rowId;
    /**
     * Must be non-null, because hashCode calls rowStyle.hashCode(); HomeCardMapper uses Normal
     * when there is no style.
     */
    public final RowStyle rowStyle;
    public final Date start;
    public final String subtitle;
    public final String title;
    public final String video;
    public final String videoLabel;

    /**
     * Stores each argument by reference, including the mutable Date fields. If a caller later
     * mutates one of those Dates, this model's equals and hashCode results change with it.
     */
    public HomeCardModel(
            Long channelId,
            String channelLogo,
            String channelName,
            String description,
            Long duration,
            Date end,
            String episode,
            Date expiration,
            String externalId,
            Integer follow,
            String genres,
            String image,
            ImageActionType imageActionType,
            String imageActionUrl,
            Integer imageHeight,
            Integer imageWidth,
            boolean isLocked,
            boolean isVideoLoopEnabled,
            boolean isVideoMuted,
            long itemId,
            ItemType itemType,
            MyListItem myListItem,
            Date preferredStart,
            Integer rating,
            Long rowId,
            RowStyle rowStyle,
            Date start,
            String subtitle,
            String title,
            String video,
            String videoLabel
    ) {
        // itemType and rowStyle are the two arguments passed to se.i_2.f, and they are the two
        // reference fields that hashCode dereferences without a null test.
        se.i_2.f(itemType, "itemType");
        se.i_2.f(rowStyle, "rowStyle");

        this.channelId = channelId;
        this.channelLogo = channelLogo;
        this.channelName = channelName;
        this.description = description;
        this.duration = duration;
        this.end = end;
        this.episode = episode;
        this.expiration = expiration;
        this.externalId = externalId;
        this.follow = follow;
        this.genres = genres;
        this.image = image;
        this.imageActionType = imageActionType;
        this.imageActionUrl = imageActionUrl;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.isLocked = isLocked;
        this.isVideoLoopEnabled = isVideoLoopEnabled;
        this.isVideoMuted = isVideoMuted;
        this.itemId = itemId;
        this.itemType = itemType;
        this.myListItem = myListItem;
        this.preferredStart = preferredStart;
        this.rating = rating;
        this.rowId = rowId;
        this.rowStyle = rowStyle;
        this.start = start;
        this.subtitle = subtitle;
        this.title = title;
        this.video = video;
        this.videoLabel = videoLabel;
    }

    /**
     * Appends the fields in constructor order as name=value pairs. The builder, the last value and
     * the closing parenthesis go to Utils.appendPair, and its result is returned.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeCardModel(channelId=");
        sb.append(this.channelId);
        sb.append(", channelLogo=");
        sb.append(this.channelLogo);
        sb.append(", channelName=");
        sb.append(this.channelName);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", episode=");
        sb.append(this.episode);
        sb.append(", expiration=");
        sb.append(this.expiration);
        sb.append(", externalId=");
        sb.append(this.externalId);
        sb.append(", follow=");
        sb.append(this.follow);
        sb.append(", genres=");
        sb.append(this.genres);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", imageActionType=");
        sb.append(this.imageActionType);
        sb.append(", imageActionUrl=");
        sb.append(this.imageActionUrl);
        sb.append(", imageHeight=");
        sb.append(this.imageHeight);
        sb.append(", imageWidth=");
        sb.append(this.imageWidth);
        sb.append(", isLocked=");
        sb.append(this.isLocked);
        sb.append(", isVideoLoopEnabled=");
        sb.append(this.isVideoLoopEnabled);
        sb.append(", isVideoMuted=");
        sb.append(this.isVideoMuted);
        sb.append(", itemId=");
        sb.append(this.itemId);
        sb.append(", itemType=");
        sb.append(this.itemType);
        sb.append(", myListItem=");
        sb.append(this.myListItem);
        sb.append(", preferredStart=");
        sb.append(this.preferredStart);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", rowId=");
        sb.append(this.rowId);
        sb.append(", rowStyle=");
        sb.append(this.rowStyle);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", video=");
        sb.append(this.video);
        sb.append(", videoLabel=");
        return Utils.appendPair(sb, this.videoLabel, ")");
    }

    /**
     * The enums and primitives are compared with ==, which is exact because each enum constant is
     * a single instance; the other fields go through se.i_2.a. Every field that hashCode mixes is
     * compared here.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeCardModel)) {
            return false;
        }
        HomeCardModel homeCardModel = (HomeCardModel) obj;
        return se.i_2.a(this.channelId, homeCardModel.channelId) &&
                se.i_2.a(this.channelLogo, homeCardModel.channelLogo) &&
                se.i_2.a(this.channelName, homeCardModel.channelName) &&
                se.i_2.a(this.description, homeCardModel.description) &&
                se.i_2.a(this.duration, homeCardModel.duration) &&
                se.i_2.a(this.end, homeCardModel.end) &&
                se.i_2.a(this.episode, homeCardModel.episode) &&
                se.i_2.a(this.expiration, homeCardModel.expiration) &&
                se.i_2.a(this.externalId, homeCardModel.externalId) &&
                se.i_2.a(this.follow, homeCardModel.follow) &&
                se.i_2.a(this.genres, homeCardModel.genres) &&
                se.i_2.a(this.image, homeCardModel.image) &&
                this.imageActionType == homeCardModel.imageActionType &&
                se.i_2.a(this.imageActionUrl, homeCardModel.imageActionUrl) &&
                se.i_2.a(this.imageHeight, homeCardModel.imageHeight) &&
                se.i_2.a(this.imageWidth, homeCardModel.imageWidth) &&
                this.isLocked == homeCardModel.isLocked &&
                this.isVideoLoopEnabled == homeCardModel.isVideoLoopEnabled &&
                this.isVideoMuted == homeCardModel.isVideoMuted &&
                this.itemId == homeCardModel.itemId &&
                this.itemType == homeCardModel.itemType &&
                se.i_2.a(this.myListItem, homeCardModel.myListItem) &&
                se.i_2.a(this.preferredStart, homeCardModel.preferredStart) &&
                se.i_2.a(this.rating, homeCardModel.rating) &&
                se.i_2.a(this.rowId, homeCardModel.rowId) &&
                this.rowStyle == homeCardModel.rowStyle &&
                se.i_2.a(this.start, homeCardModel.start) &&
                se.i_2.a(this.subtitle, homeCardModel.subtitle) &&
                se.i_2.a(this.title, homeCardModel.title) &&
                se.i_2.a(this.video, homeCardModel.video) &&
                se.i_2.a(this.videoLabel, homeCardModel.videoLabel);
    }

    /**
     * Builds a polynomial hash with base 31. Each step adds a field's hash, or 0 for null, and
     * multiplies by 31; the last field is added with no multiply. Example with two fields a and b:
     * hash(a) * 31 + hash(b).
     */
    public final int hashCode() {
        Long channelId = this.channelId;
        int videoLabelHash = 0;
        int channelIdHash = (channelId == null ? 0 : channelId.hashCode()) * 31;
        String channelLogo = this.channelLogo;
        int channelLogoHash = (channelIdHash + (channelLogo == null ? 0 : channelLogo.hashCode())) * 31;
        String channelName = this.channelName;
        int channelNameHash = (channelLogoHash + (channelName == null ? 0 : channelName.hashCode())) * 31;
        String description = this.description;
        int descriptionHash = (channelNameHash + (description == null ? 0 : description.hashCode())) * 31;
        Long duration = this.duration;
        int durationHash = (descriptionHash + (duration == null ? 0 : duration.hashCode())) * 31;
        Date end = this.end;
        int endHash = (durationHash + (end == null ? 0 : end.hashCode())) * 31;
        String episode = this.episode;
        int episodeHash = (endHash + (episode == null ? 0 : episode.hashCode())) * 31;
        Date expiration = this.expiration;
        int expirationHash = (episodeHash + (expiration == null ? 0 : expiration.hashCode())) * 31;
        String externalId = this.externalId;
        int externalIdHash = (expirationHash + (externalId == null ? 0 : externalId.hashCode())) * 31;
        Integer follow = this.follow;
        int followHash = (externalIdHash + (follow == null ? 0 : follow.hashCode())) * 31;
        String genres = this.genres;
        int genresHash = (followHash + (genres == null ? 0 : genres.hashCode())) * 31;
        String image = this.image;
        int imageHash = (genresHash + (image == null ? 0 : image.hashCode())) * 31;
        ImageActionType imageActionType = this.imageActionType;
        int imageActionTypeHash = (imageHash + (imageActionType == null ? 0 : imageActionType.hashCode())) * 31;
        String imageActionUrl = this.imageActionUrl;
        int imageActionUrlHash = (imageActionTypeHash + (imageActionUrl == null ? 0 : imageActionUrl.hashCode())) * 31;
        Integer imageHeight = this.imageHeight;
        int imageHeightHash = (imageActionUrlHash + (imageHeight == null ? 0 : imageHeight.hashCode())) * 31;
        Integer imageWidth = this.imageWidth;
        int imageWidthHash = (imageHeightHash + (imageWidth == null ? 0 : imageWidth.hashCode())) * 31;
        // Each boolean adds 1 when true and 0 when false.
        int isLocked = this.isLocked ? 1 : 0;
        int isLockedHash = (imageWidthHash + isLocked) * 31;
        int isVideoLoopEnabled = this.isVideoLoopEnabled ? 1 : 0;
        int isVideoLoopEnabledHash = (isLockedHash + isVideoLoopEnabled) * 31;
        int isVideoMuted = this.isVideoMuted ? 1 : 0;
        int isVideoMutedHash = (isVideoLoopEnabledHash + isVideoMuted) * 31;
        long itemId = this.itemId;
        // Folds the long itemId into an int by XORing its high and low 32 bits, then multiplies by
        // 31 and adds itemType's hash. Example: itemId 5 folds to 5, and itemId 2^32 folds to 1.
        int itemTypeHash = (this.itemType.hashCode() + ((isVideoMutedHash + ((int) (itemId ^ (itemId >>> 32)))) * 31)) * 31;
        MyListItem myListItem = this.myListItem;
        int myListItemHash = (itemTypeHash + (myListItem == null ? 0 : myListItem.hashCode())) * 31;
        Date preferredStart = this.preferredStart;
        int preferredStartHash = (myListItemHash + (preferredStart == null ? 0 : preferredStart.hashCode())) * 31;
        Integer rating = this.rating;
        int ratingHash = (preferredStartHash + (rating == null ? 0 : rating.hashCode())) * 31;
        Long rowId = this.rowId;
        // Uses the same nesting for rowId and rowStyle: rowId is added and multiplied, then
        // rowStyle's hash is added with no null check.
        int rowStyleHash = (this.rowStyle.hashCode() + ((ratingHash + (rowId == null ? 0 : rowId.hashCode())) * 31)) * 31;
        Date start = this.start;
        int startHash = (rowStyleHash + (start == null ? 0 : start.hashCode())) * 31;
        String subtitle = this.subtitle;
        int subtitleHash = (startHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        String title = this.title;
        int titleHash = (subtitleHash + (title == null ? 0 : title.hashCode())) * 31;
        String video = this.video;
        int videoHash = (titleHash + (video == null ? 0 : video.hashCode())) * 31;
        String videoLabel = this.videoLabel;
        // videoLabel is added last with no trailing multiply, and counts as 0 when it is null.
        if (videoLabel != null) {
            videoLabelHash = videoLabel.hashCode();
        }
        return videoHash + videoLabelHash;
    }

    /** Returns a new model that includes the same content, but is based on a different [myListItem]. */
    public static HomeCardModel withMyListItem(HomeCardModel homeCardModel, MyListItem myListItem) {
        // Copies every other field by reference, so the new model shares its Date instances with
        // homeCardModel.
        Long channelId = homeCardModel.channelId;
        String channelLogo = homeCardModel.channelLogo;
        String channelName = homeCardModel.channelName;
        String description = homeCardModel.description;
        Long duration = homeCardModel.duration;
        Date end = homeCardModel.end;
        String episode = homeCardModel.episode;
        Date expiration = homeCardModel.expiration;
        String externalId = homeCardModel.externalId;
        Integer follow = homeCardModel.follow;
        String genres = homeCardModel.genres;
        String image = homeCardModel.image;
        ImageActionType imageActionType = homeCardModel.imageActionType;
        String imageActionUrl = homeCardModel.imageActionUrl;
        Integer imageHeight = homeCardModel.imageHeight;
        Integer imageWidth = homeCardModel.imageWidth;
        boolean isLocked = homeCardModel.isLocked;
        boolean isVideoLoopEnabled = homeCardModel.isVideoLoopEnabled;
        boolean isVideoMuted = homeCardModel.isVideoMuted;
        long itemId = homeCardModel.itemId;
        ItemType itemType = homeCardModel.itemType;
        Date preferredStart = homeCardModel.preferredStart;
        Integer rating = homeCardModel.rating;
        Long rowId = homeCardModel.rowId;
        RowStyle rowStyle = homeCardModel.rowStyle;
        // Only myListItem differs from the source model, and it is stored exactly as passed.
        return new HomeCardModel(channelId, channelLogo, channelName, description, duration, end, episode, expiration, externalId, follow, genres, image, imageActionType, imageActionUrl, imageHeight, imageWidth, isLocked, isVideoLoopEnabled, isVideoMuted, itemId, itemType, myListItem, preferredStart, rating, rowId, rowStyle, homeCardModel.start, homeCardModel.subtitle, homeCardModel.title, homeCardModel.video, homeCardModel.videoLabel);
    }
}
