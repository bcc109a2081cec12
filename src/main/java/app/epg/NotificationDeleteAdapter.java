/*
 * Deletes a Notification row by id: d() puts only the entity's id into slot 1 of b()'s DELETE.
 */
package app.epg;

import app.model.AppNotification;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class NotificationDeleteAdapter extends b2.h_2 {
    public NotificationDeleteAdapter(b2.q_2 database) {
        super(database, 0);
    }

    @Override
    public final void d(g2.f_2 statement, Object obj) {
        AppNotification entity = (AppNotification) obj;
        // No other field affects which row is matched.
        statement.t(1, entity.id);
    }

    @Override
    public final String b() {
        return "DELETE FROM `Notification` WHERE `id` = ?";
    }
}
