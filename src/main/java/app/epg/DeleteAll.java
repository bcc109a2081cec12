/*
 * Supplies through b() the fixed statement that deletes every row of Event.
 */
package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAll extends b2.w {
   public DeleteAll(b2.q_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      return "DELETE FROM Event";
   }
}
