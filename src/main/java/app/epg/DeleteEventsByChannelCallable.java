/*
 * Deletes the Event rows for a list of channels whose time span overlaps an optional window from
 * start to end, as one write on the dao's database. call builds the SQL again on each run, because
 * the IN clause needs one placeholder per channel id. It places the ids first and the converted
 * start and end dates after them. Before compiling, it asserts that it is off the main thread and
 * not inside a suspending transaction, then runs the statement between beginTransaction and
 * endTransaction.
 */
package app.epg;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteEventsByChannelCallable implements Callable<kotlin.Unit> {
    public final List channelIds;
    public final EventDaoImpl dao;
    public final Date end;
    public final Date start;

    @Override
    public kotlin.Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM Event WHERE channelId IN(");
        final int _inputSize = channelIds.size();
        // One comma-separated placeholder per channel id
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        // When start converts to null, "? IS NULL" holds and the lower bound drops out, and the
        // same goes for end. Otherwise a row is deleted only if it ends after start and begins
        // before end, so an event from 11:00 to 13:00 is deleted for a window from 12:00 to 14:00.
        _stringBuilder.append(" AND (? IS NULL OR ? < `end`) AND (? IS NULL OR start < ?)");
        final String _sql = _stringBuilder.toString();
        dao.__db.assertNotMainThread();
        dao.__db.assertNotSuspendingTransaction();
        final g2.f_2 _stmt = new g2.f_2(dao.__db.getOpenHelper().getWritableDatabase().compileStatement(_sql));
        int _argIndex = 1;
        for (Long _item : (List<Long>) channelIds) {
            _stmt.t(_argIndex, _item);
            _argIndex++;
        }
        // Date values follow the ids: with three ids, start takes placeholders 4 and 5 and end
        // takes 6 and 7, matching the order of the four question marks above.
        _argIndex = _inputSize + 1;
        final Long _tmp = Converters.fromDate(start);
        if (_tmp == null) {
            _stmt.d0(_argIndex);
        } else {
            _stmt.t(_argIndex, _tmp);
        }
        _argIndex = _inputSize + 2;
        final Long _tmp_1 = Converters.fromDate(start);
        if (_tmp_1 == null) {
            _stmt.d0(_argIndex);
        } else {
            _stmt.t(_argIndex, _tmp_1);
        }
        _argIndex = _inputSize + 3;
        final Long _tmp_2 = Converters.fromDate(end);
        if (_tmp_2 == null) {
            _stmt.d0(_argIndex);
        } else {
            _stmt.t(_argIndex, _tmp_2);
        }
        _argIndex = _inputSize + 4;
        final Long _tmp_3 = Converters.fromDate(end);
        if (_tmp_3 == null) {
            _stmt.d0(_argIndex);
        } else {
            _stmt.t(_argIndex, _tmp_3);
        }
        // setTransactionSuccessful is reached only when the statement runs without throwing;
        // endTransaction in finally runs in both cases.
        dao.__db.beginTransaction();
        try {
            _stmt.G();
            dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }

    public DeleteEventsByChannelCallable(EventDaoImpl epgUpdateDaoImpl, List list, Date date,
            Date date2) {
        this.dao = epgUpdateDaoImpl;
        this.channelIds = list;
        this.start = date;
        this.end = date2;
    }
}
