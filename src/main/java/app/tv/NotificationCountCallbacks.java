/*
 * Loader callbacks that query the system TV notifications content provider for its notification
 * count. Each finished load launches a NotificationCountSyncJob in the owner's coroutine scope.
 * NotificationLoaderOwner registers these callbacks on its own LoaderManager.
 */
package app.tv;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import se.i_2;

public final class NotificationCountCallbacks implements LoaderManager.LoaderCallbacks {

    public final Context context;

    public final NotificationLoaderOwner owner;

    public NotificationCountCallbacks(Context context, NotificationLoaderOwner notificationLoaderOwner) {
        this.context = context;
        this.owner = notificationLoaderOwner;
    }

    public final Loader onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; every loader created here queries the same count URI with
        // no projection, selection or sort order.
        Uri parse = Uri.parse("content://com.android.tv.notifications.NotificationContentProvider/notifications/count");
        i_2.e(parse, "parse(this)");
        return new CursorLoader(this.context, parse, null, null, null, null);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // No cursor is held by these callbacks, so a reset has nothing to release.
        i_2.f(loader, "loader");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // The loader framework delivers the query result as an Object; here it is the
        // CursorLoader's Cursor.
        Cursor cursor = (Cursor) data;
        i_2.f(loader, "loader");
        // New count data arrived: let the owner react to it in its coroutine scope.
        NotificationLoaderOwner notificationLoaderOwner = this.owner;
        kotlinx.coroutines.BuildersKt.launch(notificationLoaderOwner.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationCountSyncJob(notificationLoaderOwner, null));
    }
}
