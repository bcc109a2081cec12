package b2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shrunk name of Room's SharedSQLiteStatement in the first-commit DAO files: b() gives the
 * SQL (createQuery), a() and c() take and give back the shared statement (acquire, release).
 */
public abstract class w extends SharedSQLiteStatement {

    public w(RoomDatabase database) {
        super(database);
    }

    // createQuery
    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    // acquire
    public g2.f_2 a() {
        return new g2.f_2(acquire());
    }

    // release
    public void c(g2.f_2 statement) {
        release(statement.statement);
    }
}
