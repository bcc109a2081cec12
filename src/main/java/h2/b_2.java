package h2;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The shrunk name of androidx.sqlite's SupportSQLiteDatabase in the first-commit migrations; wraps
 * the database Room hands to a migration.
 */
public final class b_2 {
    public final SupportSQLiteDatabase database;

    public b_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    // execSQL
    public void D(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
