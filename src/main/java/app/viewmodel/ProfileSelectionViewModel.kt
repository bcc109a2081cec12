package app.viewmodel

/** The name the profile selection flow body gives ProfileListViewModel. */
typealias ProfileSelectionViewModel = ProfileListViewModel
