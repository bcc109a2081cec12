/*
 * Stores, lists and deletes analytics records in the AppAnalytics table. Every suspend method
 * wraps its work in a Callable run by CoroutinesRoom.execute. The writes pass true and open their
 * own transaction. The read passes false with a CancellationSignal, so cancelling the coroutine
 * can stop the query. The database, the insertion and deletion adapters and the clear statement
 * are built once in the constructor and shared by all calls.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ItemType;
import app.model.NotificationRecord;
import app.model.SelectionKind;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * AppAnalytics table access: the analytics events kept until they are sent as one batch. The
 * record's fields map to the columns in order: userId to contentId, eventType to contentType,
 * channelId to rowId, action to rowType, payload to searchTerm and source to selectionType.
 */
public final class AppAnalyticsDaoImpl extends NotificationDao {
    /**
     * Every statement, cursor and transaction in this class runs against this database.
     */
    public final RoomDatabase __db;
    /**
     * Compiles the INSERT once and binds one record for each row written.
     */
    public final EntityInsertionAdapter<NotificationRecord> __insertionAdapterOfNotificationRecord;
    /**
     * Matches rows by id alone, so the other fields of a record passed to deleteAll are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<NotificationRecord> __deletionAdapterOfNotificationRecord;
    /**
     * Reused across clear calls, and each call must pair acquire with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public AppAnalyticsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationRecord = new EntityInsertionAdapter<NotificationRecord>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the next id.
                return "INSERT OR ABORT INTO `AppAnalytics` (`contentId`,`contentType`,`id`,`rowId`,`rowType`,`searchTerm`,`selectionType`,`timestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NotificationRecord entity) {
                // Positions follow the alphabetical column list in createQuery, so the record's id
                // goes to position 3, between contentType and rowId.
                statement.bindLong(1, entity.userId);
                // Enums are stored by name and read back in getAll with valueOf, so renaming a
                // constant leaves older rows unreadable.
                final String _tmp2 = entity.eventType == null ? null : entity.eventType.name();
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                // A nonzero id is written as given, and under INSERT OR ABORT an id that already
                // exists makes insert throw and roll back.
                statement.bindLong(3, entity.id);
                if (entity.channelId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.channelId);
                }
                final String _tmp5 = entity.action;
                if (_tmp5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp5);
                }
                final String _tmp6 = entity.payload;
                if (_tmp6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp6);
                }
                final String _tmp7 = entity.source == null ? null : entity.source.name();
                if (_tmp7 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp7);
                }
                final Long _tmp8 = Converters.fromDate(entity.timestamp);
                if (_tmp8 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp8);
                }
            }
        };
        this.__deletionAdapterOfNotificationRecord = new EntityDeletionOrUpdateAdapter<NotificationRecord>(__db) {
            @Override
            protected String createQuery() {
                // Only id is bound, so a record whose id is not in the table deletes nothing and
                // raises no error.
                return "DELETE FROM `AppAnalytics` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NotificationRecord entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, clear empties the whole table in one statement.
                return "DELETE FROM AppAnalytics";
            }
        };
    }

    @Override
    public Object clear(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken before the transaction opens and given back in finally,
                // after endTransaction, so it is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Without this call, endTransaction rolls the work back, and an exception from
                    // the delete skips it.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final List<NotificationRecord> list, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once per record, all in this one transaction,
                    // so a failure part way through leaves every row in place. An empty list
                    // commits with no change.
                    __deletionAdapterOfNotificationRecord.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(Continuation<? super List<NotificationRecord>> $completion) {
        // The query takes no arguments and is acquired before execute, and the Callable releases
        // it in finally after closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppAnalytics", 0);
        // false runs outside a transaction, and the CancellationSignal lets cancelling the
        // coroutine abort the running query.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<NotificationRecord>>() {
            @Override
            public List<NotificationRecord> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfRowType = CursorUtil.getColumnIndexOrThrow(_cursor, "rowType");
                    final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTerm");
                    final int _cursorIndexOfSelectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "selectionType");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Sized from the row count, so an empty table yields an empty list.
                    final List<NotificationRecord> _result = new ArrayList<NotificationRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmp_userId = _cursor.getLong(_cursorIndexOfContentId);
                        final String _tmp_eventType_name = _cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType);
                        // A NULL contentType throws IllegalStateException below, while a name that
                        // matches no constant makes valueOf throw IllegalArgumentException here.
                        final ItemType _tmp_eventType = _tmp_eventType_name == null ? null : ItemType.valueOf(_tmp_eventType_name);
                        if (_tmp_eventType == null) {
                            throw new IllegalStateException("Expected non-null ItemType, but it was null.");
                        }
                        final long _tmp_id = _cursor.getLong(_cursorIndexOfId);
                        // rowId is the only column allowed to be NULL. A NULL in contentType,
                        // rowType, searchTerm, selectionType or timestamp fails the whole getAll.
                        final Long _tmp_channelId = _cursor.isNull(_cursorIndexOfRowId) ? null : _cursor.getLong(_cursorIndexOfRowId);
                        final String _tmp_action = _cursor.isNull(_cursorIndexOfRowType) ? null : _cursor.getString(_cursorIndexOfRowType);
                        if (_tmp_action == null) {
                            throw new IllegalStateException("Expected non-null java.lang.String, but it was null.");
                        }
                        final String _tmp_payload = _cursor.isNull(_cursorIndexOfSearchTerm) ? null : _cursor.getString(_cursorIndexOfSearchTerm);
                        if (_tmp_payload == null) {
                            throw new IllegalStateException("Expected non-null java.lang.String, but it was null.");
                        }
                        final String _tmp_source_name = _cursor.isNull(_cursorIndexOfSelectionType) ? null : _cursor.getString(_cursorIndexOfSelectionType);
                        final SelectionKind _tmp_source = _tmp_source_name == null ? null : SelectionKind.valueOf(_tmp_source_name);
                        if (_tmp_source == null) {
                            throw new IllegalStateException("Expected non-null SelectionKind, but it was null.");
                        }
                        final java.util.Date _tmp_timestamp = Converters.toDate(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp));
                        if (_tmp_timestamp == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        // One record per row, in cursor order, since the query has no ORDER BY.
                        _result.add(new NotificationRecord(_tmp_userId, _tmp_eventType, _tmp_id, _tmp_channelId, _tmp_action, _tmp_payload, _tmp_source, _tmp_timestamp));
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
    public Object insert(final NotificationRecord notification, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // A single record goes through the same adapter. With id 0, nullif makes
                    // SQLite choose the id, and the chosen id is not returned to the caller.
                    __insertionAdapterOfNotificationRecord.insert(notification);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
