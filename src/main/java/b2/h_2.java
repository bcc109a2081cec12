package b2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The shrunk name of Room's entity adapters in the first-commit DAO files, for inserts and for
 * updates and deletes alike: b() gives the SQL, d() binds one entity. f() inserts one entity,
 * g() inserts each of a list, e() runs the update or delete for each and returns the rows changed.
 */
public abstract class h_2 extends w {

    public h_2(RoomDatabase database, int kind) {
        super(database);
    }

    // bind
    public abstract void d(g2.f_2 statement, Object entity);

    // EntityInsertionAdapter.insert(entity)
    public void f(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            d(new g2.f_2(statement), entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    // EntityInsertionAdapter.insert(entities)
    public void g(Iterable<?> entities) {
        for (Object entity : entities) {
            f(entity);
        }
    }

    // EntityDeletionOrUpdateAdapter.handleMultiple(entities)
    public int e(Iterable<?> entities) {
        SupportSQLiteStatement statement = acquire();
        int total = 0;
        try {
            for (Object entity : entities) {
                d(new g2.f_2(statement), entity);
                total += statement.executeUpdateDelete();
            }
        } finally {
            release(statement);
        }
        return total;
    }
}
