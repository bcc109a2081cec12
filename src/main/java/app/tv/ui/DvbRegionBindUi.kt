package app.tv.ui

/** Binds the DVB region choice while its view is started. */
internal suspend fun DvbRegionSelectionFragment.bindUi() = BindUiSuspend(this).run()
