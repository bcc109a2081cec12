package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * One placeholder, the id. A missing id removes nothing.
 */
public final class DeleteByIdQuery extends SharedSQLiteStatement {
    public DeleteByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Notification WHERE id = ?";
    }
}
