/*
 * Reads and writes the Event table: an EventEntity's 25 fields are bound into an INSERT OR
 * REPLACE, rows are deleted all at once or by end time, and events are looked up by id, by channel
 * at a moment, by channel over a window, or for several channels at a moment. Dates go into SQL as
 * Longs from Converters.fromDate and come back through Converters.toDate. Each lookup binds its
 * query on the calling thread, then gives i7.a_2.r a Callable that runs it, maps the cursor and
 * closes both in finally. Both delete holders are built once and reused.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.EventEntity;
import app.model.EventSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ChannelDao2's methods in the Java shape of Kotlin suspend functions: each takes a
 * Continuation and returns Object, which is either the result or the coroutine suspension marker.
 */
public final class EventDaoImpl extends ChannelDao2 {
   public final Converters __dateConverter = new Converters();
   /**
    * Created once in the constructor and reused by every deleteAll call, which takes its statement
    * from this holder's a() and passes it to c() in finally.
    */
   public final DeleteAll __deleteAllQuery;
   /**
    * Shared the same way as __deleteAllQuery, for deleteBefore.
    */
   public final DeleteBefore __deleteBeforeQuery;
   public final b2.q_2 __db;
   /**
    * Binds one EventEntity to the INSERT OR REPLACE text its b() returns; the d override below
    * fixes which field fills which placeholder.
    */
   public final b2.h_2 __insertionAdapterOfEventEntity;

