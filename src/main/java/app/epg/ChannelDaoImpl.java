/*
 * Room DAO implementation for the Channel table. Writes go through one shared insertion adapter
 * and one shared DELETE statement, each inside its own transaction run by CoroutinesRoom.execute.
 * The three queries bind a RoomSQLiteQuery and, in the Callable, map rows with columnIndices and
 * readChannel, which share the fixed COLUMNS order. Each query releases the cursor and the query
 * in finally. setFavorite instead hands this dao and its arguments to a block that withTransaction
 * runs inside a single transaction.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Channel;
import app.model.ChannelType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Channel table access. categoryIds is stored as a JSON array of ids; the favourites category id
 * in it marks a favourite channel.
 */
public final class ChannelDaoImpl extends ChannelDao {
    /**
     * Order matters: readChannel reads COLUMNS[k] through index[k], so index[9] is type and
     * index[16] is categoryIds. Inserting a name in the middle shifts every later read.
     */
    private static final String[] COLUMNS = {"id", "name", "number", "logo", "description", "category", "isRadio", "isAdult", "language", "type", "position", "streamUrl", "epgId", "timeshift", "catchupDays", "country", "categoryIds", "isLocked", "isPinProtected"};

    /**
     * The database that every query, statement and transaction here uses.
     */
    public final RoomDatabase __db;
    /**
     * Built once and shared by insert and insertAll.
     */
    public final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;
    /**
     * Shared by deleteAll calls, and each use pairs acquire with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ChannelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a channel whose id is already stored overwrites the whole row,
                // so every column must be bound even when only one field changed.
                return "INSERT OR REPLACE INTO `Channel` (`id`,`name`,`number`,`logo`,`description`,`category`,`isRadio`,`isAdult`,`language`,`type`,`position`,`streamUrl`,`epgId`,`timeshift`,`catchupDays`,`country`,`categoryIds`,`isLocked`,`isPinProtected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Channel entity) {
                // Bind positions 1 to 19 follow both the column list in createQuery and the
                // COLUMNS array, so all three must change together.
                statement.bindLong(1, entity.id);
                final String _tmp2 = entity.name;
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                statement.bindLong(3, entity.number);
                final String _tmp4 = entity.logo;
                if (_tmp4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp4);
                }
                final String _tmp5 = entity.description;
                if (_tmp5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp5);
                }
                final String _tmp6 = entity.category;
                if (_tmp6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp6);
                }
                // Booleans are stored as 1 or 0, and readChannel treats any nonzero value as true.
                statement.bindLong(7, entity.isRadio ? 1 : 0);
                statement.bindLong(8, entity.isAdult ? 1 : 0);
                final String _tmp9 = entity.language;
                if (_tmp9 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp9);
                }
                // The type is stored by constant name and read back with valueOf, so renaming a
                // constant leaves older rows unreadable.
                final String _tmp10 = entity.type == null ? null : entity.type.name();
                if (_tmp10 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp10);
                }
                statement.bindLong(11, entity.position);
                final String _tmp12 = entity.streamUrl;
                if (_tmp12 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp12);
                }
                final String _tmp13 = entity.epgId;
                if (_tmp13 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp13);
                }
                statement.bindLong(14, entity.timeshift);
                statement.bindLong(15, entity.catchupDays);
                final String _tmp16 = entity.country;
                if (_tmp16 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp16);
                }
                // categoryIds go through Converters.fromIds on write and Converters.toIds on read,
                // and readChannel fails on a null from toIds.
                final String _tmp17 = Converters.fromIds(entity.categoryIds);
                if (_tmp17 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp17);
                }
                statement.bindLong(18, entity.isLocked ? 1 : 0);
                statement.bindLong(19, entity.isPinProtected ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Channel";
            }
        };
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Taken before the transaction and given back in finally after endTransaction, so
                // the statement is returned even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<Channel> channels, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // All channels are written in one transaction, so a failure on any channel
                    // rolls back the ones before it. An empty list commits with no change.
                    __insertionAdapterOfChannel.insert(channels);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final Channel channel, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Writes one channel in its own transaction, and with OR REPLACE this is also
                    // how ChannelDao.updateChannel saves a changed copy back.
                    __insertionAdapterOfChannel.insert(channel);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * All channels in list order. The two flags are accepted for the caller's sake: the channel
     * row holds nothing they could be tested against, so every stored channel is returned.
     */
    @Override
    public Object findAll(final boolean filterEnabled, final boolean ethernetConnected, Continuation<? super List<Channel>> $completion) {
        // Ties on position are broken by number: positions 0, 0, 1 with numbers 7, 3, 1 come out
        // in the order 3, 7, 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Channel ORDER BY position ASC, number ASC", 0);
        // false runs outside a transaction, and the CancellationSignal lets cancelling the
        // coroutine abort the query.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are resolved once per query, not once per row.
                    final int[] _index = columnIndices(_cursor);
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row becomes one Channel, and a row that fails readChannel's checks
                        // fails the whole list.
                        _result.add(readChannel(_cursor, _index));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The cursor is closed before the query is released, whether or not the
                    // mapping threw.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object findWithId(final long id, Continuation<? super Channel> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Channel WHERE id = ?", 1);
        // The id is bound before execute, so the Callable only runs the prepared query.
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<Channel>() {
            @Override
            public Channel call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int[] _index = columnIndices(_cursor);
                    // No matching row yields null, and if several rows matched, only the first is
                    // read.
                    return _cursor.moveToFirst() ? readChannel(_cursor, _index) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object findByNumber(final int number, Continuation<? super Channel> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Channel WHERE number = ? LIMIT 1", 1);
        // The int is bound as a long. With LIMIT 1 and no ORDER BY, when several channels share a
        // number, SQLite decides which one is returned.
        _statement.bindLong(1, number);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<Channel>() {
            @Override
            public Channel call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int[] _index = columnIndices(_cursor);
                    return _cursor.moveToFirst() ? readChannel(_cursor, _index) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object setFavorite(final long channelId, final boolean favorite, Continuation<? super Unit> $completion) {
        // Unlike the other methods, this passes no Callable to CoroutinesRoom. The block given to
        // withTransaction runs inside one transaction, and its result goes back through the
        // caller's continuation.
        return RoomDatabaseKt.withTransaction(__db, new BoundSuspendCall(this, channelId, favorite), $completion);
    }

    /**
     * Resolves every name in COLUMNS, and a missing column throws IllegalArgumentException before
     * any row is read.
     */
    private static int[] columnIndices(Cursor cursor) {
        final int[] index = new int[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++) {
            index[i] = CursorUtil.getColumnIndexOrThrow(cursor, COLUMNS[i]);
        }
        return index;
    }

    /**
     * Maps the cursor's current row, so the caller must already have moved the cursor onto a row.
     * name, type and categoryIds are required, and the other text columns may be NULL.
     */
    private static Channel readChannel(Cursor cursor, int[] index) {
        final long _tmp_id = cursor.getLong(index[0]);
        final String _tmp_name = cursor.isNull(index[1]) ? null : cursor.getString(index[1]);
        if (_tmp_name == null) {
            throw new IllegalStateException("Expected non-null java.lang.String, but it was null.");
        }
        final int _tmp_number = cursor.getInt(index[2]);
        final String _tmp_logo = cursor.isNull(index[3]) ? null : cursor.getString(index[3]);
        final String _tmp_description = cursor.isNull(index[4]) ? null : cursor.getString(index[4]);
        final String _tmp_category = cursor.isNull(index[5]) ? null : cursor.getString(index[5]);
        final boolean _tmp_isRadio = cursor.getInt(index[6]) != 0;
        final boolean _tmp_isAdult = cursor.getInt(index[7]) != 0;
        final String _tmp_language = cursor.isNull(index[8]) ? null : cursor.getString(index[8]);
        final String _tmp_type_name = cursor.isNull(index[9]) ? null : cursor.getString(index[9]);
        // A NULL type throws IllegalStateException below, while a name that matches no ChannelType
        // makes valueOf throw IllegalArgumentException.
        final ChannelType _tmp_type = _tmp_type_name == null ? null : ChannelType.valueOf(_tmp_type_name);
        if (_tmp_type == null) {
            throw new IllegalStateException("Expected non-null ChannelType, but it was null.");
        }
        final int _tmp_position = cursor.getInt(index[10]);
        final String _tmp_streamUrl = cursor.isNull(index[11]) ? null : cursor.getString(index[11]);
        final String _tmp_epgId = cursor.isNull(index[12]) ? null : cursor.getString(index[12]);
        final int _tmp_timeshift = cursor.getInt(index[13]);
        final int _tmp_catchupDays = cursor.getInt(index[14]);
        final String _tmp_country = cursor.isNull(index[15]) ? null : cursor.getString(index[15]);
        final java.util.List<Long> _tmp_categoryIds = Converters.toIds(cursor.isNull(index[16]) ? null : cursor.getString(index[16]));
        if (_tmp_categoryIds == null) {
            throw new IllegalStateException("Expected non-null java.util.List<Long>, but it was null.");
        }
        final boolean _tmp_isLocked = cursor.getInt(index[17]) != 0;
        final boolean _tmp_isPinProtected = cursor.getInt(index[18]) != 0;
        // Arguments follow the COLUMNS order, from index 0 through 18.
        return new Channel(_tmp_id, _tmp_name, _tmp_number, _tmp_logo, _tmp_description, _tmp_category, _tmp_isRadio, _tmp_isAdult, _tmp_language, _tmp_type, _tmp_position, _tmp_streamUrl, _tmp_epgId, _tmp_timeshift, _tmp_catchupDays, _tmp_country, _tmp_categoryIds, _tmp_isLocked, _tmp_isPinProtected);
    }
}
