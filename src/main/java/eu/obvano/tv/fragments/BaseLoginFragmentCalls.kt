package eu.obvano.tv.fragments

import analytics.AnalyticsSource
import app.model.ItemType
import app.tv.ui.BaseLoginFragment
import app.tv.ui.NavControllerProvider
import app.tv.ui.PreviewRowsFragment
import eu.obvano.data.model.RecommendationRowType

/**
 * BaseLoginFragment.navigate as the Kotlin screens call it: content clicks in the rows fragment
 * are reported by this screen, transparent as given, and the NavController comes from
 * ownerProvider (by default this fragment's own).
 */
internal fun BaseLoginFragment.navigate(
    targetFragment: PreviewRowsFragment,
    transparent: Boolean = false,
    ownerProvider: Function0<Any?> = NavControllerProvider(this),
) = BaseLoginFragment.navigate(this, targetFragment, transparent, ownerProvider, 0)

/**
 * BaseLoginFragment.sendContentEventWithDefaults as the Kotlin screens call it; the series name is
 * always sent as null.
 */
internal fun BaseLoginFragment.sendContentEventWithDefaults(
    itemType: ItemType,
    itemId: Long,
    source: AnalyticsSource?,
    episodeNumber: Long? = null,
    recommendationRow: RecommendationRowType? = null,
) = sendContentEvent(itemType, itemId, source, null, episodeNumber, recommendationRow)

/** [navigate] under the name and argument names the VOD screen calls it by. */
internal fun BaseLoginFragment.setUpRowsFragment(
    targetFragment: PreviewRowsFragment,
    transparent: Boolean = false,
    navController: Function0<Any?> = NavControllerProvider(this),
) = navigate(targetFragment, transparent, navController)
