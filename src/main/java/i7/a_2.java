package i7;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * The shrunk name under which the first-commit DAO implementations look up a cursor's column
 * index; forwards to Room's CursorUtil.
 */
public final class a_2 {

    private a_2() {
    }

    // getColumnIndexOrThrow
    public static int u(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
