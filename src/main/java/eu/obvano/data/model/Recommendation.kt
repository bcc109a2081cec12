/*
 * Holds one item of a recommendation row, where every field except id and type is optional.
 * isLocked defaults to false, while the two video flags default to null, so callers can tell an
 * unset flag from false. The alias fields at the end re-expose constructor values under other
 * names and are fixed at construction.
 */
package eu.obvano.data.model

import app.model.ImageActionType
import app.model.ItemType
import eu.obvano.data.network.utils.ForceBoolean
import eu.obvano.data.network.utils.ForceOptionalBoolean
import java.util.Date

/** One item of a recommendation row: a channel, event, VOD, recording or link. */
data class Recommendation(
    @JvmField val id: Long,
    @JvmField val type: ItemType,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val description: String? = null,
    @JvmField val episode: String? = null,
    @JvmField val genres: String? = null,
    @JvmField val rating: Int? = null,
    @JvmField val follow: Int? = null,
    @JvmField val externalId: String? = null,
    @JvmField val eventId: Long? = null,
    @JvmField val channelId: Long? = null,
    @JvmField val channelLogo: String? = null,
    @JvmField val channelName: String? = null,
    @JvmField val image: String? = null,
    @JvmField val imageWidth: Int? = null,
    @JvmField val imageHeight: Int? = null,
    @JvmField val wideImage: String? = null,
    @JvmField val wideImageWidth: Int? = null,
    @JvmField val wideImageHeight: Int? = null,
    @JvmField val imageActionType: ImageActionType? = null,
    @JvmField val imageActionUrl: String? = null,
    @JvmField val start: Date? = null,
    @JvmField val end: Date? = null,
    @JvmField val duration: Long? = null,
    @JvmField val expiration: Date? = null,
    /** Seconds after start at which playback begins. */
    @JvmField val preferredStartOffset: Int? = null,
    @JvmField @ForceBoolean val isLocked: Boolean = false,
    @JvmField val video: String? = null,
    @JvmField val videoLabel: String? = null,
    @JvmField @ForceOptionalBoolean val isVideoLoopEnabled: Boolean? = null,
    @JvmField @ForceOptionalBoolean val isVideoSoundEnabled: Boolean? = null,
) {
    /**
     * copy() rebuilds these aliases from the new id, type, start, end, image and wideImage.
     */
    @JvmField val itemId: Long = id
    @JvmField val itemType: ItemType = type
    @JvmField val startTime: Date? = start
    @JvmField val endTime: Date? = end
    /**
     * posterUrl is the plain image and backdropUrl the wide one; each is null when its source is.
     */
    @JvmField val posterUrl: String? = image
    @JvmField val backdropUrl: String? = wideImage
}
