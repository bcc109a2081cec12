package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PortalDeleteAll extends SharedSQLiteStatement {

    public PortalDeleteAll(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Portal";
    }
}
