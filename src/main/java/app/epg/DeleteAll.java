package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Unconditional delete of every Event row, with no parameters to bind.
 */
public final class DeleteAll extends SharedSQLiteStatement {
   public DeleteAll(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM Event";
   }
}
