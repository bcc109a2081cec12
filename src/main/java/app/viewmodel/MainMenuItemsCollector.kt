/*
 * Rebuilds the main menu each time the notification list changes. The collector reads the view
 * model's portal, isEnabled flag and repository, appends items in a fixed order, and replaces the
 * state value with the new list. Most items need a portal, and isEnabled shows a section even when
 * the portal does not list it.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.model.AppNotification
import app.model.ChannelType
import eu.obvano.data.model.PortalSection

internal class MainMenuItemsCollector(private val viewModel: MainMenuViewModel) :
    FlowCollector<List<AppNotification>> {

    override suspend fun emit(value: List<AppNotification>) {
        val s = viewModel.state
        val r = viewModel.repository
        val isEnabled = viewModel.isEnabled
        val portal = viewModel.portal
        val items = mutableListOf<MainMenuItem>()

        if (portal != null && (isEnabled || PortalSection.Notifications in portal.sections) || "acmeGooglePlayStore".equals("AtvLauncher", ignoreCase = true)) {
            // isUnread is true when any notification is unread, and focus is enabled only when
            // there is at least one notification.
            items.add(
                MainMenuItem.Notifications(
                    isUnread = value.any { !it.isRead },
                    enableFocus = value.isNotEmpty()
                )
            )
        }

        if (portal != null) {
            items.add(MainMenuItem.Search)
        }

        // Without a homeUrl the Info item still appears, with a null URL.
        if (portal != null && (isEnabled || PortalSection.Home in portal.sections)) {
            items.add(
                MainMenuItem.Info(
                    portal.homeUrl?.let {
                        // The first Ethernet address is preferred, then the first Wi-Fi address;
                        // with neither, the literal text "null" goes into the URL, and the same
                        // happens for a missing MAC.
                        val ip = r.getEthernetAddresses().firstOrNull() ?: r.getWifiAddresses().firstOrNull()
                        ?: "null"
                        val mac = r.getMacAddresses().firstOrNull() ?: "null"
                        // Fills in the placeholders of the home URL template
                        it.replace("{\$brand}", "examplebrand")
                            .replace(
                                "{\$installationId}",
                                viewModel.settingsRepository.getInstallationId()
                            )
                            .replace("{\$ip}", ip)
                            .replace("{\$mac}", mac)
                    }
                )
            )
        }

        if (portal != null) {
            // Radios depend on Live. They are listed only inside the Live branch, and only then
            // does Live get the Channel type. Guide follows Live whenever Live is shown.
            val showRadios = isEnabled || PortalSection.Radios in portal.sections

            if (isEnabled || PortalSection.Live in portal.sections) {
                items.add(
                    MainMenuItem.Live(
                        channelType = if (showRadios) ChannelType.Channel else null,
                        fallbackUrl = portal.liveUrl
                    )
                )

                if (showRadios) {
                    items.add(MainMenuItem.Radios)
                }

                items.add(MainMenuItem.Guide)
            }
        }

        if (portal != null && (isEnabled || PortalSection.Recordings in portal.sections)) {
            items.add(MainMenuItem.Recordings(fallbackUrl = portal.recordingsUrl))
        }
        if (portal != null && (isEnabled || PortalSection.Vod in portal.sections)) {
            items.add(MainMenuItem.Vod(fallbackUrl = portal.vodUrl))
        }
        if (portal != null && "acmeGooglePlayStore".equals("AospLauncher", ignoreCase = true)) {
            items.add(MainMenuItem.AospLauncher)
        } else if ("acmeGooglePlayStore".equals("AtvLauncher", ignoreCase = true)) {
            items.add(MainMenuItem.AtvLauncher)
        }

        // Settings is appended last in every case, so the list is never empty. Assigning the whole
        // list replaces the previous menu.
        items.add(MainMenuItem.Settings)
        s.value = items
    }
}
