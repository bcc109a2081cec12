package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes all rows for one eventId, bound at index 1.
 */
public final class RecordingDeleteByEventIdQuery extends SharedSQLiteStatement {
    public RecordingDeleteByEventIdQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM Recording WHERE eventId = ?";
        return _query;
    }
}