   /**
    * All three statement objects are built against the same database that the methods later query
    * through __db.
    */
   public EventDaoImpl(b2.q_2 database) {
      this.__db = database;
      this.__insertionAdapterOfEventEntity = new b2.h_2(database, 1) {
         @Override
         public final void d(g2.f_2 statement, Object item) {
            EventEntity event = (EventEntity) item;
            if (event.actors == null) {
               statement.d0(1);
            } else {
               statement.h(1, event.actors);
            }

            if (event.categoryId == null) {
               statement.d0(2);
            } else {
               statement.t(2, (long)event.categoryId);
            }

            if (event.categoryName == null) {
               statement.d0(3);
            } else {
               statement.h(3, event.categoryName);
            }

            statement.t(4, event.channelId);
            if (event.description == null) {
               statement.d0(5);
            } else {
               statement.h(5, event.description);
            }

            if (event.directors == null) {
               statement.d0(6);
            } else {
               statement.h(6, event.directors);
            }

            // end and start are stored as the Long that Converters.fromDate returns; when that is
            // null the column takes d0, but every read below rejects a row whose start or end
            // can't be turned back into a Date.
            Long endTime = Converters.fromDate(event.end);
            if (endTime == null) {
               statement.d0(7);
            } else {
               statement.t(7, endTime);
            }

            if (event.episode == null) {
               statement.d0(8);
            } else {
               statement.h(8, event.episode);
            }

            if (event.follow == null) {
               statement.d0(9);
            } else {
               statement.t(9, (long)event.follow);
            }

            if (event.genres == null) {
               statement.d0(10);
            } else {
               statement.h(10, event.genres);
            }

            if (event.image == null) {
               statement.d0(11);
            } else {
               statement.h(11, event.image);
            }

            if (event.imageHeight == null) {
               statement.d0(12);
            } else {
               statement.t(12, (long)event.imageHeight);
            }

            if (event.imageWidescreen == null) {
               statement.d0(13);
            } else {
               statement.h(13, event.imageWidescreen);
            }

            if (event.imageWidescreenHeight == null) {
               statement.d0(14);
            } else {
               statement.t(14, (long)event.imageWidescreenHeight);
            }

            if (event.imageWidescreenWidth == null) {
               statement.d0(15);
            } else {
               statement.t(15, (long)event.imageWidescreenWidth);
            }

            if (event.imageWidth == null) {
               statement.d0(16);
            } else {
               statement.t(16, (long)event.imageWidth);
            }

            if (event.imdbId == null) {
               statement.d0(17);
            } else {
               statement.h(17, event.imdbId);
            }

            if (event.imdbRating == null) {
               statement.d0(18);
            } else {
               // imdbRating is the only value bound through o, as a float, and it is read back
               // with getFloat.
               statement.o(18, event.imdbRating.floatValue());
            }

            statement.t(19, event.id);
            if (event.origin == null) {
               statement.d0(20);
            } else {
               statement.h(20, event.origin);
            }

            if (event.rating == null) {
               statement.d0(21);
            } else {
               statement.t(21, (long)event.rating);
            }

            if (event.released == null) {
               statement.d0(22);
            } else {
               statement.h(22, event.released);
            }

            Long startTime = Converters.fromDate(event.start);
            if (startTime == null) {
               statement.d0(23);
            } else {
               statement.t(23, startTime);
            }

            if (event.subtitle == null) {
               statement.d0(24);
            } else {
               statement.h(24, event.subtitle);
            }

            if (event.title == null) {
               statement.d0(25);
            } else {
               statement.h(25, event.title);
            }

         }

         @Override
         public final String b() {
            // OR REPLACE makes SQLite delete any existing row that would break a uniqueness
            // constraint, such as a repeated primary key, before inserting this one, so writing an
            // event again overwrites it instead of failing.
            return "INSERT OR REPLACE INTO `Event` (`actors`,`categoryId`,`categoryName`,`channelId`,`description`,`directors`,`end`,`episode`,`follow`,`genres`,`image`,`imageHeight`,`imageWidescreen`,`imageWidescreenHeight`,`imageWidescreenWidth`,`imageWidth`,`imdbId`,`imdbRating`,`id`,`origin`,`rating`,`released`,`start`,`subtitle`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.__deleteAllQuery = new DeleteAll(database);
      this.__deleteBeforeQuery = new DeleteBefore(database);
   }

   /**
    * Deletes every row. The statement's G() runs between __db.c() and __db.k(); __db.p() is
    * reached only if G() returns without throwing, while k() and __deleteAllQuery.c(statement) sit
    * in finally so they run on every path. CoroutinesRoom.execute is passed true as its
    * in-transaction flag.
    */
   @Override
   public final Object deleteAll(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement comes from the shared __deleteAllQuery holder and goes back to it
            // through c(statement) only in the finally below.
            g2.f_2 statement = EventDaoImpl.this.__deleteAllQuery.a();
            EventDaoImpl.this.__db.c();

            try {
               // Unit.INSTANCE is returned only after p(); an exception from G() reaches the
               // suspended caller through CoroutinesRoom.execute after the finally has run.
               statement.G();
               EventDaoImpl.this.__db.p();
               return Unit.INSTANCE;
            } finally {
               EventDaoImpl.this.__db.k();
               EventDaoImpl.this.__deleteAllQuery.c(statement);
            }
         }
      }, continuation);
   }

   /**
    * Removes rows whose end is strictly before date: with date 12:00, an event ending 11:59 is
    * removed and one ending at 12:00 stays. The date is converted and bound before __db.c(), and
    * the rest follows deleteAll's c, G, p, k order with __deleteBeforeQuery.
    */
   @Override
   public final Object deleteBefore(final Date date, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            g2.f_2 statement = EventDaoImpl.this.__deleteBeforeQuery.a();
            Long time = Converters.fromDate(date);
            if (time == null) {
               statement.d0(1);
            } else {
               statement.t(1, time);
            }

            EventDaoImpl.this.__db.c();

            try {
               statement.G();
               EventDaoImpl.this.__db.p();
               return Unit.INSTANCE;
            } finally {
               EventDaoImpl.this.__db.k();
               EventDaoImpl.this.__deleteBeforeQuery.c(statement);
            }
         }
      }, continuation);
   }

   /**
    * Finds the event on channelId whose half-open range start <= date < end contains date: with
    * events 10:00–11:00 and 11:00–12:00, date 11:00 matches only the second. The same converted
    * date fills placeholders 2 and 3.
    */
   @Override
   public final Object getCurrentEvent(long channelId, Date date, Continuation<? super EventEntity> continuation) {
      // The first argument to b2.u_2.c matches the count of ? in the SQL: 3 here, 1 in
      // getEventById, size + 2 in getEventsForChannels.
      final b2.u_2 query = b2.u_2.c(3, "SELECT * FROM Event WHERE channelId = ? AND start <= ? AND ? < `end`");
      query.t(1, channelId);
      Long time = Converters.fromDate(date);
      if (time == null) {
         query.d0(2);
      } else {
         query.t(2, time);
      }

      time = Converters.fromDate(date);
      if (time == null) {
         query.d0(3);
      } else {
         query.t(3, time);
      }

      CancellationSignal signal = new CancellationSignal();
      // Binding is complete before this call; the Callable only executes the query and maps the
      // row.
      return i7.a_2.r(this.__db, signal, new Callable<EventEntity>() {
         @Override
         public EventEntity call() throws Exception {
            // With maybeCopy false, DBUtil.query hands back the cursor itself; the finally closes
            // it and calls query.d() on every path, including when an IllegalStateException is
            // thrown below.
            Cursor cursor = DBUtil.query(EventDaoImpl.this.__db, query, false, null);
            try {
               // Each column index is taken once, from i7.a_2.u with that column's name, before
               // the row is read; the getters below use these indexes rather than fixed positions.
               int actorsIndex = i7.a_2.u(cursor, "actors");
               int categoryIdIndex = i7.a_2.u(cursor, "categoryId");
               int categoryNameIndex = i7.a_2.u(cursor, "categoryName");
               int channelIdIndex = i7.a_2.u(cursor, "channelId");
               int descriptionIndex = i7.a_2.u(cursor, "description");
               int directorsIndex = i7.a_2.u(cursor, "directors");
               int endIndex = i7.a_2.u(cursor, "end");
               int episodeIndex = i7.a_2.u(cursor, "episode");
               int followIndex = i7.a_2.u(cursor, "follow");
               int genresIndex = i7.a_2.u(cursor, "genres");
               int imageIndex = i7.a_2.u(cursor, "image");
               int imageHeightIndex = i7.a_2.u(cursor, "imageHeight");
               int imageWidescreenIndex = i7.a_2.u(cursor, "imageWidescreen");
               int imageWidescreenHeightIndex = i7.a_2.u(cursor, "imageWidescreenHeight");
               int imageWidescreenWidthIndex = i7.a_2.u(cursor, "imageWidescreenWidth");
               int imageWidthIndex = i7.a_2.u(cursor, "imageWidth");
               int imdbIdIndex = i7.a_2.u(cursor, "imdbId");
               int imdbRatingIndex = i7.a_2.u(cursor, "imdbRating");
               int idIndex = i7.a_2.u(cursor, "id");
               int originIndex = i7.a_2.u(cursor, "origin");
               int ratingIndex = i7.a_2.u(cursor, "rating");
               int releasedIndex = i7.a_2.u(cursor, "released");
               int startIndex = i7.a_2.u(cursor, "start");
               int subtitleIndex = i7.a_2.u(cursor, "subtitle");
               int titleIndex = i7.a_2.u(cursor, "title");
               EventEntity event = null;
               // Only the first row is mapped; no ORDER BY is given, so if ranges on one channel
               // overlap, which one comes first is up to SQLite. An empty cursor leaves event
               // null, which becomes the result.
               if (cursor.moveToFirst()) {
                  String actors = cursor.isNull(actorsIndex) ? null : cursor.getString(actorsIndex);
                  Long categoryId = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                  String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                  // channelId and id are read with getLong and no isNull check, unlike the
                  // nullable columns around them.
                  long eventChannelId = cursor.getLong(channelIdIndex);
                  String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                  String directors = cursor.isNull(directorsIndex) ? null : cursor.getString(directorsIndex);
                  Long endTime = cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex));
                  Date end = Converters.toDate(endTime);
                  // A Date is required for end: whenever Converters.toDate returns null, the whole
                  // lookup fails with IllegalStateException instead of returning a partial event.
                  if (end == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }

                  String episode = cursor.isNull(episodeIndex) ? null : cursor.getString(episodeIndex);
                  Integer follow = cursor.isNull(followIndex) ? null : Integer.valueOf(cursor.getInt(followIndex));
                  String genres = cursor.isNull(genresIndex) ? null : cursor.getString(genresIndex);
                  String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                  Integer imageHeight = cursor.isNull(imageHeightIndex) ? null : Integer.valueOf(cursor.getInt(imageHeightIndex));
                  String imageWidescreen = cursor.isNull(imageWidescreenIndex) ? null : cursor.getString(imageWidescreenIndex);
                  Integer imageWidescreenHeight = cursor.isNull(imageWidescreenHeightIndex) ? null : Integer.valueOf(cursor.getInt(imageWidescreenHeightIndex));
                  Integer imageWidescreenWidth = cursor.isNull(imageWidescreenWidthIndex) ? null : Integer.valueOf(cursor.getInt(imageWidescreenWidthIndex));
                  Integer imageWidth = cursor.isNull(imageWidthIndex) ? null : Integer.valueOf(cursor.getInt(imageWidthIndex));
                  String imdbId = cursor.isNull(imdbIdIndex) ? null : cursor.getString(imdbIdIndex);
                  Float imdbRating = cursor.isNull(imdbRatingIndex) ? null : Float.valueOf(cursor.getFloat(imdbRatingIndex));
                  long eventId = cursor.getLong(idIndex);
                  String origin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                  Integer rating = cursor.isNull(ratingIndex) ? null : Integer.valueOf(cursor.getInt(ratingIndex));
                  String released = cursor.isNull(releasedIndex) ? null : cursor.getString(releasedIndex);
                  Date start = Converters.toDate(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex)));
                  if (start == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }

                  String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                  String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                  // Argument order differs from the column order: eventId comes after genres and
                  // before image, so arguments must follow EventEntity's constructor, not the
                  // SELECT list.
                  event = new EventEntity(actors, categoryId, categoryName, eventChannelId, description, directors, end, episode, follow, genres, eventId, image, imageHeight, imageWidescreen, imageWidescreenHeight, imageWidescreenWidth, imageWidth, imdbId, imdbRating, origin, rating, released, start, subtitle, title);
               }

               return event;
            } finally {
               cursor.close();
               query.d();
            }
         }
      }, continuation);
   }

   /**
    * Same cursor mapping as getCurrentEvent, but keyed by id alone; an id with no row resolves to
    * null rather than throwing, and a start or end that can't become a Date still throws.
    */
   @Override
   public final Object getEventById(long id, Continuation<? super EventEntity> continuation) {
      final b2.u_2 query = b2.u_2.c(1, "SELECT * FROM Event WHERE id = ?");
      query.t(1, id);
      CancellationSignal signal = new CancellationSignal();
      return i7.a_2.r(this.__db, signal, new Callable<EventEntity>() {
         @Override
         public EventEntity call() throws Exception {
            Cursor cursor = DBUtil.query(EventDaoImpl.this.__db, query, false, null);
            try {
               int actorsIndex = i7.a_2.u(cursor, "actors");
               int categoryIdIndex = i7.a_2.u(cursor, "categoryId");
               int categoryNameIndex = i7.a_2.u(cursor, "categoryName");
               int channelIdIndex = i7.a_2.u(cursor, "channelId");
               int descriptionIndex = i7.a_2.u(cursor, "description");
               int directorsIndex = i7.a_2.u(cursor, "directors");
               int endIndex = i7.a_2.u(cursor, "end");
               int episodeIndex = i7.a_2.u(cursor, "episode");
               int followIndex = i7.a_2.u(cursor, "follow");
               int genresIndex = i7.a_2.u(cursor, "genres");
               int imageIndex = i7.a_2.u(cursor, "image");
               int imageHeightIndex = i7.a_2.u(cursor, "imageHeight");
               int imageWidescreenIndex = i7.a_2.u(cursor, "imageWidescreen");
               int imageWidescreenHeightIndex = i7.a_2.u(cursor, "imageWidescreenHeight");
               int imageWidescreenWidthIndex = i7.a_2.u(cursor, "imageWidescreenWidth");
               int imageWidthIndex = i7.a_2.u(cursor, "imageWidth");
               int imdbIdIndex = i7.a_2.u(cursor, "imdbId");
               int imdbRatingIndex = i7.a_2.u(cursor, "imdbRating");
               int idIndex = i7.a_2.u(cursor, "id");
               int originIndex = i7.a_2.u(cursor, "origin");
               int ratingIndex = i7.a_2.u(cursor, "rating");
               int releasedIndex = i7.a_2.u(cursor, "released");
               int startIndex = i7.a_2.u(cursor, "start");
               int subtitleIndex = i7.a_2.u(cursor, "subtitle");
               int titleIndex = i7.a_2.u(cursor, "title");
               EventEntity event = null;
               // moveToFirst is false when no row has this id, leaving event null.
               if (cursor.moveToFirst()) {
                  String actors = cursor.isNull(actorsIndex) ? null : cursor.getString(actorsIndex);
                  Long categoryId = cursor.isNull(categoryIdIndex) ? null : Long.valueOf(cursor.getLong(categoryIdIndex));
                  String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                  long eventChannelId = cursor.getLong(channelIdIndex);
                  String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                  String directors = cursor.isNull(directorsIndex) ? null : cursor.getString(directorsIndex);
                  Long endTime = cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex));
                  Date end = Converters.toDate(endTime);
                  if (end == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }

                  String episode = cursor.isNull(episodeIndex) ? null : cursor.getString(episodeIndex);
                  Integer follow = cursor.isNull(followIndex) ? null : Integer.valueOf(cursor.getInt(followIndex));
                  String genres = cursor.isNull(genresIndex) ? null : cursor.getString(genresIndex);
                  String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                  Integer imageHeight = cursor.isNull(imageHeightIndex) ? null : Integer.valueOf(cursor.getInt(imageHeightIndex));
                  String imageWidescreen = cursor.isNull(imageWidescreenIndex) ? null : cursor.getString(imageWidescreenIndex);
                  Integer imageWidescreenHeight = cursor.isNull(imageWidescreenHeightIndex) ? null : Integer.valueOf(cursor.getInt(imageWidescreenHeightIndex));
                  Integer imageWidescreenWidth = cursor.isNull(imageWidescreenWidthIndex) ? null : Integer.valueOf(cursor.getInt(imageWidescreenWidthIndex));
                  Integer imageWidth = cursor.isNull(imageWidthIndex) ? null : Integer.valueOf(cursor.getInt(imageWidthIndex));
                  String imdbId = cursor.isNull(imdbIdIndex) ? null : cursor.getString(imdbIdIndex);
                  Float imdbRating = cursor.isNull(imdbRatingIndex) ? null : Float.valueOf(cursor.getFloat(imdbRatingIndex));
                  long eventId = cursor.getLong(idIndex);
                  String origin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                  Integer rating = cursor.isNull(ratingIndex) ? null : Integer.valueOf(cursor.getInt(ratingIndex));
                  String released = cursor.isNull(releasedIndex) ? null : cursor.getString(releasedIndex);
                  Date start = Converters.toDate(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex)));
                  if (start == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }

                  String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                  String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                  event = new EventEntity(actors, categoryId, categoryName, eventChannelId, description, directors, end, episode, follow, genres, eventId, image, imageHeight, imageWidescreen, imageWidescreenHeight, imageWidescreenWidth, imageWidth, imdbId, imdbRating, origin, rating, released, start, subtitle, title);
               }

               return event;
            } finally {
               cursor.close();
               query.d();
            }
         }
      }, continuation);
   }

   /**
    * Returns, ordered by start, summaries of events on channelId that overlap the window from–to.
    * Placeholder 2 gets to and placeholder 3 gets from, matching start <= to AND from < end. With
    * a window 10:30–12:00, an event 10:00–11:00 is included, one ending at 10:30 is not, and one
    * starting exactly at 12:00 is.
    */
   @Override
   public final Object getEventsBetween(long channelId, Date from, Date to, Continuation<? super List<EventSummary>> continuation) {
      final b2.u_2 query = b2.u_2.c(3, "SELECT channelId, end, id, start, title FROM Event WHERE channelId = ? AND start <= ? AND ? < `end` ORDER BY start ASC");
      query.t(1, channelId);
      Long time = Converters.fromDate(to);
      if (time == null) {
         query.d0(2);
      } else {
         query.t(2, time);
      }

      time = Converters.fromDate(from);
      if (time == null) {
         query.d0(3);
      } else {
         query.t(3, time);
      }

      CancellationSignal signal = new CancellationSignal();
      return i7.a_2.r(this.__db, signal, new Callable<List<EventSummary>>() {
         @Override
         public List<EventSummary> call() throws Exception {
            Cursor cursor = DBUtil.query(EventDaoImpl.this.__db, query, false, null);
            try {
               // The list is presized with getCount(); columns are read by position 0–4, which
               // must keep matching the SELECT order channelId, end, id, start, title.
               ArrayList<EventSummary> events = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  long eventChannelId = cursor.getLong(0);
                  // As in the entity lookups, a start or end for which toDate returns null makes
                  // the whole call throw, rather than skipping that row.
                  Date end = Converters.toDate(cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1)));
                  if (end == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }

                  long eventId = cursor.getLong(2);
                  Date start = Converters.toDate(cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)));
                  if (start == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }

                  String title = cursor.isNull(4) ? null : cursor.getString(4);
                  // EventSummary takes channelId, end, id, start, title in that order, the same as
                  // the SELECT list.
                  events.add(new EventSummary(eventChannelId, end, eventId, start, title));
               }

               return events;
            } finally {
               cursor.close();
               query.d();
            }
         }
      }, continuation);
   }

   /**
    * Returns summaries of events on any of channelIds whose range start <= date < end contains
    * date. The SQL text is assembled per call, since its IN list needs one placeholder per id.
    */
   @Override
   public final Object getEventsForChannels(List<Long> channelIds, Date date, Continuation<? super List<EventSummary>> continuation) {
      StringBuilder builder = new StringBuilder("SELECT channelId, end, id, start, title FROM Event WHERE channelId IN(");
      int size = channelIds.size();
      // One placeholder per channel id
      for (int i = 0; i < size; i++) {
         builder.append("?");
         // No comma after the last placeholder: 3 ids give IN(?,?,?).
         if (i < size - 1) {
            builder.append(",");
         }
      }

      String sql = builder.append(") AND start <= ? AND ? < `end`").toString();
      // Ids fill placeholders 1..size and date fills the last two: with 3 ids argCount is 5, ids
      // go to 1–3 and startArg is 4. An empty list produces IN() with date at 1 and 2.
      int argCount = size + 2;
      final b2.u_2 query = b2.u_2.c(argCount, sql);
      int index = 1;
      // Ids are bound in the list's iteration order; a duplicate id just repeats a placeholder
      // value.
      for (Long channelId : channelIds) {
         query.t(index, channelId);
         index++;
      }

      int startArg = size + 1;
      Long time = Converters.fromDate(date);
      if (time == null) {
         query.d0(startArg);
      } else {
         query.t(startArg, time);
      }

      time = Converters.fromDate(date);
      if (time == null) {
         query.d0(argCount);
      } else {
         query.t(argCount, time);
      }

      CancellationSignal signal = new CancellationSignal();
      return i7.a_2.r(this.__db, signal, new Callable<List<EventSummary>>() {
         @Override
         public List<EventSummary> call() throws Exception {
            Cursor cursor = DBUtil.query(EventDaoImpl.this.__db, query, false, null);
            try {
               // Rows are mapped the same way as in getEventsBetween, but this SQL has no ORDER
               // BY, so callers can't rely on row order across channels.
               ArrayList<EventSummary> events = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  long eventChannelId = cursor.getLong(0);
                  Date end = Converters.toDate(cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1)));
                  if (end == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }

                  long eventId = cursor.getLong(2);
                  Date start = Converters.toDate(cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)));
                  if (start == null) {
                     throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                  }

                  String title = cursor.isNull(4) ? null : cursor.getString(4);
                  events.add(new EventSummary(eventChannelId, end, eventId, start, title));
               }

               return events;
            } finally {
               cursor.close();
               query.d();
            }
         }
      }, continuation);
   }

   /**
    * Uses raw List and Continuation types. Wraps this DAO and the events in an
    * InsertEventsCallable, passes it to i7.a_2.s together with __db, and returns that call's
    * result.
    */
   @Override
   public final Object insertEvents(List events, Continuation continuation) {
      return i7.a_2.s(this.__db, new InsertEventsCallable(this, events), continuation);
   }

   /**
    * Wraps this DAO, channelIds and the start–end range in a DeleteEventsByChannelCallable and
    * passes it to i7.a_2.s with __db, returning that call's result.
    */
   @Override
   public final Object replaceEvents(List channelIds, Date start, Date end, Continuation continuation) {
      return i7.a_2.s(this.__db, new DeleteEventsByChannelCallable(this, channelIds, start, end), continuation);
   }

   /**
    * RoomDatabaseKt.withTransaction runs EventsTransactionFunction inside one database
    * transaction, so whatever writes it makes with these lists and dates commit together or, if it
    * throws, not at all.
    */
   @Override
   public final Object updateEvents(List<EventEntity> events, List<Long> deleteChannels, List<Long> insertChannels, Date deleteStart, Date deleteEnd, Continuation<? super Unit> continuation) {
      return RoomDatabaseKt.withTransaction(this.__db, new EventsTransactionFunction(this, events, deleteChannels, insertChannels, deleteStart, deleteEnd), continuation);
   }
}
