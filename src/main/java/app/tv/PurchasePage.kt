package app.tv

import app.model.PlayButtonState
import app.repository.SmsRepository
import app.viewmodel.copy
import org.koin.core.context.GlobalContext

/**
 * The state with the portal's purchase page and the page that ends a purchase handed to a play
 * button that asks for purchase, as the detail screen's Buy action opens them; any other state is
 * returned as it is.
 */
internal suspend fun DetailContentState.withPurchasePage(): DetailContentState {
    val purchase = playButtonState as? PlayButtonState.PurchaseRequired ?: return this
    val portal = GlobalContext.get().get<SmsRepository>().getPortal()
    return copy(playButton = PlayButtonState.PurchaseRequired(purchase.alertTitle, purchase.alertMessage, portal.purchaseUrl, portal.purchaseCloseUrl))
}
