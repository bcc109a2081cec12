/*
 * Supplies the SQL that empties the EpgUpdate table; EpgUpdateDaoImpl keeps one instance as
 * deleteAllStatement.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EpgUpdateDeleteAllQuery extends b2.w {
    public EpgUpdateDeleteAllQuery(b2.q_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        final String _query = "DELETE FROM EpgUpdate";
        return _query;
    }
}
