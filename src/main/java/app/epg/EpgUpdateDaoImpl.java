/*
 * Reads and writes EventRequest rows in the EpgUpdate table, with each call finishing through a
 * Kotlin Continuation. The constructor builds one insert adapter and three delete statement
 * objects on the db it is given, and each method reuses them. findLatestTimestamp instead builds
 * its own query on every call and releases it in finally. The multi-channel lookup, saveAll,
 * deleteByChannel and insertAll hand their work to helper objects that receive this DAO. Dates
 * cross the database boundary through Converters.fromDate and Converters.toDate.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.EventRequest;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Overrides EventDao's operations; the multi-channel lookup reaches back into
 * EventDao.queryLatestTimestamp through EpgUpdateLatestTimestampFunction.
 */
public final class EpgUpdateDaoImpl extends EventDao {
    /**
     * Shared by the adapter, all three delete statements and every method, so all of them work on
     * one database object.
     */
    public final b2.q_2 db;

    /**
     * Built once in the constructor; its d writes an EventRequest at indices 1 to 5, matching the
     * column order in b's SQL.
     */
    public final b2.h_2 insertAdapter;

    public final Converters converters = new Converters();

    /**
     * Created once, so every deleteAll call reuses the same statement object and hands it back
     * through c in finally.
     */
    public final EpgUpdateDeleteAllQuery deleteAllStatement;

    public final EpgUpdateDeleteByChannelQuery deleteByChannelStatement;

    public final EpgUpdateDeleteBeforeQuery deleteBeforeStatement;

