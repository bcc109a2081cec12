/*
 * Decides whether a fixed package is the default home screen: it asks the package manager which
 * activity handles the HOME intent and compares that activity's package name. isLauncher and
 * isLauncherMode return the same answer.
 */
package app.tv;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

public final class LauncherChecker {
    public static final boolean isDefaultLauncher(Context context) {
        ResolveInfo resolveInfo;
        Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
        // API 33 and up use the ResolveInfoFlags overload; both branches pass the same flag,
        // because 65536 is the value of MATCH_DEFAULT_ONLY.
        if (Build.VERSION.SDK_INT >= 33) {
            PackageManager.ResolveInfoFlags flags = PackageManager.ResolveInfoFlags.of(65536L);
            resolveInfo = context.getPackageManager().resolveActivity(intent, flags);
        } else {
            resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        }
        ActivityInfo activityInfo;
        String packageName = null;
        // When nothing resolves or there is no activityInfo, packageName stays null and the
        // comparison returns false.
        if (!(resolveInfo == null || (activityInfo = resolveInfo.activityInfo) == null)) {
            packageName = activityInfo.packageName;
        }
        return "br.darkflix.darkflixplus.tv".equals(packageName);
    }

    /**
     * Whether this app is the default home screen; the same as isDefaultLauncher.
     */
    public static final boolean isLauncher(Context context) {
        return isDefaultLauncher(context);
    }

    /**
     * Whether the app runs as the device's launcher; the same as isDefaultLauncher.
     */
    public static final boolean isLauncherMode(Context context) {
        return isDefaultLauncher(context);
    }
}
