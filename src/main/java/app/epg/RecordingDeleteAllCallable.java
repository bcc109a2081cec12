/*
 * Empties the Recording table for RecordingDaoImpl.deleteAll, using the DAO's shared
 * deleteAllStatement and db. G runs between db.c and db.p, and db.k and the release call c run in
 * finally even when G throws.
 */
package app.epg;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordingDeleteAllCallable implements Callable<kotlin.Unit> {
    public final RecordingDaoImpl dao;
    public RecordingDeleteAllCallable(RecordingDaoImpl dao) {
        this.dao = dao;
    }
    @Override
    public kotlin.Unit call() throws Exception {
        final b2.w _stmt = dao.deleteAllStatement;
        final g2.f_2 _stmtTotal = _stmt.a();
        dao.db.c();
        try {
            _stmtTotal.G();
            dao.db.p();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.db.k();
            _stmt.c(_stmtTotal);
        }
    }
}
