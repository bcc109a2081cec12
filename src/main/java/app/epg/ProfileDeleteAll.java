package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProfileDeleteAll extends SharedSQLiteStatement {

    public ProfileDeleteAll(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every Profile row is removed.
        return "DELETE FROM Profile";
    }
}
