package app.epg;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Uses the dao's shared statement. The finally block hands it back even when G throws.
 */
public final class RecordingDeleteAllCallable implements Callable<kotlin.Unit> {
    public final RecordingDaoImpl dao;
    public RecordingDeleteAllCallable(RecordingDaoImpl dao) {
        this.dao = dao;
    }
    @Override
    public kotlin.Unit call() throws Exception {
        final SharedSQLiteStatement _stmt = dao.deleteAllStatement;
        final SupportSQLiteStatement _stmtTotal = _stmt.acquire();
        dao.db.beginTransaction();
        try {
            _stmtTotal.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
            _stmt.release(_stmtTotal);
        }
    }
}
