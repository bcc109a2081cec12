package app.epg;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBefore extends SharedSQLiteStatement {
   public DeleteBefore(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Strictly less than: an event ending exactly at the bound instant is kept.
      return "DELETE FROM Event WHERE `end` < ?";
   }
}
