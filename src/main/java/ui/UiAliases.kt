package ui

// app.tv.ui classes under the names the channels side menu imports them by.

/** The focus listener of the channels side menu. */
typealias BrowseFocusListener = app.tv.ui.BrowseFocusListener2

/** The posted runnable that hides the channels side menu (kind 1). */
typealias MessageHideRunnable = app.tv.ui.ActionRunnable
