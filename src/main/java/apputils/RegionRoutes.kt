@file:JvmName("AppUtilsKt")

package apputils

import xd.RemainingNetworksNavType

/**
 * The DVB region route, "dvb_region_selection/{dvb_network}?remaining_dvb_networks=…&uiStyle=…":
 * opens the region choice for [network] and passes on the networks still to choose.
 */
fun buildRoute(remainingNetworks: List<String>, network: String, uiStyle: Int): String =
    "dvb_region_selection/$network?remaining_dvb_networks=" +
        RemainingNetworksNavType.serializeAsValue(ArrayList(remainingNetworks)) + "&uiStyle=$uiStyle"
