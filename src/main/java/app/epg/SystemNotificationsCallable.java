/*
 * Callable that runs the stored query against the dao's database and turns the cursor into
 * notifications with AllNotificationsCallable.read.
 */
package app.epg;

import android.database.Cursor;

import b2.u_2;
import androidx.room.util.DBUtil;

import app.model.AppNotification;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the system-notification query once and releases it.
 */
public final class SystemNotificationsCallable implements Callable<List<AppNotification>> {
    public final NotificationDaoImpl dao;
    public final u_2 query;

    public SystemNotificationsCallable(NotificationDaoImpl dao, u_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<AppNotification> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            return AllNotificationsCallable.read(dao, cursor);
        } finally {
            // Both steps sit in finally, so the cursor is closed and d runs even when reading a
            // row throws.
            cursor.close();
            query.d();
        }
    }
}
