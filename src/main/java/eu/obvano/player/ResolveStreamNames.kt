package eu.obvano.player

import app.model.ItemType
import java.util.Date

/** resolveStream under the parameter names PlayContinuation passes, in the member's order. */
internal suspend fun PlayerSession.resolveStream(
    itemId: Long,
    itemType: ItemType,
    startTimeMillis: Date?,
    keepPosition: Boolean,
    positionSec: Long?,
    keepItemType: Boolean,
    disableSpecificEncodings: Boolean,
) = resolveStream(itemId, itemType, startTimeMillis, keepPosition, positionSec, keepItemType, disableSpecificEncodings)
