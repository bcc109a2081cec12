/*
 * Supplies via b() SQL deleting Event rows ending before one bound value.
 */
package app.epg;

public final class DeleteBefore extends b2.w {
   public DeleteBefore(b2.q_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      return "DELETE FROM Event WHERE `end` < ?";
   }
}
