package viewmodel

import app.viewmodel.FavoriteChannelsLoad
import app.viewmodel.PortalViewModel2

/** The favourite channels view model under the name its screen imports it by. */
typealias PortalViewModel = PortalViewModel2

/** Loads the favourite channels into the state; FavoriteChannelsLoad holds the body. */
suspend fun PortalViewModel2.fetchFavoriteChannels() = FavoriteChannelsLoad(this)()
