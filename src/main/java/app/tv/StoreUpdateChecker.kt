package app.tv

/**
 * Stand-in for the app store's update service, which can't be had here. The store holds the
 * newest version it publishes and the oldest one it still lets run; an update is available when
 * the newest is above the installed version, and required when the oldest allowed is. Both start
 * at the installed version, so the store reports no update until a version is published to it
 * (as a test does).
 */
object StoreUpdateChecker : UpdateChecker {
    /** The installed version, as the app names itself to the servers (HeadersInterceptor). */
    const val INSTALLED_VERSION = "2.7.16"

    @Volatile
    @JvmStatic
    var latestVersion: String = INSTALLED_VERSION

    @Volatile
    @JvmStatic
    var minimumVersion: String = INSTALLED_VERSION

    override suspend fun check(): ForceUpdateResult {
        val isUpdateRequired = isAboveInstalled(minimumVersion)
        return ForceUpdateResult(isUpdateRequired || isAboveInstalled(latestVersion), isUpdateRequired)
    }

    /** Compares dotted version numbers part by part ("2.10" is above "2.9"). */
    private fun isAboveInstalled(version: String): Boolean {
        val parts = version.split('.').map { it.toInt() }
        val installed = INSTALLED_VERSION.split('.').map { it.toInt() }
        for (i in 0 until maxOf(parts.size, installed.size)) {
            val difference = parts.getOrElse(i) { 0 } - installed.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }
}
