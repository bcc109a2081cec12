package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Empties the Recording table. The statement has no placeholders to bind.
 */
public final class RecordingDeleteAllQuery extends SharedSQLiteStatement {
    public RecordingDeleteAllQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM Recording";
        return _query;
    }
}
