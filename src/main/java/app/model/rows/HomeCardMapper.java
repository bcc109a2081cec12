/*
 * Turns a Recommendation, an optional MyListItem and a possibly null RecommendationRow into a
 * HomeCardModel for a home card. The row's style chooses the picture. For the four wide styles the
 * wide image and its size are used when a wide image exists; otherwise the plain image and its
 * size are used. Most other fields are copied across unchanged. The start moved by the preferred
 * offset becomes preferredStart, and a missing row or style becomes RowStyle.Normal.
 */
package app.model.rows;

import app.model.ImageActionType;
import app.model.ItemType;
import app.model.RowStyle;
import eu.obvano.data.model.MyListItem;
import eu.obvano.data.model.Recommendation;
import eu.obvano.data.model.RecommendationRow;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Holds one static mapping method and keeps no state, so calls need no setup or order.
 */
public final class HomeCardMapper {
    /** Converts [Recommendation] to [HomeCardModel]. */
    public static final HomeCardModel toHomeCardModel(Recommendation recommendation, MyListItem myListItem, RecommendationRow recommendationRow) {
        se.i_2.f(recommendation, "recommendation");
        // A null row gives a null style, and a switch on a null enum throws NullPointerException,
        // so null is tested before the switch and marked -1.
        RowStyle rowStyleOrNormal = recommendationRow != null ? recommendationRow.rowStyle : null;

        // 1 to 4 mark the wide row styles, 0 any other style, -1 no row.
        int imageStyleCase;
        if (rowStyleOrNormal == null) {
            imageStyleCase = -1;
        } else {
            switch (rowStyleOrNormal) {
                case FullWidth: {
                    imageStyleCase = 1;
                    break;
                }
                case NormalWide: {
                    imageStyleCase = 2;
                    break;
                }
                case LargeWide: {
                    imageStyleCase = 3;
                    break;
                }
                case SmallWide: {
                    imageStyleCase = 4;
                    break;
                }
                // Normal and every other non-wide style land here and keep the plain image.
                default: {
                    imageStyleCase = 0;
                    break;
                }
            }
        }

        String thumbnailUrl = recommendation.image;
        // The assignment inside the condition tries the wide image first, but only for wide
        // styles; if that is null, the plain image is restored. Example: NormalWide with no
        // wideImage gives image, NormalWide with a wideImage gives wideImage, and a missing row
        // always gives image.
        if ((imageStyleCase == 1 || imageStyleCase == 2 || imageStyleCase == 3 || imageStyleCase == 4) && (thumbnailUrl = recommendation.wideImage) == null) {
            thumbnailUrl = recommendation.image;
        }

        // The style is mapped again for the height choice; this switch gives the same cases as the
        // one above.
        RowStyle rowStyle = recommendationRow != null ? recommendationRow.rowStyle : null;
        int heightStyleCase;
        if (rowStyle == null) {
            heightStyleCase = -1;
        } else {
            switch (rowStyle) {
                case FullWidth: {
                    heightStyleCase = 1;
                    break;
                }
                case NormalWide: {
                    heightStyleCase = 2;
                    break;
                }
                case LargeWide: {
                    heightStyleCase = 3;
                    break;
                }
                case SmallWide: {
                    heightStyleCase = 4;
                    break;
                }
                default: {
                    heightStyleCase = 0;
                    break;
                }
            }
        }
        Integer height = recommendation.imageHeight;
        // The height switches only when a wide image exists, so it stays paired with the URL
        // chosen above.
        if ((heightStyleCase == 1 || heightStyleCase == 2 || heightStyleCase == 3 || heightStyleCase == 4) && recommendation.wideImage != null) {
            height = recommendation.wideImageHeight;
        }

        RowStyle widthRowStyle = recommendationRow != null ? recommendationRow.rowStyle : null;
        int widthStyleCase;
        if (widthRowStyle == null) {
            widthStyleCase = -1;
        } else {
            switch (widthRowStyle) {
                case FullWidth: {
                    widthStyleCase = 1;
                    break;
                }
                case NormalWide: {
                    widthStyleCase = 2;
                    break;
                }
                case LargeWide: {
                    widthStyleCase = 3;
                    break;
                }
                case SmallWide: {
                    widthStyleCase = 4;
                    break;
                }
                default: {
                    widthStyleCase = 0;
                    break;
                }
            }
        }
        Integer width = recommendation.imageWidth;
        // Same rule as for height, so the width matches the chosen image.
        if ((widthStyleCase == 1 || widthStyleCase == 2 || widthStyleCase == 3 || widthStyleCase == 4) && recommendation.wideImage != null) {
            width = recommendation.wideImageWidth;
        }

        Long channelId = recommendation.channelId;
        String channelLogo = recommendation.channelLogo;
        String channelName = recommendation.channelName;
        String description = recommendation.description;
        Long duration = recommendation.duration;
        Date end = recommendation.end;
        String episode = recommendation.episode;
        Date expiration = recommendation.expiration;
        String externalId = recommendation.externalId;
        Integer follow = recommendation.follow;
        String genres = recommendation.genres;
        ImageActionType imageActionType = recommendation.imageActionType;
        String imageActionUrl = recommendation.imageActionUrl;
        Integer imageHeight = height;
        Integer imageWidth = width;
        boolean isLocked = recommendation.isLocked;
        boolean isVideoLoopEnabled = se.i_2.a(recommendation.isVideoLoopEnabled, Boolean.TRUE);
        boolean isVideoMuted = se.i_2.a(recommendation.isVideoSoundEnabled, Boolean.FALSE);
        long itemId = recommendation.itemId;
        ItemType itemType = recommendation.itemType;
        Date preferredStart = recommendation.start;
        if (preferredStart != null) {
            // Shift a copy, so the recommendation's start stays as it is.
            preferredStart = new Date(preferredStart.getTime());
            // The offset is in seconds and is turned into milliseconds; a null offset adds
            // nothing. Example: a start of 10:00:00 with offset 90 gives a preferredStart of
            // 10:01:30.
            long time = preferredStart.getTime();
            Integer offset = recommendation.preferredStartOffset;
            preferredStart.setTime(time + TimeUnit.SECONDS.toMillis(offset != null ? offset.intValue() : 0));
        } else {
            preferredStart = null;
        }
        Integer rating = recommendation.rating;
        // rowId is null when there is no row; otherwise it is the row's id, boxed.
        Long rowId = recommendationRow != null ? Long.valueOf(recommendationRow.id) : null;
        RowStyle cardRowStyle = recommendationRow != null ? recommendationRow.rowStyle : null;
        // HomeCardModel.hashCode calls rowStyle.hashCode(), so a missing row or style falls back
        // to Normal instead of passing null.
        if (cardRowStyle == null) {
            cardRowStyle = RowStyle.Normal;
        }
        // The card gets both the moved preferredStart and the unmoved recommendation.start. Image,
        // height and width are the wide-aware picks made above. myListItem is passed through as
        // given.
        return new HomeCardModel(channelId, channelLogo, channelName, description, duration, end, episode, expiration, externalId, follow, genres, thumbnailUrl, imageActionType, imageActionUrl, imageHeight, imageWidth, isLocked, isVideoLoopEnabled, isVideoMuted, itemId, itemType, myListItem, preferredStart, rating, rowId, cardRowStyle, recommendation.start, recommendation.subtitle, recommendation.title, recommendation.video, recommendation.videoLabel);
    }
}
