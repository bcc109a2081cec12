package app.tv.ui

import android.view.View
import androidx.lifecycle.repeatOnLifecycle
import app.model.AppNotification
import app.model.AppNotification.Type as NotificationType
import analytics.LibrarySection
import analytics.ListFlows
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import r9.navControllerFor
import androidx.lifecycle.Lifecycle

/** Coroutine body of [PlayerFragment]'s bindUi: shows incoming notifications and navigates back on cache events. */
internal suspend fun PlayerFragment.bindUi() {
    // Both collectors run in this block, so they start and stop together.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      launch {
        settingsServiceLazy.value.signals.collect(PlayerMessageCollector(this@bindUi))
      }
      launch {
        ListFlows.combinedFlow(listOf(LibrarySection.Cache))
          .collect(PlayerNavigateCollector(this@bindUi))
      }
    }
}

/** Shows notification messages on the playback overlay or starts playback of the notified item. */
private class PlayerMessageCollector(
  private val fragment: PlayerFragment,
) : FlowCollector<AppNotification> {
  override suspend fun emit(value: AppNotification) {
    val message = when (value.type) {
      NotificationType.ErrorIntent,
      NotificationType.Message -> value.message ?: return
      NotificationType.Play -> {
        // A missing value skips playback; Play never shows a message.
        fragment.playerCallbacks.playVod(value.value?.toLong() ?: return)
        return
      }
      else -> return
    }
    val messageTextView = fragment.playbackFragment.messageTextView
    val durationMs = value.duration ?: 10_000L
    // Cancels the timeout of an earlier message so it cannot hide this one early.
    messageTextView.removeCallbacks(messageTextView.timeoutRunnable)
    // The text is replaced even when it won't be shown; visibility is then left as it was.
    messageTextView.text = message
    // Only a non-empty message with a positive duration is shown and scheduled to time out.
    if (message.isNotEmpty() && durationMs > 0L) {
      messageTextView.visibility = View.VISIBLE
      messageTextView.postDelayed(messageTextView.timeoutRunnable, durationMs)
    }
  }
}

/** Navigates back from the player when an event is emitted. */
private class PlayerNavigateCollector(
  private val fragment: PlayerFragment,
) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    // If the fragment has no activity, the event is dropped.
    fragment.activity?.let { it.navControllerFor().popBackStack() }
  }
}
