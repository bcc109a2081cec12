package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Strict less-than, so rows dated exactly at the bound value are kept.
 */
public final class DeleteOlderThanQuery extends SharedSQLiteStatement {
    public DeleteOlderThanQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Notification WHERE date < ?";
    }
}
