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

public final class EpgUpdateDaoImpl extends EventDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter insertAdapter;

    public final Converters converters = new Converters();

    public final EpgUpdateDeleteAllQuery deleteAllStatement;

    public final EpgUpdateDeleteByChannelQuery deleteByChannelStatement;

    public final EpgUpdateDeleteBeforeQuery deleteBeforeStatement;

    public EpgUpdateDaoImpl(RoomDatabase __db) {
        this.db = __db;
        // d casts each object to EventRequest, so anything handed to insertAdapter must be one.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a key clash fail instead of replacing the row, unlike Recording.
                // nullif turns an id of 0 into NULL, so 0 is never stored as an id.
                return "INSERT OR ABORT INTO `EpgUpdate` (`channelId`,`from`,`id`,`timestamp`,`to`) VALUES (?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                final EventRequest entity = (EventRequest) o;
                // Indexes follow the column list: 1 channelId, 2 from, 3 id, 4 timestamp, 5 to.
                statement.bindLong(1, entity.channelId);
                final Long _tmp = Converters.fromDate(entity.from);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                statement.bindLong(3, entity.id);
                final Long _tmp_1 = Converters.fromDate(entity.timestamp);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Long _tmp_2 = Converters.fromDate(entity.to);
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
            }
        };
        this.deleteAllStatement = new EpgUpdateDeleteAllQuery(__db);
        this.deleteByChannelStatement = new EpgUpdateDeleteByChannelQuery(__db);
        this.deleteBeforeStatement = new EpgUpdateDeleteBeforeQuery(__db);
    }

    /**
     * Returns the newest timestamp among rows for channelId whose span covers the whole requested
     * window, or null when no row matches. A null from or until drops that side of the test.
     * Example: a row from 10 to 20 matches from 12 until 18, but not from 5.
     */
    @Override
    public Object findLatestTimestamp(final long channelId, final Date from, final Date until, final Continuation<? super Date> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT timestamp FROM EpgUpdate WHERE channelId == ? AND (? IS NULL OR `from` <= ?) AND (? IS NULL OR ? <= `to`) ORDER BY timestamp DESC LIMIT 1", 5);
        _statement.bindLong(1, channelId);
        // from and until each fill two placeholders, one for the IS NULL test and one for the
        // comparison. Both copies must be bound the same way, or a null bound stops acting as
        // open.
        final Long _tmp = Converters.fromDate(from);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = Converters.fromDate(from);
        if (_tmp_1 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = Converters.fromDate(until);
        if (_tmp_2 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, _tmp_2);
        }
        final Long _tmp_3 = Converters.fromDate(until);
        if (_tmp_3 == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindLong(5, _tmp_3);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Date>() {
            @Override
            public Date call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Date _result;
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
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SharedSQLiteStatement _stmt = deleteAllStatement;
                final SupportSQLiteStatement _stmtTotal = _stmt.acquire();
                db.beginTransaction();
                try {
                    _stmtTotal.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    _stmt.release(_stmtTotal);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByChannel(final long channelId, final Date from, final Date until, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new ScheduleRangeDeleteCallable(this, channelId, from, until), $completion);
    }

    /**
     * Deletes rows that end strictly before begin. A null begin binds NULL, and `to` < NULL is
     * never true, so nothing is deleted.
     */
    @Override
    public Object deleteBefore(final Date begin, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SharedSQLiteStatement _stmt = deleteBeforeStatement;
                final SupportSQLiteStatement _stmtTotal = _stmt.acquire();
                final Long _tmp = Converters.fromDate(begin);
                if (_tmp == null) {
                    _stmtTotal.bindNull(1);
                } else {
                    _stmtTotal.bindLong(1, _tmp);
                }
                db.beginTransaction();
                try {
                    _stmtTotal.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    _stmt.release(_stmtTotal);
                }
            }
        }, $completion);
    }

    @Override
    public Object findLatestTimestampForChannels(final List<Long> channelIds, final Date from, final Date until, Continuation<? super Date> $completion) {
        // runs inside a database transaction
        return RoomDatabaseKt.withTransaction(db, new EpgUpdateLatestTimestampFunction(this, channelIds, from, until), $completion);
    }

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
