/*
 * Loads notifications, sorts them into unread, today, yesterday and older groups, and emits them
 * as one flat list of HomeListItem rows. If anything throws, it emits SetError instead.
 */
package app.viewmodel

import android.text.format.DateUtils
import app.model.AppNotification
import app.model.rows.HomeListItem
import app.repository.NotificationFindAllSuspend
import app.viewmodel.NotificationsViewModel.Mutation
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class NotificationsMutator(private val viewModel: NotificationsViewModel) {
  suspend fun invoke(collector: FlowCollector<Mutation>) {
    try {
      val flow = viewModel.notificationsRepository?.let {
        withContext(it.ioDispatcher) {
          NotificationFindAllSuspend(it).invoke()
        }
      } ?: emptyList()
      val unread = arrayListOf<AppNotification>()
      val today = arrayListOf<AppNotification>()
      val yesterday = arrayListOf<AppNotification>()
      val older = arrayListOf<AppNotification>()
      flow.forEach {
        val date = it.date
        // Cases are checked in order, so an unread notification from today goes only into unread.
        when {
          it.isUnread -> unread.add(it)
          DateUtils.isToday(date.time) -> today.add(it)
          // Adding one day moves yesterday's timestamps into today; for example, yesterday at
          // 18:00 plus 24 hours falls today.
          DateUtils.isToday(date.time + TimeUnit.DAYS.toMillis(1)) -> yesterday.add(it)
          else -> older.add(it)
        }
      }
      collector.emit(
        Mutation.SetNotifications(
          arrayListOf<HomeListItem>().apply {
            listOf(
              unread,
              today,
              yesterday,
              older
            ).forEachIndexed { index, list ->
              if (list.isNotEmpty()) {
                // The divider number is the group's position counted from 1: unread 1, today 2,
                // yesterday 3, older 4. An empty group gets no divider and no rows.
                add(HomeListItem.DateDivider(index + 1))
                addAll(list.map { HomeListItem.NotificationItem(it) })
              }
            }
            // The placeholder is added only when at least one row exists.
            if (isNotEmpty()) {
              add(HomeListItem.PlaceholderItem.INSTANCE)
            }
          }
        )
      )
    } catch (e: Throwable) {
      timber.log.Timber.d(e, "Failed to fetch data")
      collector.emit(Mutation.SetError(e))
    }
  }
}
