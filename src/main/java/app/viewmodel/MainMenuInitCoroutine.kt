/*
 * Suspends while collecting the syncer's notifications, with the upstream running on the IO
 * dispatcher, and rebuilds the menu on each emission.
 */
package app.viewmodel

import kotlinx.coroutines.flow.flowOn

internal suspend fun MainMenuViewModel.initMainMenu() {
    userRepository.syncer.observe()
        .flowOn(userRepository.ioDispatcher)
        .collect(MainMenuItemsCollector(this))
}
