package eu.obvano.tv.fragments

import app.viewmodel.SearchViewModel

/** Binds the search screen to this view model's state while its view is started (BindUiCoroutine2). */
internal suspend fun SearchViewModel.bindUiCoroutine(fragment: SearchFragment) = BindUiCoroutine2(fragment)()
