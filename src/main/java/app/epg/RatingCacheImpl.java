/*
 * Implements the RatingCache queries directly on the RoomDatabase. Each suspend method wraps its
 * SQL in a Callable and hands it to CoroutinesRoom.execute, which runs it off the caller's thread
 * and resumes the continuation with the result. Writes pass true so they run as transactions; the
 * read passes false. The insertion adapter and the shared delete statement are built once in the
 * constructor and reused across calls.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ItemAvailability;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Rating table access: one row per age, holding the rating's image.
 */
public final class RatingCacheImpl extends RatingCache {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ItemAvailability> __insertionAdapterOfItemAvailability;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RatingCacheImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE: a row that clashes on its key is replaced, which gives put its
        // REPLACE behaviour.
        this.__insertionAdapterOfItemAvailability = new EntityInsertionAdapter<ItemAvailability>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Rating` (`age`,`image`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ItemAvailability entity) {
                // Indices follow the column order of the insert, age then image; a null image is
                // bound as SQL NULL.
                statement.bindLong(1, entity.age);
                if (entity.image == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.image);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Rating";
            }
        };
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it returns for reuse even if the delete throws.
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
    public Object get(int rating, Continuation<? super ItemAvailability> $completion) {
        // The second argument is the number of bind slots; the query is released in call's
        // finally, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Rating WHERE age = ?", 1);
        _statement.bindLong(1, rating);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<ItemAvailability>() {
            @Override
            public ItemAvailability call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws if the result lacks either column, rather than reading index -1.
                    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    ItemAvailability _result = null;
                    // Only the first row is read; with no row for that age the result stays null,
                    // so get(18) on an empty table returns null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                        final String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);
                        _result = new ItemAvailability(_tmpAge, _tmpImage);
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
    public Object put(final ItemAvailability rating, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Wrapped in its own transaction so a failed insert leaves the table as it
                    // was.
                    __insertionAdapterOfItemAvailability.insert(rating);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
