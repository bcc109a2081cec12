/*
 * Used to sort featured apps so they follow the fixed order of the allowed-package list.
 */
package app.repository;

import java.util.Comparator;
import java.util.List;

import app.model.AppInfo;

/** Orders apps by the position of their package in {@link LauncherAppSource#ALLOWED_PACKAGES}. */
public final class FeaturedAppComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        AppInfo firstApp = (AppInfo) first;
        List<String> allowedPackages = LauncherAppSource.ALLOWED_PACKAGES;
        // indexOf gives -1 for a package outside the list, which would sort before every listed
        // one. For example, the package at index 0 sorts before the one at index 4.
        return kotlin.comparisons.ComparisonsKt.compareValues(allowedPackages.indexOf(firstApp.activityInfo.packageName), allowedPackages.indexOf(((AppInfo) second).activityInfo.packageName));
    }
}
