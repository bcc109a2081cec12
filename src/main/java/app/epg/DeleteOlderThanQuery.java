/*
 * Supplies through b() SQL deleting Notification rows dated strictly before its one parameter;
 * equal dates stay.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOlderThanQuery extends b2.w {
    public DeleteOlderThanQuery(b2.q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM Notification WHERE date < ?";
    }
}
