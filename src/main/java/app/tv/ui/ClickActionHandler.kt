/*
 * Turns a click into navigation, with handlerType choosing the kind of target: 0 means a playback
 * fragment whose player title opens as a web-view route, and any other value means a TV guide view
 * holder whose program opens a detail screen. The guide path goes holder → click listener →
 * adapter → placeholder handler → guide fragment, and it ends with no effect at the first null
 * link.
 */
package app.tv.ui

import android.net.Uri
import android.view.View
import analytics.AnalyticsSource
import app.model.ItemType
import app.navigation.NavUtils
import app.tvguide.BaseViewHolder
import app.tvguide.TvGuideAdapter
import eu.obvano.tv.fragments.PlaybackFragment
import eu.obvano.tv.views.TvGuideRecyclerView

class ClickActionHandler(
    private val target: Any,
    private val handlerType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (handlerType) {
            0 -> {
                val fragment = target as PlaybackFragment
                val url = fragment.player?.playerAdapter?.title
                if (url != null) {
                    // Uri.encode keeps slashes or question marks in the title from splitting it
                    // into extra route segments or a query. With no attached activity the click is
                    // dropped.
                    NavUtils.navController(fragment.activity ?: return)
                        .navigate("web_view/${Uri.encode(url)}")
                }
            }

            else -> {
                val tvProgramsViewHolder = target as BaseViewHolder
                val viewClickCallback = tvProgramsViewHolder.clickListener
                if (viewClickCallback != null) {
                    val itemPosition = tvProgramsViewHolder.bindingAdapterPosition

                    val tvProgramsAdapter1 = viewClickCallback.target as TvGuideAdapter
                    val indexPath = tvProgramsAdapter1.getIndexPath(itemPosition)
                    // The adapter's index path is shifted before the lookup. For example, row 5
                    // and item 2 become getProgram(2, 1). A null program ends the click with no
                    // effect.
                    val program = tvProgramsAdapter1.getProgram(
                        indexPath.row - 3,
                        indexPath.item - 1,
                    )
                    program?.let { p ->
                        val placeholderHandler = tvProgramsAdapter1.placeholderHandler
                        if (placeholderHandler != null) {
                            val tvGuideFragment = placeholderHandler.target as TvGuideFragment
                            val recyclerView = tvGuideFragment.binding.tvGuideRecyclerView
                            val findFocus = recyclerView.focusedChild
                            // When a guide cell holds focus, its row and column are recorded on
                            // the fragment and auto-scroll is switched off. The cast assumes the
                            // child's layout params are TvGuideRecyclerView.LayoutParams.
                            if (findFocus != null) {
                                val layoutParams =
                                    findFocus.layoutParams as TvGuideRecyclerView.LayoutParams
                                tvGuideFragment.focusedRow = layoutParams.row
                                tvGuideFragment.focusedColumn = layoutParams.item
                                tvGuideFragment.autoScroll = false
                            }
                            val type = ItemType.TV
                            val id = p.eventId
                            tvGuideFragment.sendContentEvent(
                                type,
                                id,
                                AnalyticsSource.EventDetail,
                            )
                            // Inside the player, the detail route is opened from the fragment's
                            // own controller and marked transparent. Otherwise it goes through the
                            // activity's controller, and a fragment with no activity drops the
                            // click.
                            if (tvGuideFragment.isInPlayer()) {
                                NavUtils.navController(tvGuideFragment)
                                    .navigate("detail?item_id=${id}&item_type=$type&is_transparent=true")
                            } else {
                                NavUtils.navController(tvGuideFragment.activity ?: return)
                                    .navigate(
                                        "detail?item_id=${id}&item_type=$type&is_transparent=false",
                                    )
                            }
                            return
                        }
                    }
                }
                return
            }
        }
    }
}
