package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes every EpgUpdate row. There are no placeholders to bind.
 */
public final class EpgUpdateDeleteAllQuery extends SharedSQLiteStatement {
    public EpgUpdateDeleteAllQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM EpgUpdate";
        return _query;
    }
}
