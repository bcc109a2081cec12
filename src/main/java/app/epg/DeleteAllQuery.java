/*
 * Supplies through b() the parameterless SQL that deletes every row of the Notification table.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllQuery extends b2.w {
    public DeleteAllQuery(b2.q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM Notification";
    }
}
