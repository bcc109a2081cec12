/*
 * Holds SQL that deletes every Vod row; b returns that text and the constructor passes the
 * database on to the base class.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllVodStatement extends b2.w {
    public DeleteAllVodStatement(b2.q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM Vod";
    }
}
