package app.tv;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import se.i_2;

/**
 * Holds only context and owner; every delivered result is passed on to owner.
 */
public final class NotificationCountCallbacks implements l1.a_2.a_3 {

    public final Context context;

    public final NotificationLoaderOwner owner;

    public NotificationCountCallbacks(Context context, NotificationLoaderOwner notificationLoaderOwner) {
        this.context = context;
        this.owner = notificationLoaderOwner;
    }

    public final m1.b_2 createCountLoader() {
        // The count is read from this content URI; each call builds a new loader.
        Uri parse = Uri.parse("content://com.android.tv.notifications.NotificationContentProvider/notifications/count");
        i_2.e(parse, "parse(this)");
        return new m1.b_2(this.context, parse);
    }

    @Override
    public final void a(m1.c_2 loader) {
        i_2.f(loader, "loader");
    }

    @Override
    public final void b(m1.c_2 loader, Object data) {
        Cursor cursor = (Cursor) data;
        i_2.f(loader, "loader");
        // New count data arrived: let the owner react to it in its coroutine scope.
        NotificationLoaderOwner notificationLoaderOwner = this.owner;
        // The cursor is not passed on; each delivery launches a new r0_2 job in owner.scope.
        gf.b_2.Q(notificationLoaderOwner.scope, null, 0, new r0_2(notificationLoaderOwner, null), 3);
    }
}
