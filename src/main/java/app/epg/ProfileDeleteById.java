package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProfileDeleteById extends SharedSQLiteStatement {

    public ProfileDeleteById(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // The single ? takes the id and must be bound before this statement executes.
        return "DELETE FROM Profile WHERE id = ?";
    }
}
