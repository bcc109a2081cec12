package app.tv

/**
 * Stand-in for the app store's update service, which can't be had here: it reports no update
 * available and none required.
 */
object StoreUpdateChecker : UpdateChecker {
    override suspend fun check(): ForceUpdateResult = ForceUpdateResult(false, false)
}
