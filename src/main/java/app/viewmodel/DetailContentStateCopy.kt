package app.viewmodel

import app.model.ListAction
import app.model.PlayButtonState
import app.model.RecordingState
import app.tv.DetailContentState

/**
 * A copy of the detail state with the button fields the add and remove helpers change; every
 * other field is kept. The my-list button state goes by three names in those helpers
 * (listAction, action, playButtonState); the last one given wins. The play button's own state is
 * playButton (the detail load hands it the purchase page).
 */
internal fun DetailContentState.copy(
    isPlayButtonEnabled: Boolean = this.isPlayButtonEnabled,
    listAction: ListAction? = this.myListButtonState,
    action: ListAction? = listAction,
    playButtonState: ListAction? = action,
    recordingState: RecordingState? = this.recordingButtonState,
    playButton: PlayButtonState? = this.playButtonState,
): DetailContentState = DetailContentState(
    actors, categoryId, categoryName, channelLogo, desc, directors, duration, episode, expiration, genres,
    image, imageWidescreen, imdbId, imdbRating, isMyListReminderAllowed, isPlayButtonEnabled,
    isRecordingButtonVisible, itemId, itemType, playButtonState, origin, playbackParams,
    playButton, previewStream, rating, recommendationRows, recordingState, released, shareText,
    start, subtitle, title
)
