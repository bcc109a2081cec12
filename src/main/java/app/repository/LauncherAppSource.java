/*
 * Finds the launchable activities installed on the device and turns each into an AppInfo with a
 * banner or icon and a label. Both static queries build a MAIN intent with one category and ask
 * the PackageManager for matching activities. They then drop this app's own package and map each
 * remaining ResolveInfo through toAppItem. ALLOWED_PACKAGES is shared with the featured-app
 * filtering and sorting in this package.
 */
package app.repository;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.api.AppApi;
import app.di.LazyServiceProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import app.model.AppInfo;

public final class LauncherAppSource {
    /**
     * The order of this list is the display order of featured apps, since FeaturedAppComparator
     * sorts by index here.
     */
    public static final List<String> ALLOWED_PACKAGES = kotlin.collections.CollectionsKt.listOf(new String[]{"com.android.vending", "com.google.android.videos", "com.google.android.youtube.tv", "com.google.android.youtube.tvmusic", "com.google.android.play.games"});
    public final Function0<AppApi> factory;
    public final CoroutineDispatcher ioDispatcher;
    public final PackageManager packageManager;
    public final String ownPackageName;

    public LauncherAppSource(Context context, LazyServiceProvider appApiProvider, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.factory = appApiProvider;
        this.ioDispatcher = ioDispatcher;
        // The PackageManager and own package name are read once here and reused by every query.
        this.packageManager = context.getPackageManager();
        this.ownPackageName = context.getPackageName();
    }

    /** Launcher activities of all installed apps except this one. */
    public static final ArrayList<AppInfo> queryLauncherApps(LauncherAppSource appSource) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        int sdkInt = Build.VERSION.SDK_INT;
        PackageManager packageManager = appSource.packageManager;
        List<ResolveInfo> resolveInfos;
        // From API 33 the ResolveInfoFlags overload replaces the int-flags one; both branches pass
        // no flags.
        if (sdkInt >= 33) {
            PackageManager.ResolveInfoFlags flags = PackageManager.ResolveInfoFlags.of(0L);
            resolveInfos = packageManager.queryIntentActivities(intent, flags);
        } else {
            resolveInfos = packageManager.queryIntentActivities(intent, 0);
        }
        ArrayList<ResolveInfo> otherApps = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            // Intrinsics.areEqual is null-safe equality; it keeps the launcher itself out of its
            // own app list.
            if (!Intrinsics.areEqual(resolveInfo.activityInfo.packageName, appSource.ownPackageName)) {
                otherApps.add(resolveInfo);
            }
        }
        // collectionSizeOrDefault returns the list's size, so the result list is allocated once at
        // the exact capacity.
        ArrayList<AppInfo> apps = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(otherApps, 10));
        for (ResolveInfo resolveInfo : otherApps) {
            apps.add(appSource.toAppItem(resolveInfo));
        }
        return apps;
    }

    /** Leanback launcher activities of all installed apps except this one. */
    public static final ArrayList<AppInfo> queryLeanbackApps(LauncherAppSource appSource) {
        Intent intent = new Intent("android.intent.action.MAIN");
        // Differs from queryLauncherApps only in this category, which matches activities declared
        // for the TV launcher.
        intent.addCategory("android.intent.category.LEANBACK_LAUNCHER");
        int sdkInt = Build.VERSION.SDK_INT;
        PackageManager packageManager = appSource.packageManager;
        List<ResolveInfo> resolveInfos;
        if (sdkInt >= 33) {
            PackageManager.ResolveInfoFlags flags = PackageManager.ResolveInfoFlags.of(0L);
            resolveInfos = packageManager.queryIntentActivities(intent, flags);
        } else {
            resolveInfos = packageManager.queryIntentActivities(intent, 0);
        }
        ArrayList<ResolveInfo> otherApps = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (!Intrinsics.areEqual(resolveInfo.activityInfo.packageName, appSource.ownPackageName)) {
                otherApps.add(resolveInfo);
            }
        }
        ArrayList<AppInfo> apps = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(otherApps, 10));
        for (ResolveInfo resolveInfo : otherApps) {
            apps.add(appSource.toAppItem(resolveInfo));
        }
        return apps;
    }

    public final AppInfo toAppItem(ResolveInfo resolveInfo) {
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Fails at once if the resolved activity has no ActivityInfo, before anything is loaded.
        Intrinsics.checkNotNullExpressionValue(activityInfo, "activityInfo");
        PackageItemInfo packageItemInfo = resolveInfo.activityInfo;
        PackageManager packageManager = this.packageManager;
        // The banner is tried first. loadBanner returns null when none is declared, and loadIcon
        // then supplies the icon, falling back to the system default.
        Drawable icon = packageItemInfo.loadBanner(packageManager);
        if (icon == null) {
            icon = resolveInfo.activityInfo.loadIcon(packageManager);
        }
        // loadLabel falls back to the package name when no label is set, so label is never null.
        String label = resolveInfo.activityInfo.loadLabel(packageManager).toString();
        return new AppInfo(activityInfo, icon, label);
    }
}
