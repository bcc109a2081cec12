package i7;

import android.database.Cursor;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * The shrunk name under which the first-commit DAO implementations look up a cursor's column
 * index and run their queries and transactions, and first-commit fragments reach their view's
 * lifecycle scope; forwards to Room's CursorUtil, CoroutinesRoom and DBUtil and to
 * LifecycleOwnerKt.
 */
public final class a_2 {

    private a_2() {
    }

    // getColumnIndexOrThrow
    public static int u(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    // CoroutinesRoom.execute(database, true, callable, continuation): a write in a transaction
    public static <R> Object s(RoomDatabase database, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    // CoroutinesRoom.execute(database, false, signal, callable, continuation): a read
    public static <R> Object r(RoomDatabase database, CancellationSignal signal, Callable<R> callable,
            Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    // DBUtil.query(database, query, false, null)
    public static Cursor G(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }

    // LifecycleOwnerKt.getLifecycleScope
    public static kotlinx.coroutines.CoroutineScope v(androidx.lifecycle.LifecycleOwner owner) {
        return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
