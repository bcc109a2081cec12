package g2;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The shrunk name under which the first-commit DAO implementations bind and run a compiled
 * statement; wraps androidx.sqlite's SupportSQLiteStatement and forwards each call to it.
 */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    // bindNull
    public void d0(int index) {
        statement.bindNull(index);
    }

    // bindLong
    public void t(int index, long value) {
        statement.bindLong(index, value);
    }

    // bindString
    public void h(int index, String value) {
        statement.bindString(index, value);
    }

    // bindBlob
    public void x(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    // bindDouble
    public void o(int index, double value) {
        statement.bindDouble(index, value);
    }

    // executeUpdateDelete
    public int G() {
        return statement.executeUpdateDelete();
    }
}
