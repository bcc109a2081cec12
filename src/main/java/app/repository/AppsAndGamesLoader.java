/*
 * Splits the installed leanback launcher activities into up to three AppList sections for display.
 * Apps whose package is in LauncherAppSource.ALLOWED_PACKAGES come first, in their order in that
 * list. Games come next and the remaining apps come last, both sorted by label with the
 * default-locale Collator. Each invoke builds a fresh copy through create and runs the body once.
 */
package app.repository;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.model.AppInfo;
import app.model.AppList;

@DebugMetadata(c = "eu.obvano.data.repositories.AppRepository$getAppsAndGames$2", f = "AppRepository.kt", l = {}, m = "invokeSuspend")
public final class AppsAndGamesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends AppList>>, Object> {
    public final LauncherAppSource appSource;

    public AppsAndGamesLoader(LauncherAppSource appSource, Continuation<? super AppsAndGamesLoader> continuation) {
        super(2, (Continuation) continuation);
        this.appSource = appSource;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new AppsAndGamesLoader(this.appSource, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super List<? extends AppList>> continuation) {
        // A new instance is made for every call, so one AppsAndGamesLoader can be invoked
        // repeatedly without sharing state between runs.
        return ((AppsAndGamesLoader) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure(result);
        ArrayList sections = new ArrayList();
        Collator collator = Collator.getInstance();
        // The app list is queried once and scanned by all three passes below, so every section
        // sees the same snapshot.
        ArrayList<AppInfo> apps = LauncherAppSource.queryLeanbackApps(this.appSource);
        ArrayList featuredApps = new ArrayList<>();
        for (AppInfo app : apps) {
            if (LauncherAppSource.ALLOWED_PACKAGES.contains(app.activityInfo.packageName)) {
                featuredApps.add(app);
            }
        }
        List<AppInfo> sortedFeatured = kotlin.collections.CollectionsKt.sortedWith(featuredApps, new FeaturedAppComparator<>());
        if (!sortedFeatured.isEmpty()) {
            // A section is added only when it has entries, so the result holds zero to three
            // sections, always in the order featured, games, others.
            sections.add(new AppList(sortedFeatured, 0, 2));
        }
        ArrayList games = new ArrayList<>();
        for (AppInfo app : apps) {
            ApplicationInfo applicationInfo = app.activityInfo.applicationInfo;
            // Before API 26 games carry FLAG_IS_GAME (0x2000000), later CATEGORY_GAME (0)
            if (Build.VERSION.SDK_INT < 26 ? (applicationInfo.flags & 0x2000000) == 33554432
                    : applicationInfo.category == 0) {
                games.add(app);
            }
        }
        Intrinsics.checkNotNullExpressionValue(collator, "collator");
        List<AppInfo> sortedGames = kotlin.collections.CollectionsKt.sortedWith(games, new GameLabelComparator<>(collator));
        if (!sortedGames.isEmpty()) {
            sections.add(new AppList(sortedGames, 1, 1));
        }
        ArrayList otherApps = new ArrayList();
        for (AppInfo app : apps) {
            // Other apps are those neither in the allowed list nor games. For example, with ten
            // apps, two of them allowed and three games outside the list, five remain here.
            if (!LauncherAppSource.ALLOWED_PACKAGES.contains(app.activityInfo.packageName)) {
                ApplicationInfo applicationInfo = app.activityInfo.applicationInfo;
                if (!(Build.VERSION.SDK_INT < 26 ? (applicationInfo.flags & 0x2000000) == 33554432
                        : applicationInfo.category == 0)) {
                    otherApps.add(app);
                }
            }
        }
        List<AppInfo> sortedOtherApps = kotlin.collections.CollectionsKt.sortedWith(otherApps, new AppLabelComparator<>(collator));
        if (!sortedOtherApps.isEmpty()) {
            sections.add(new AppList(sortedOtherApps, 2, 4));
        }
        return sections;
    }
}
