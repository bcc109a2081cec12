/*
 * Supplies SQL that removes Recording rows with a given eventId; RecordingDaoImpl.deleteByEventId
 * fills the single parameter at index 1 before running it.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingDeleteByEventIdQuery extends b2.w {
    public RecordingDeleteByEventIdQuery(b2.q_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM Recording WHERE eventId = ?";
        return _query;
    }
}
