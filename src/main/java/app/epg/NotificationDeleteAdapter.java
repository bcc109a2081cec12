package app.epg;

import app.model.AppNotification;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Delete adapter keyed only on id. The entity's other fields are ignored, so an entry with stale
 * contents still removes the row with that id.
 */
public final class NotificationDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public NotificationDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        AppNotification entity = (AppNotification) obj;
        // Position 1 is the only placeholder in the DELETE statement.
        statement.bindLong(1, entity.id);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Notification` WHERE `id` = ?";
    }
}
