/*
 * Supplies SQL that deletes EpgUpdate rows whose `to` is earlier than its single parameter;
 * EpgUpdateDaoImpl.deleteBefore fills index 1.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EpgUpdateDeleteBeforeQuery extends b2.w {
    public EpgUpdateDeleteBeforeQuery(b2.q_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM EpgUpdate WHERE `to` < ?";
        return _query;
    }
}
