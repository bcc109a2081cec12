/*
 * Routes Leanback item clicks for a dozen TV screens through one listener. The constructor's kind
 * picks a branch, the branch casts the held fragment to its screen type, and the clicked item's
 * class picks the action; for cards, the ItemType ordinal also decides. Most actions record a
 * content event through BaseLoginFragment.sendContentEventWithDefaults and then navigate by route
 * string or URI, hand playback to a controller, toggle favorites, update a selection holder,
 * dismiss or open a notification, or post a fragment result. Work runs synchronously on the click,
 * except where a branch launches a coroutine in a view-model or view-lifecycle scope. Kind and
 * fragment must agree, because each branch's cast otherwise fails at click time.
 */
package app.tv.ui

import app.player.youtube.ChangeAudioAction
import app.player.youtube.SkipToLiveAction
import analytics.AnalyticsSource
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.model.rows.CategoryModel
import app.model.rows.ChannelCardModel
import app.model.rows.CustomListRow
import app.model.rows.EventCardModel
import app.model.rows.HomeCardModel
import app.model.rows.HomeListItem
import app.model.AppInfo
import app.model.ItemType
import eu.obvano.data.model.TrackType
import eu.obvano.data.model.Profile
import eu.obvano.player.PlaybackTarget
import eu.obvano.player.channelIdOf
import eu.obvano.player.secondaryIdOf
import eu.obvano.tv.fragments.AppsFragment
import eu.obvano.tv.fragments.ChannelsFragment
import eu.obvano.tv.fragments.FavoriteChannelsFragment
import eu.obvano.tv.fragments.MainFragment
import eu.obvano.tv.fragments.MainMenuFragment
import eu.obvano.tv.fragments.NextPlaybackItemsFragment
import eu.obvano.tv.fragments.NotificationsFragment
import eu.obvano.tv.fragments.PlaybackFragment
import eu.obvano.tv.fragments.ProfileSelectionFragment
import eu.obvano.tv.fragments.TvChannelCategoriesFragment
import eu.obvano.tv.fragments.TvEventsFragment
import eu.obvano.tv.fragments.YouTubePlayerFragment
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import app.viewmodel.FavoriteChannelCardModel
import app.viewmodel.addChannelToFavorites
import app.viewmodel.removeChannelFromFavorites
import app.viewmodel.MainMenuItem as MainMenuSection
import nav.NavUtils
import app.presenters.NotificationPresenter
import app.navigation.pinRoute
import app.navigation.playerUri
import app.navigation.youTubeRoute
import utils.AsyncDifferObjectAdapter
import androidx.leanback.widget.Action
import androidx.leanback.widget.PlaybackControlsRow

/**
 * Pairs a screen selector with its fragment for the whole life of the listener. A kind that
 * doesn't match the fragment's class makes every click throw ClassCastException from the cast in
 * that kind's branch.
 */
