package c2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The shrunk name of Room's Migration in the first-commit migrations: a() holds the step's SQL and
 * runs when Room calls migrate().
 */
public abstract class a_2 extends Migration {

    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    // migrate
    public abstract void a(h2.b_2 database);

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        a(new h2.b_2(database));
    }
}
