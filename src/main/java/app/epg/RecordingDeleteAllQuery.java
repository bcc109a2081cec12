/*
 * Supplies the SQL that removes every Recording row; RecordingDaoImpl holds one instance as
 * deleteAllStatement for RecordingDeleteAllCallable.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingDeleteAllQuery extends b2.w {
    public RecordingDeleteAllQuery(b2.q_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM Recording";
        return _query;
    }
}
