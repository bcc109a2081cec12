package i7;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * The shrunk name under which the first-commit DAO implementations look up a cursor's column
 * index, and first-commit fragments reach their view's lifecycle scope; forwards to Room's
 * CursorUtil and to LifecycleOwnerKt.
 */
public final class a_2 {

    private a_2() {
    }

    // getColumnIndexOrThrow
    public static int u(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    // LifecycleOwnerKt.getLifecycleScope
    public static kotlinx.coroutines.CoroutineScope v(androidx.lifecycle.LifecycleOwner owner) {
        return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