    public EpgUpdateDaoImpl(b2.q_2 __db) {
        this.db = __db;
        this.insertAdapter = new b2.h_2(__db, 1) {
            // Column order fixes the indices used in d: channelId 1, from 2, id 3, timestamp 4, to
            // 5. nullif(?, 0) stores an id of 0 as NULL, and INSERT OR ABORT makes a conflicting
            // row fail the statement instead of replacing the existing row.
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `EpgUpdate` (`channelId`,`from`,`id`,`timestamp`,`to`) VALUES (?,?,nullif(?, 0),?,?)";
            }

            // Casts the object to EventRequest, so any other type throws ClassCastException.
            // channelId and id go straight to t. Each date goes through Converters.fromDate, and a
            // null result takes the d0 branch at that index.
            @Override
            public void d(g2.f_2 statement, Object o) {
                final EventRequest entity = (EventRequest) o;
                statement.t(1, entity.channelId);
                final Long _tmp = Converters.fromDate(entity.from);
                if (_tmp == null) {
                    statement.d0(2);
                } else {
                    statement.t(2, _tmp);
                }
                statement.t(3, entity.id);
                final Long _tmp_1 = Converters.fromDate(entity.timestamp);
                if (_tmp_1 == null) {
                    statement.d0(4);
                } else {
                    statement.t(4, _tmp_1);
                }
                final Long _tmp_2 = Converters.fromDate(entity.to);
                if (_tmp_2 == null) {
                    statement.d0(5);
                } else {
                    statement.t(5, _tmp_2);
                }
            }
        };
        this.deleteAllStatement = new EpgUpdateDeleteAllQuery(__db);
        this.deleteByChannelStatement = new EpgUpdateDeleteByChannelQuery(__db);
        this.deleteBeforeStatement = new EpgUpdateDeleteBeforeQuery(__db);
    }

    /**
     * Returns the newest timestamp among this channel's rows whose from..to range covers the
     * requested range. A null bound makes its `? IS NULL` test true, which drops that side of the
     * filter. Example: a row spanning 100 to 200 matches from 120 and until 180, but fails for
     * from 90. When no row matches, the result is null.
     */
    @Override
    public Object findLatestTimestamp(final long channelId, final Date from, final Date until, final Continuation<? super Date> $completion) {
        final b2.u_2 _statement = b2.u_2.c(5, "SELECT timestamp FROM EpgUpdate WHERE channelId == ? AND (? IS NULL OR `from` <= ?) AND (? IS NULL OR ? <= `to`) ORDER BY timestamp DESC LIMIT 1");
        _statement.t(1, channelId);
        final Long _tmp = Converters.fromDate(from);
        if (_tmp == null) {
            _statement.d0(2);
        } else {
            _statement.t(2, _tmp);
        }
        // from is written twice, at 2 and 3, because the SQL tests it once for NULL and once
        // against `from`. Indices 4 and 5 do the same for until.
        final Long _tmp_1 = Converters.fromDate(from);
        if (_tmp_1 == null) {
            _statement.d0(3);
        } else {
            _statement.t(3, _tmp_1);
        }
        final Long _tmp_2 = Converters.fromDate(until);
        if (_tmp_2 == null) {
            _statement.d0(4);
        } else {
            _statement.t(4, _tmp_2);
        }
        final Long _tmp_3 = Converters.fromDate(until);
        if (_tmp_3 == null) {
            _statement.d0(5);
        } else {
            _statement.t(5, _tmp_3);
        }
        // The same signal object goes to i7.a_2.r and to DBUtil.query inside the callable, so both
        // calls share it.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i7.a_2.r(db, _cancellationSignal, new Callable<Date>() {
            @Override
            public Date call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    final Date _result;
                    // Only the first row is read. ORDER BY timestamp DESC with LIMIT 1 makes it
                    // the newest one. A NULL cell reaches Converters.toDate as null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp_4;
                        if (_cursor.isNull(0)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(0);
                        }
                        _result = Converters.toDate(_tmp_4);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and _statement.d is called in finally, so both happen
                    // even if reading throws.
                    _cursor.close();
                    _statement.d();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final b2.w _stmt = deleteAllStatement;
                final g2.f_2 _stmtTotal = _stmt.a();
                // G runs between db.c and db.p. db.k and the call that returns _stmtTotal to _stmt
                // sit in finally, so they run even when G throws, and db.p is reached only if G
                // returns.
                db.c();
                try {
                    _stmtTotal.G();
                    db.p();
                    return Unit.INSTANCE;
                } finally {
                    db.k();
                    _stmt.c(_stmtTotal);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByChannel(final long channelId, final Date from, final Date until, Continuation<? super Unit> $completion) {
        // Passes this DAO and the channel and range to ScheduleRangeDeleteCallable. This path uses
        // i7.a_2.s, while deleteAll and deleteBefore go through CoroutinesRoom.execute.
        return i7.a_2.s(db, new ScheduleRangeDeleteCallable(this, channelId, from, until), $completion);
    }

    @Override
    public Object deleteBefore(final Date begin, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final b2.w _stmt = deleteBeforeStatement;
                final g2.f_2 _stmtTotal = _stmt.a();
                // begin goes in at index 1 before db.c. If Converters.fromDate returns null, d0 is
                // used instead, and `to` < NULL is never true in SQL, so no row is deleted.
                final Long _tmp = Converters.fromDate(begin);
                if (_tmp == null) {
                    _stmtTotal.d0(1);
                } else {
                    _stmtTotal.t(1, _tmp);
                }
                db.c();
                try {
                    _stmtTotal.G();
                    db.p();
                    return Unit.INSTANCE;
                } finally {
                    db.k();
                    _stmt.c(_stmtTotal);
                }
            }
        }, $completion);
    }

    @Override
    public Object findLatestTimestampForChannels(final List<Long> channelIds, final Date from, final Date until, Continuation<? super Date> $completion) {
        // runs inside a database transaction
        return RoomDatabaseKt.withTransaction(db, new EpgUpdateLatestTimestampFunction(this, channelIds, from, until), $completion);
    }

    /**
     * Uses a raw List. The entries go unchanged to InsertScheduleCallable, which runs through
     * CoroutinesRoom.execute with the same true flag the deletes use.
     */
    @Override
    public Object insertAll(final List entries, Continuation $completion) {
        return CoroutinesRoom.execute(db, true, new InsertScheduleCallable(this, entries), $completion);
    }

    @Override
    public Object saveAll(final List<EventRequest> entries, Continuation<? super Unit> $completion) {
        // runs inside a database transaction
        return RoomDatabaseKt.withTransaction(db, new DaoTransactionBlock(this, entries), $completion);
    }
}
