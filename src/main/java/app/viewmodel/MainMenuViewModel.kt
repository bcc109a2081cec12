package app.viewmodel

/** PortalViewModel under the name the main menu helpers use. */
typealias MainMenuViewModel = PortalViewModel
