package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * SQL that clears the whole Vod table. It takes no parameters.
 */
public final class DeleteAllVodStatement extends SharedSQLiteStatement {
    public DeleteAllVodStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Vod";
    }
}
