package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChannelCategoryDeleteAll extends SharedSQLiteStatement {

    public ChannelCategoryDeleteAll(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every ChannelCategory row is removed.
        return "DELETE FROM ChannelCategory";
    }
}
