/*
 * Supplies through b() the SQL deleting the Notification row whose id equals its single parameter.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdQuery extends b2.w {
    public DeleteByIdQuery(b2.q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM Notification WHERE id = ?";
    }
}