class ClickDispatcher(
    val kind: Int,
    val fragment: Fragment
) : OnItemViewClickedListener {
    /**
     * All four arguments are nullable. Items of a class a branch does not test for are ignored,
     * except in kinds 4 and 10, which forward every click onward after their own handling. Kind 8
     * and the fallback branch dereference row with !! when a HomeCardModel is clicked.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // The kind selects which fragment's item clicks this listener handles
        when (kind) {
            // Kind 0, the app grid: clicking an AppInfo launches that app's main activity.
            0 -> {
                val frag = fragment as AppsFragment
                when (item) {
                    is AppInfo -> {
                        // No intent is built and nothing starts when frag.P() returns false.
                        if (!frag.P()) return
                        val activityInfo = item.activityInfo
                        val pkg = activityInfo.applicationInfo.packageName
                        // The component is the clicked activity's own package plus its class name,
                        // so that exact activity is started; FLAG_ACTIVITY_NEW_TASK puts it in a
                        // task of its own.
                        val intent = Intent.makeMainActivity(ComponentName(pkg, activityInfo.name))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        frag.startActivity(intent)
                    }
                }
            }
            // Kind 1, the channel list: a channel card records a ChannelPlayback event and opens
            // the player on that channel.
            1 -> {
                val frag = fragment as ChannelsFragment
                when (item) {
                    is ChannelCardModel -> {
                        val channelId = item.channelId
                        // The event is sent before the activity lookup, with null row id and row
                        // type, so it is recorded even when the fragment has no activity and no
                        // navigation follows.
                        BaseLoginFragment.sendContentEventWithDefaults(frag, ItemType.Channel, item.channelId, AnalyticsSource.ChannelPlayback, null, null, 56)
                        frag.activity?.let {
                            val navController = NavUtils.findNavController(it)
                            // playerUri gets only the channel id and the Channel type, with no
                            // date.
                            navController.navigate(playerUri(channelId, ItemType.Channel))
                        }
                    }
                }
            }
            // Kind 2, the favorites editor: a click flips the card's favorite state, based on its
            // current isInFavorites value.
            2 -> {
                val frag = fragment as FavoriteChannelsFragment
                when (item) {
                    is FavoriteChannelCardModel -> {
                        val isInFavorites = item.isInFavorites
                        val channelId = item.channelId
                        val viewModel = frag.viewModel
                        // Both paths run on the view model's own dispatcher inside viewModelScope,
                        // so the change is not tied to this fragment's view but is cancelled when
                        // the view model is cleared. The click returns before the change lands.
                        if (isInFavorites) {
                            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                                viewModel.removeChannelFromFavorites(channelId)
                            }
                        } else {
                            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                                viewModel.addChannelToFavorites(channelId)
                            }
                        }
                    }
                }
            }
            // Kind 3, the main screen: choosing a menu section collapses the menu and then moves
            // focus to the content view.
            3 -> {
                val frag = fragment as MainFragment
                when (item) {
                    is MainMenuSection -> {
                        frag.setMenuExpanded(false, true)
                        frag.binding.content.requestFocus()
                    }
                }
            }
            // Kind 4, the menu grid: stores the clicked section as selected and passes both the
            // old and the new entry's positions to the adapter.
            4 -> {
                val frag = fragment as MainMenuFragment.GridFragment
                when (item) {
                    is MainMenuSection -> {
                        // The previous selection is read before the new one is stored. Reading it
                        // after the assignment would return the clicked item, and the old entry
                        // would never be passed on.
                        val selected = frag.routeHolder.selectedSection
                        frag.routeHolder.selectedSection = item
                        if (selected != null) {
                            // The lookup matches by id rather than by identity, so it finds the
                            // old entry even if the list now holds a different instance.
                            // indexOfFirst gives -1 when nothing matches, and that -1 is passed
                            // along.
                            val previousIndex = frag.adapter.unmodifiableList<MainMenuSection>().indexOfFirst { it.id == selected.id }
                            frag.adapter.b(previousIndex, 1)
                        }
                        // indexOf uses equals on the clicked item. For example, moving from the
                        // section at index 2 to the one at index 5 calls b with 2 and then with 5,
                        // each with a count of 1.
                        val idx2 = frag.adapter.indexOf(item)
                        frag.adapter.b(idx2, 1)
                    }
                }
                // Runs for every clicked item, not only sections, and after the selection update,
                // so the grid's own listener already sees the new selectedSection.
                frag.onItemViewClickedListener?.onItemClicked(itemViewHolder, item, rowViewHolder, row)
            }
            // Kind 5, the next-up row shown during playback: each card kind plays through the
            // fragment's playbackController when one exists, and otherwise by navigating to the
            // player route.
            5 -> {
                val frag = fragment as NextPlaybackItemsFragment
                when (item) {
                    is HomeCardModel -> {
                        val itemType = item.itemType
                        val controller = frag.playbackController
                        // Branches on the ItemType ordinal. Ordinals other than 9, 10 and 8 do
                        // nothing at all, and no event is recorded for them.
                        when (itemType.ordinal) {
                            9 -> {
                                val programId = item.channelId
                                // This branch reads the card's channelId, not its itemId, and
                                // plays that channel at item.date. A null channelId skips both the
                                // event and playback.
                                programId?.let { pid ->
                                    val channelId = pid.toLong()
                                    BaseLoginFragment.sendContentEventWithDefaults(frag, item.itemType, item.itemId, AnalyticsSource.EventPlayback, null, null, 56)
                                    // The run block always yields true, so handled is false only
                                    // when controller is null and the ?: false applies.
                                    val handled = controller?.run {
                                        playTvProgram(channelId, item.date)
                                        true
                                    } ?: false
                                    // The fallback for a missing controller navigates to the
                                    // player route built from the same channel id and date.
                                    if (!handled) {
                                        val navController = NavUtils.findNavController(frag)
                                        val directUri = playerUri(channelId, ItemType.Channel, item.date)
                                        navController.navigate(directUri)
                                    }
                                }
                            }
                            // Ordinal 10 plays the card's itemId as a VOD, passing false, with the
                            // same controller-or-route fallback.
                            10 -> {
                                val programId = item.itemId
                                BaseLoginFragment.sendContentEventWithDefaults(frag, item.itemType, item.itemId, AnalyticsSource.VodPlayback, null, null, 56)
                                val handled = controller?.run {
                                    playVod(programId, false)
                                    true
                                } ?: false
                                if (!handled) {
                                    val navController = NavUtils.findNavController(frag)
                                    val directUri = playerUri(item.itemId, ItemType.VOD)
                                    navController.navigate(directUri)
                                }
                            }
                            // Ordinal 8 does the same for a recording through playRecording, again
                            // with the route fallback.
                            8 -> {
                                val programId = item.itemId
                                BaseLoginFragment.sendContentEventWithDefaults(frag, item.itemType, item.itemId, AnalyticsSource.RecordingPlayback, null, null, 56)
                                val handled = controller?.run {
                                    playRecording(programId, false)
                                    true
                                } ?: false
                                if (!handled) {
                                    val navController = NavUtils.findNavController(frag)
                                    val directUri = playerUri(item.itemId, ItemType.Recording)
                                    navController.navigate(directUri)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Kind 6, the notifications screen: handles a clear-all placeholder and the individual
            // notification cards.
            6 -> {
                val frag = fragment as NotificationsFragment
                when {
                    // The placeholder dismisses, one by one, each NotificationItem in the grid
                    // adapter's current list whose notification is a TV recommendation. Other
                    // notifications stay. syncNotifications then runs in the view lifecycle scope,
                    // so it is cancelled if the view is destroyed first.
                    item is HomeListItem.PlaceholderItem -> {
                        // The cast throws if the grid's adapter is not an
                        // AsyncDifferObjectAdapter.
                        for (listItem in (frag.gridFragment.adapter as AsyncDifferObjectAdapter<*>).currentList) {
                            if (listItem is HomeListItem.NotificationItem) {
                                val notif = listItem.notification
                                if (notif.isTvRecommendation) {
                                    frag.dismissNotification(notif)
                                }
                            }
                        }
                        frag.viewLifecycleOwner.lifecycleScope.launch {
                            frag.syncNotifications()
                        }
                    }
                    (itemViewHolder is NotificationPresenter.NotificationViewHolder && item is HomeListItem.NotificationItem) ->
                        if (itemViewHolder.cardView.isDismissSelected) {
                            // When the card's dismiss control is selected, a recommendation is
                            // dismissed at once. Any other notification is removed through
                            // dismissNotificationItem in a coroutine tied to the view lifecycle.
                            val notif = item.notification
                            if (notif.isTvRecommendation) {
                                frag.dismissNotification(notif)
                            } else {
                                frag.viewLifecycleOwner.lifecycleScope.launch {
                                    frag.dismissNotificationItem(item)
                                }
                            }
                        } else {
                            // Without the dismiss control selected, the click opens the
                            // notification instead.
                            val notif = item.notification
                            if (notif.isTvRecommendation) {
                                // A recommendation is opened by an OPEN_NOTIFICATION broadcast
                                // limited to the TV recommendations package, carrying the
                                // notification key as sbn_key. Because context is null-checked, a
                                // detached fragment sends nothing.
                                val broadcastIntent = Intent("com.android.tv.action.OPEN_NOTIFICATION").apply {
                                    `package` = "com.google.android.tvrecommendations"
                                    putExtra("sbn_key", notif.key)
                                }
                                frag.context?.sendBroadcast(broadcastIntent)
                            } else {
                                val deepLinkUrl = notif.url
                                // A null, empty or whitespace-only URL makes the click do nothing.
                                if (!deepLinkUrl.isNullOrBlank()) {
                                    // requireActivity throws if the fragment is no longer attached
                                    // to an activity.
                                    val navController = NavUtils.findNavController(frag.requireActivity())
                                    val deepLinkUri = Uri.parse(deepLinkUrl)
                                    // A URL that matches a deep link declared in the navigation
                                    // graph is navigated to directly. Any other URL goes to the
                                    // web_view route.
                                    if (navController.graph.hasDeepLink(deepLinkUri)) {
                                        navController.navigate(deepLinkUri)
                                    } else {
                                        // Uri.encode escapes "/", "?", "=" and "&", so the whole
                                        // URL stays a single route argument. For example,
                                        // "a/b?c=d" becomes "a%2Fb%3Fc%3Dd".
                                        navController.navigate("web_view/${Uri.encode(deepLinkUrl)}")
                                    }
                                }
                            }
                        }
                }
            }
            // Kind 7, the playback controls: three actions open the track selection route, for
            // audio, text or video tracks respectively.
            7 -> {
                val frag = fragment as PlaybackFragment
                // The player or its stream state may be absent, and both ids then fall back to 0.
                val streamValue = frag.player?.streamState?.value
                val streamPos = streamValue?.let { channelIdOf(it) } ?: 0L
                // vod_id is non-zero only for a Vod target. A Vod with vodId 42 gives vod_id=42;
                // any other target gives vod_id=0, and channel_id comes from channelIdOf, or 0
                // when that returns null.
                val vodPos = (streamValue as? PlaybackTarget.Vod)?.vodId ?: 0L
                when (item) {
                    is ChangeAudioAction -> {
                        // navigate is skipped when navController is null, but
                        // onControlsHidden(true) still runs afterwards.
                        frag.navController?.navigate("track_selection?track_type=${TrackType.Audio}&channel_id=${streamPos}&vod_id=${vodPos}")
                        frag.onControlsHidden(true)
                    }
                    is PlaybackControlsRow.ClosedCaptioningAction -> {
                        frag.navController?.navigate("track_selection?track_type=${TrackType.Text}&channel_id=${streamPos}&vod_id=${vodPos}")
                        frag.onControlsHidden(true)
                    }
                    is PlaybackControlsRow.HighQualityAction -> {
                        frag.navController?.navigate("track_selection?track_type=${TrackType.Video}&channel_id=${streamPos}&vod_id=${vodPos}")
                        frag.onControlsHidden(true)
                    }
                }
            }
            // Kind 8, the player screen: handles transport actions and cards from its content
            // rows.
            8 -> {
                val frag = fragment as PlaybackScreenFragment
                when (item) {
                    is Action -> {
                        when (item) {
                            is PlaybackControlsRow.SkipNextAction -> {
                                // Any running secondaryJob is cancelled before the checks. A
                                // pending skip is therefore stopped even if this click finds
                                // nothing to play.
                                val controller = frag.playerController
                                controller.secondaryJob?.cancel()
                                val target = controller.streamState.value
                                if (target != null) {
                                    val streamId = channelIdOf(target)
                                    if (streamId != null) {
                                        val channelId = streamId
                                        val numericId = secondaryIdOf(target)
                                        if (numericId != null) {
                                            val secondaryId = numericId
                                            // The new job needs both a channel id and a secondary
                                            // id from the current target. It is stored in
                                            // secondaryJob so that the next skip click can cancel
                                            // it.
                                            controller.secondaryJob = controller.jobScope.launch(controller.scope) {
                                                controller.playChannel(channelId, secondaryId)
                                            }
                                        }
                                    }
                                }
                            }
                            is PlaybackControlsRow.SkipPreviousAction -> {
                                val controller = frag.playerController
                                controller.secondaryJob?.cancel()
                                val target = controller.streamState.value
                                if (target != null) {
                                    val streamId = channelIdOf(target)
                                    if (streamId != null) {
                                        val channelId = streamId
                                        // Only a Tv target carries eventStart. Any other target,
                                        // or a Tv target without one, leaves playback alone after
                                        // the cancel.
                                        val eventStart = (target as? PlaybackTarget.Tv)?.eventStart
                                        if (eventStart != null) {
                                            controller.secondaryJob = controller.jobScope.launch(controller.scope) {
                                                controller.playProgram(channelId, eventStart)
                                            }
                                        }
                                    }
                                }
                            }
                            is SkipToLiveAction -> {
                                // Skip to live restarts the controller's current item only when
                                // its type is Channel. A null itemId or any other type does
                                // nothing, and this action does not cancel secondaryJob.
                                val controller = frag.playerController
                                val itemId = controller.itemId
                                if (itemId != null) {
                                    val itemTypeVal = controller.itemType
                                    if (itemTypeVal == ItemType.Channel) {
                                        controller.startPlayback(itemId, ItemType.Channel, null)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    is HomeCardModel -> {
                        // Controls are hidden first, even for ordinals that end up doing nothing.
                        val playbackFrag = frag.playbackFragment
                        playbackFrag.onControlsHidden(true)
                        // row must be non-null here; a HomeCardModel click without a row throws
                        // NullPointerException.
                        val rowId = row!!.id
                        val customRow = row as? CustomListRow
                        // rowType is recorded only for CustomListRow rows; other rows send null.
                        val rowTypeId = customRow?.rowType
                        val itemType2 = item.itemType
                        val itemId2 = item.itemId
                        val youtubeId = item.videoId
                        // Ordinals 2, 8, 9 and 10 differ only in their analytics source. All of
                        // them open the transparent detail route with the card's id and type.
                        when (itemType2.ordinal) {
                            2 -> {
                                BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.CategoryDetail, rowId, rowTypeId, 8)
                                frag.navController.navigate("detail?item_id=${itemId2}&item_type=${itemType2}&is_transparent=true")
                            }
                            8 -> {
                                BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.RecordingDetail, rowId, rowTypeId, 8)
                                frag.navController.navigate("detail?item_id=${itemId2}&item_type=${itemType2}&is_transparent=true")
                            }
                            9 -> {
                                BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.EventDetail, rowId, rowTypeId, 8)
                                frag.navController.navigate("detail?item_id=${itemId2}&item_type=${itemType2}&is_transparent=true")
                            }
                            10 -> {
                                BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.VodDetail, rowId, rowTypeId, 8)
                                frag.navController.navigate("detail?item_id=${itemId2}&item_type=${itemType2}&is_transparent=true")
                            }
                            // Ordinals 7, 13 and 14 need a non-null videoId. The event is sent
                            // even when the activity turns out to be null and no navigation
                            // happens.
                            7 -> {
                                youtubeId?.let { ytId ->
                                    BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.PornhubPlayback, rowId, rowTypeId, 8)
                                    frag.activity?.let { activity ->
                                        val navController = NavUtils.findNavController(activity)
                                        navController.navigate("pornhub/$ytId", navOptions {
                                            // popUpTo the player route template with inclusive set
                                            // removes the player destination and everything above
                                            // it before the new screen is pushed, so Back does not
                                            // return to the player.
                                            popUpTo("player?item_id={item_id}&item_type={item_type}&date={date}&ignore_follow={ignore_follow}&show_greeting={show_greeting}") {
                                                inclusive = true
                                            }
                                        })
                                    }
                                }
                            }
                            // Works the same way as ordinal 7, with its own route prefix and
                            // analytics source.
                            13 -> {
                                youtubeId?.let { ytId ->
                                    BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.XvideosPlayback, rowId, rowTypeId, 8)
                                    frag.activity?.let { activity ->
                                        val navController = NavUtils.findNavController(activity)
                                        navController.navigate("xvideos/$ytId", navOptions {
                                            popUpTo("player?item_id={item_id}&item_type={item_type}&date={date}&ignore_follow={ignore_follow}&show_greeting={show_greeting}") {
                                                inclusive = true
                                            }
                                        })
                                    }
                                }
                            }
                            // youTubeRoute builds the destination from the item id, the video id
                            // and the title, with the same pop of the player.
                            14 -> {
                                youtubeId?.let { ytId ->
                                    BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.YoutubePlaybackSource, rowId, rowTypeId, 8)
                                    frag.activity?.let { activity ->
                                        val navController = NavUtils.findNavController(activity)
                                        navController.navigate(youTubeRoute(item.itemId, ytId, item.title), navOptions {
                                            popUpTo("player?item_id={item_id}&item_type={item_type}&date={date}&ignore_follow={ignore_follow}&show_greeting={show_greeting}") {
                                                inclusive = true
                                            }
                                        })
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Kind 9, the profile picker: either asks for a PIN or reports the chosen profile.
            9 -> {
                val frag = fragment as ProfileSelectionFragment
                when (item) {
                    is Profile -> {
                        // A PIN is required only when pinCode is non-null and hasPin is set; if
                        // either is missing, the PIN step is skipped.
                        val hasPinCode = item.pinCode != null && item.hasPin
                        if (hasPinCode) {
                            val navController = NavUtils.findNavController(frag)
                            // Profiles that need a PIN go to the PIN route, and this branch posts
                            // no result for them.
                            navController.navigate(pinRoute(item, true))
                        } else {
                            // The request key and the "profile" bundle key must match whatever
                            // listener reads this fragment's result.
                            val bundle = bundleOf("profile" to item)
                            frag.setFragmentResult("ProfileSelectionFragment.onProfileSelected", bundle)
                        }
                    }
                }
            }
            // Kind 10, the channel categories grid: updates the selection holder, notifies its
            // listener on a change and passes both positions to the adapter.
            10 -> {
                val frag = fragment as TvChannelCategoriesFragment.GridFragment
                when (item) {
                    is CategoryModel -> {
                        // The old id is read before the holder is written, so its entry can still
                        // be located afterwards.
                        val prevId = frag.selectionHolder.currentCategoryId
                        val holder = frag.selectionHolder
                        val newId = item.id
                        Logger.d("currentCategoryId: %s", newId)
                        // The listener fires only when the holder's currentCategoryId differs from
                        // the clicked id. Clicking the category that is already current does not
                        // call it.
                        val changed = holder.currentCategoryId != newId
                        holder.channelId = newId
                        if (changed) {
                            holder.listener?.onChannelSelected(newId)
                        }
                        // As in the menu grid, the previous and clicked positions are each passed
                        // to b with a count of 1. An unmatched previous id gives -1.
                        val prevIdx = frag.adapter.unmodifiableList<CategoryModel>().indexOfFirst { it.id == prevId }
                        frag.adapter.b(prevIdx, 1)
                        val currIdx = frag.adapter.indexOf(item)
                        frag.adapter.b(currIdx, 1)
                    }
                }
                // Forwarded for every click, whatever the item's class, after the selection
                // handling. Nothing is forwarded when gridPresenter is null.
                frag.gridPresenter?.onItemClicked(itemViewHolder, item, rowViewHolder, row)
            }
            // Kind 11, the event list: an event card records an EventDetail event and opens the
            // transparent detail route, always typed as TV.
            11 -> {
                val frag = fragment as TvEventsFragment
                when (item) {
                    is EventCardModel -> {
                        val eId = item.id
                        val eType = ItemType.TV
                        BaseLoginFragment.sendContentEventWithDefaults(frag, eType, eId, AnalyticsSource.EventDetail, null, null, 56)
                        val navController = NavUtils.findNavController(frag)
                        navController.navigate("detail?item_id=${eId}&item_type=${eType}&is_transparent=true")
                    }
                }
            }
            else -> {
                // Every kind outside 0 to 11, negative values included, lands here and must be
                // paired with a YouTubePlayerFragment.
                val frag = fragment as YouTubePlayerFragment
                when (item) {
                    is HomeCardModel -> {
                        // Mirrors kind 8's card handling, except that the pop targets the YouTube
                        // route template and ordinal 14 plays in place instead of navigating.
                        val playbackFrag = frag.playbackFragment
                        playbackFrag.onControlsHidden(true)
                        val rowId = row!!.id
                        val customRow = row as? CustomListRow
                        val rowTypeId = customRow?.rowType
                        val itemType2 = item.itemType
                        val itemId2 = item.itemId
                        val youtubeId = item.videoId
                        when (itemType2.ordinal) {
                            2 -> {
                                BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.CategoryDetail, rowId, rowTypeId, 8)
                                frag.navController.navigate("detail?item_id=${itemId2}&item_type=${itemType2}&is_transparent=true")
                            }
                            8 -> {
                                BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.RecordingDetail, rowId, rowTypeId, 8)
                                frag.navController.navigate("detail?item_id=${itemId2}&item_type=${itemType2}&is_transparent=true")
                            }
                            9 -> {
                                BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.EventDetail, rowId, rowTypeId, 8)
                                frag.navController.navigate("detail?item_id=${itemId2}&item_type=${itemType2}&is_transparent=true")
                            }
                            10 -> {
                                BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.VodDetail, rowId, rowTypeId, 8)
                                frag.navController.navigate("detail?item_id=${itemId2}&item_type=${itemType2}&is_transparent=true")
                            }
                            7 -> {
                                youtubeId?.let { ytId ->
                                    BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.PornhubPlayback, rowId, rowTypeId, 8)
                                    frag.activity?.let { activity ->
                                        val navController = NavUtils.findNavController(activity)
                                        navController.navigate("pornhub/$ytId", navOptions {
                                            // Removes the YouTube player destination inclusively,
                                            // so Back from the new screen returns to whatever was
                                            // below it.
                                            popUpTo("youtube/{youtube_id}?item_id={item_id}&title={title}&youtube_channel_name={youtube_channel_name}") {
                                                inclusive = true
                                            }
                                        })
                                    }
                                }
                            }
                            13 -> {
                                youtubeId?.let { ytId ->
                                    BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.XvideosPlayback, rowId, rowTypeId, 8)
                                    frag.activity?.let { activity ->
                                        val navController = NavUtils.findNavController(activity)
                                        navController.navigate("xvideos/$ytId", navOptions {
                                            popUpTo("youtube/{youtube_id}?item_id={item_id}&title={title}&youtube_channel_name={youtube_channel_name}") {
                                                inclusive = true
                                            }
                                        })
                                    }
                                }
                            }
                            // Ordinal 14 reuses the current player: its state is reset first, and
                            // then the switch is launched.
                            14 -> {
                                youtubeId?.let { ytId ->
                                    BaseLoginFragment.sendContentEventWithDefaults(frag, itemType2, itemId2, AnalyticsSource.YoutubePlaybackSource, rowId, rowTypeId, 8)
                                    // Retry state and any visible error are cleared before the new
                                    // video is set, so an error from the previous video does not
                                    // carry over.
                                    val scheduler = frag.retryScheduler
                                    scheduler.reset()
                                    val errorTv = frag.playbackFragment.errorTextView
                                    errorTv.visibility = View.GONE
                                    errorTv.text = null
                                    // The id, title and glue title are set synchronously, so the
                                    // controls show the new video at once. glue may be null, in
                                    // which case only the fragment's title changes.
                                    frag.playbackFragment.setYoutubeId(ytId)
                                    frag.playbackFragment.title = item.title
                                    val glueRef = frag.playbackFragment.glue
                                    glueRef?.setTitle(item.title)
                                    // firstPlaybackEnd is set before the coroutine starts.
                                    // zapToYouTube then runs in the view lifecycle scope with the
                                    // card's itemId and is cancelled if the view is destroyed.
                                    frag.firstPlaybackEnd = true
                                    frag.viewLifecycleOwner.lifecycleScope.launch {
                                        frag.zapToYouTube(itemId2)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
