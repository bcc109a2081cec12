/*
 * Builds one list of the installed apps whose packages the app API returns. It merges launcher and
 * leanback entries, drops repeats by package name and sorts them by label using the default
 * locale's collator.
 */
package app.repository

import app.model.AppList
import java.text.Collator

class GetMyApps(
    private val repository: LauncherAppSource,
) {
    suspend operator fun invoke(): List<AppList> {
        // Only apps whose package name is in this list are kept.
        val packages = repository.factory.appApi().getPackages()

        // Launcher apps come first, so they are kept over leanback entries of the same package.
        val leanbackApps = repository
            .loadLeanbackApps()
            .filter { packages.contains(it.info.packageName) }
        val launcherApps = repository
            .loadLauncherApps()
            .filter { packages.contains(it.info.packageName) }
        val apps = launcherApps + leanbackApps

        // Exactly one AppList is returned, and its app list may be empty.
        return listOf(
            AppList(
                apps = apps
                    .distinctBy { it.info.packageName }
                    .sortedWith(
                        NameComparator(
                            collator = Collator.getInstance(),
                        ),
                    ),
            ),
        )
    }
}
