package b2;

import androidx.room.RoomDatabase;

/**
 * The shrunk name under which the first-commit DAO implementations hold the app's Room database
 * (AppDatabase extends it); its transaction calls forward to RoomDatabase's.
 */
public abstract class q_2 extends RoomDatabase {

    // beginTransaction
    public void c() {
        beginTransaction();
    }

    // setTransactionSuccessful
    public void p() {
        setTransactionSuccessful();
    }

    // endTransaction
    public void k() {
        endTransaction();
    }
}
