/*
 * Runs the dao's prepared deleteByChannelStatement with a numeric threshold at placeholder 1,
 * start at 2 and 3, and end at 4 and 5. Each date takes the d0 branch when Converters.fromDate
 * returns null. The statement is obtained from deleteByChannelStatement.a before db.c and given
 * back through deleteByChannelStatement.c in finally, after db.k, so that hand-back still happens
 * when G throws.
 */
package app.epg;

import java.util.Date;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScheduleRangeDeleteCallable implements Callable<kotlin.Unit> {
    public final EpgUpdateDaoImpl dao;
    public final Date end;
    public final Date start;
    public final long threshold;

    @Override
    public kotlin.Unit call() throws Exception {
        final g2.f_2 _stmt = dao.deleteByChannelStatement.a();
        int _argIndex = 1;
        // threshold is a primitive long, so placeholder 1 has no null branch, unlike the four date
        // slots.
        _stmt.t(_argIndex, threshold);
        _argIndex = 2;
        final Long _tmp = Converters.fromDate(start);
        if (_tmp == null) {
            _stmt.d0(_argIndex);
        } else {
            _stmt.t(_argIndex, _tmp);
        }
        // start fills slots 2 and 3 and end fills 4 and 5, so this order must match the order of
        // the placeholders in the statement's SQL.
        _argIndex = 3;
        final Long _tmp_1 = Converters.fromDate(start);
        if (_tmp_1 == null) {
            _stmt.d0(_argIndex);
        } else {
            _stmt.t(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final Long _tmp_2 = Converters.fromDate(end);
        if (_tmp_2 == null) {
            _stmt.d0(_argIndex);
        } else {
            _stmt.t(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        final Long _tmp_3 = Converters.fromDate(end);
        if (_tmp_3 == null) {
            _stmt.d0(_argIndex);
        } else {
            _stmt.t(_argIndex, _tmp_3);
        }
        dao.db.c();
        try {
            _stmt.G();
            dao.db.p();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.db.k();
            dao.deleteByChannelStatement.c(_stmt);
        }
    }

    public ScheduleRangeDeleteCallable(EpgUpdateDaoImpl epgUpdateDaoImpl, long l, Date date,
            Date date2) {
        this.dao = epgUpdateDaoImpl;
        this.threshold = l;
        this.start = date;
        this.end = date2;
    }
}
