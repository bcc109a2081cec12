package util

/** The DVB region route (apputils.buildRoute), under the name the region screen navigates with. */
fun buildRegionRoute(remainingNetworks: List<String>, network: String, uiStyle: Int): String =
    apputils.buildRoute(remainingNetworks, network, uiStyle)
