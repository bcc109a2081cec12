/*
 * Stores and reads EpisodeList rows in the Recording table, with each call finishing through a
 * Kotlin Continuation. The constructor builds one insert adapter and two delete statement objects
 * on the given db. insert and deleteByEventId run their statement between db.c and db.p, with db.k
 * in finally, and deleteAll does the same inside RecordingDeleteAllCallable. findByEventId builds
 * a fresh query per call and maps at most one row back to an EpisodeList. Dates go through
 * Converters.fromDate on write and Converters.toDate on read, and the read side requires end,
 * start and timestamp.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.EpisodeList;

import java.util.Date;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecordingDaoImpl extends RecordingDao {
    /**
     * Shared by the adapter, both delete statements and every method. RecordingDeleteAllCallable
     * also reaches it through this public field.
     */
    public final b2.q_2 db;

    /**
     * Built once in the constructor; within this class only insert uses it.
     */
    public final b2.h_2 insertAdapter;

    public final Converters converters = new Converters();

    /**
     * Public because RecordingDeleteAllCallable takes it from this object; deleteAll never touches
     * it directly.
     */
    public final RecordingDeleteAllQuery deleteAllStatement;

    /**
     * Used only by deleteByEventId, which writes the event id at index 1 before running it.
     */
    public final RecordingDeleteByEventIdQuery deleteByEventIdStatement;

    /**
     * Each statement object is made once and held in a final field, so repeated calls on one DAO
     * share them.
     */
    public RecordingDaoImpl(b2.q_2 __db) {
        db = __db;
        insertAdapter = new b2.h_2(__db, 1) {
            // Names thirty columns in sorted order with thirty placeholders, so d's indices follow
            // that order: actors is 1, end 7, eventId 9, id 13, start 27, timestamp 29 and title
            // 30. INSERT OR REPLACE replaces a row that conflicts on a unique key instead of
            // failing, unlike the EpgUpdate adapter's OR ABORT.
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `Recording` (`actors`,`categoryId`,`categoryName`,`channelId`,`description`,`directors`,`end`,`episode`,`eventId`,`expiration`,`follow`,`genres`,`id`,`image`,`imageHeight`,`imageWidescreen`,`imageWidescreenHeight`,`imageWidescreenWidth`,`imageWidth`,`imdbId`,`imdbRating`,`isDeviceTypeAllowed`,`isPlayable`,`origin`,`rating`,`released`,`start`,`subtitle`,`timestamp`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Casts the object to EpisodeList, so any other type throws ClassCastException. Each
            // nullable field takes the d0 branch at its index when null. Otherwise Strings go to
            // h, whole numbers to t, and the Float imdbRating to o. channelId, eventId and id are
            // written with no null test.
            @Override
            public void d(g2.f_2 statement, Object o) {
                final EpisodeList entity = (EpisodeList) o;
                if (entity.actors == null) {
                    statement.d0(1);
                } else {
                    statement.h(1, entity.actors);
                }
                if (entity.categoryId == null) {
                    statement.d0(2);
                } else {
                    statement.t(2, entity.categoryId);
                }
                if (entity.categoryName == null) {
                    statement.d0(3);
                } else {
                    statement.h(3, entity.categoryName);
                }
                // channelId is a primitive and always gets a value here. findByEventId reads it
                // back with getLong and no isNull check.
                statement.t(4, entity.channelId);
                if (entity.description == null) {
                    statement.d0(5);
                } else {
                    statement.h(5, entity.description);
                }
                if (entity.directors == null) {
                    statement.d0(6);
                } else {
                    statement.h(6, entity.directors);
                }
                // Each date passes through Converters.fromDate first, and a null Long from it binds
                // NULL. On the read side, a NULL end, start or timestamp makes findByEventId throw.
                final Long _tmp = Converters.fromDate(entity.end);
                if (_tmp == null) {
                    statement.d0(7);
                } else {
                    statement.t(7, _tmp);
                }
                if (entity.episode == null) {
                    statement.d0(8);
                } else {
                    statement.h(8, entity.episode);
                }
                // eventId is the column that both findByEventId and deleteByEventId match on.
                statement.t(9, entity.eventId);
                // expiration may be null in both directions. Unlike end, start and timestamp,
                // findByEventId accepts a null Date here.
                final Long _tmp_1 = Converters.fromDate(entity.expiration);
                if (_tmp_1 == null) {
                    statement.d0(10);
                } else {
                    statement.t(10, _tmp_1);
                }
                if (entity.follow == null) {
                    statement.d0(11);
                } else {
                    statement.t(11, entity.follow);
                }
                if (entity.genres == null) {
                    statement.d0(12);
                } else {
                    statement.h(12, entity.genres);
                }
                // id is written as is, with no nullif, so an id of 0 is stored as 0. The EpgUpdate
                // adapter would turn the same value into NULL.
                statement.t(13, entity.id);
                if (entity.image == null) {
                    statement.d0(14);
                } else {
                    statement.h(14, entity.image);
                }
                if (entity.imageHeight == null) {
                    statement.d0(15);
                } else {
                    statement.t(15, entity.imageHeight);
                }
                if (entity.imageWidescreen == null) {
                    statement.d0(16);
                } else {
                    statement.h(16, entity.imageWidescreen);
                }
                if (entity.imageWidescreenHeight == null) {
                    statement.d0(17);
                } else {
                    statement.t(17, entity.imageWidescreenHeight);
                }
                if (entity.imageWidescreenWidth == null) {
                    statement.d0(18);
                } else {
                    statement.t(18, entity.imageWidescreenWidth);
                }
                if (entity.imageWidth == null) {
                    statement.d0(19);
                } else {
                    statement.t(19, entity.imageWidth);
                }
                if (entity.imdbId == null) {
                    statement.d0(20);
                } else {
                    statement.h(20, entity.imdbId);
                }
                // imdbRating is the only floating value. It goes to o here and comes back through
                // getFloat in findByEventId.
                if (entity.imdbRating == null) {
                    statement.d0(21);
                } else {
                    statement.o(21, entity.imdbRating);
                }
                // Booleans are stored as 1 or 0. findByEventId treats any nonzero value as true,
                // so a stored 2 would also read back as true.
                final int _tmp_2 = entity.isDeviceTypeAllowed ? 1 : 0;
                statement.t(22, _tmp_2);
                final int _tmp_3 = entity.isPlayable ? 1 : 0;
                statement.t(23, _tmp_3);
                if (entity.origin == null) {
                    statement.d0(24);
                } else {
                    statement.h(24, entity.origin);
                }
                if (entity.rating == null) {
                    statement.d0(25);
                } else {
                    statement.t(25, entity.rating);
                }
                if (entity.released == null) {
                    statement.d0(26);
                } else {
                    statement.h(26, entity.released);
                }
                final Long _tmp_4 = Converters.fromDate(entity.start);
                if (_tmp_4 == null) {
                    statement.d0(27);
                } else {
                    statement.t(27, _tmp_4);
                }
                if (entity.subtitle == null) {
                    statement.d0(28);
                } else {
                    statement.h(28, entity.subtitle);
                }
                final Long _tmp_5 = Converters.fromDate(entity.timestamp);
                if (_tmp_5 == null) {
                    statement.d0(29);
                } else {
                    statement.t(29, _tmp_5);
                }
                if (entity.title == null) {
                    statement.d0(30);
                } else {
                    statement.h(30, entity.title);
                }
            }
        };
        deleteAllStatement = new RecordingDeleteAllQuery(__db);
        deleteByEventIdStatement = new RecordingDeleteByEventIdQuery(__db);
    }

    @Override
    public Object insert(final EpisodeList recording, final Continuation<? super Unit> $completion) {
        // insertAdapter.f runs between db.c and db.p. db.k in finally runs whether f succeeds or
        // throws, and db.p is skipped when f throws.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.c();
                try {
                    insertAdapter.f(recording);
                    db.p();
                    return Unit.INSTANCE;
                } finally {
                    db.k();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // RecordingDeleteAllCallable reads deleteAllStatement and db from this object, so it
        // relies on the constructor having set both. This path uses i7.a_2.s, while insert and
        // deleteByEventId use CoroutinesRoom.execute.
        return i7.a_2.s(db, new RecordingDeleteAllCallable(RecordingDaoImpl.this), $completion);
    }

    @Override
    public Object deleteByEventId(final long eventId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final b2.w _stmt = deleteByEventIdStatement;
                final g2.f_2 _stmtTotal = _stmt.a();
                // eventId goes in at index 1 before db.c, and the statement object is reused
                // across calls. _stmt.c gets back the same object that a returned, even when G
                // throws, because it runs in finally.
                _stmtTotal.t(1, eventId);
                db.c();
                try {
                    _stmtTotal.G();
                    db.p();
                    return Unit.INSTANCE;
                } finally {
                    db.k();
                    _stmt.c(_stmtTotal);
                }
            }
        }, $completion);
    }

    @Override
    public Object findByEventId(final long eventId, final Continuation<? super EpisodeList> $completion) {
        // A new one-parameter query is built on every call. Because of LIMIT 1, at most one row
        // can come back.
        final b2.u_2 _statement = b2.u_2.c(1, "SELECT * FROM Recording WHERE eventId = ? LIMIT 1");
        _statement.t(1, eventId);
        // The same signal object goes to i7.a_2.r and to DBUtil.query inside the callable, so both
        // calls share it.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i7.a_2.r(db, _cancellationSignal, new Callable<EpisodeList>() {
            @Override
            public EpisodeList call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // All thirty column indices come from i7.a_2.u, called with each column's
                    // name, and are computed once before any row is read. Every later getter uses
                    // these indices.
                    final int _cursorIndexOfActors = i7.a_2.u(_cursor, "actors");
                    final int _cursorIndexOfCategoryId = i7.a_2.u(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = i7.a_2.u(_cursor, "categoryName");
                    final int _cursorIndexOfChannelId = i7.a_2.u(_cursor, "channelId");
                    final int _cursorIndexOfDescription = i7.a_2.u(_cursor, "description");
                    final int _cursorIndexOfDirectors = i7.a_2.u(_cursor, "directors");
                    final int _cursorIndexOfEnd = i7.a_2.u(_cursor, "end");
                    final int _cursorIndexOfEpisode = i7.a_2.u(_cursor, "episode");
                    final int _cursorIndexOfEventId = i7.a_2.u(_cursor, "eventId");
                    final int _cursorIndexOfExpiration = i7.a_2.u(_cursor, "expiration");
                    final int _cursorIndexOfFollow = i7.a_2.u(_cursor, "follow");
                    final int _cursorIndexOfGenres = i7.a_2.u(_cursor, "genres");
                    final int _cursorIndexOfId = i7.a_2.u(_cursor, "id");
                    final int _cursorIndexOfImage = i7.a_2.u(_cursor, "image");
                    final int _cursorIndexOfImageHeight = i7.a_2.u(_cursor, "imageHeight");
                    final int _cursorIndexOfImageWidescreen = i7.a_2.u(_cursor, "imageWidescreen");
                    final int _cursorIndexOfImageWidescreenHeight = i7.a_2.u(_cursor, "imageWidescreenHeight");
                    final int _cursorIndexOfImageWidescreenWidth = i7.a_2.u(_cursor, "imageWidescreenWidth");
                    final int _cursorIndexOfImageWidth = i7.a_2.u(_cursor, "imageWidth");
                    final int _cursorIndexOfImdbId = i7.a_2.u(_cursor, "imdbId");
                    final int _cursorIndexOfImdbRating = i7.a_2.u(_cursor, "imdbRating");
                    final int _cursorIndexOfIsDeviceTypeAllowed = i7.a_2.u(_cursor, "isDeviceTypeAllowed");
                    final int _cursorIndexOfIsPlayable = i7.a_2.u(_cursor, "isPlayable");
                    final int _cursorIndexOfOrigin = i7.a_2.u(_cursor, "origin");
                    final int _cursorIndexOfRating = i7.a_2.u(_cursor, "rating");
                    final int _cursorIndexOfReleased = i7.a_2.u(_cursor, "released");
                    final int _cursorIndexOfStart = i7.a_2.u(_cursor, "start");
                    final int _cursorIndexOfSubtitle = i7.a_2.u(_cursor, "subtitle");
                    final int _cursorIndexOfTimestamp = i7.a_2.u(_cursor, "timestamp");
                    final int _cursorIndexOfTitle = i7.a_2.u(_cursor, "title");
                    final EpisodeList _result;
                    // Only the first row is used. The query has no ORDER BY, so if several rows
                    // share this eventId, which one is returned is up to SQLite.
                    if (_cursor.moveToFirst()) {
                        final String _tmpActors;
                        // Each nullable column follows one pattern: isNull gives null, otherwise
                        // the typed getter is used. Boxed Long, Integer and Float values keep a
                        // missing value distinct from 0.
                        if (_cursor.isNull(_cursorIndexOfActors)) {
                            _tmpActors = null;
                        } else {
                            _tmpActors = _cursor.getString(_cursorIndexOfActors);
                        }
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        // channelId, eventId and id are read as primitives with no isNull check,
                        // matching the write side, which never leaves them empty.
                        final long _tmpChannelId;
                        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpDirectors;
                        if (_cursor.isNull(_cursorIndexOfDirectors)) {
                            _tmpDirectors = null;
                        } else {
                            _tmpDirectors = _cursor.getString(_cursorIndexOfDirectors);
                        }
                        // end is read into a boxed Long first, so a NULL cell reaches
                        // Converters.toDate as null and the required-date check below can catch
                        // it.
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfEnd);
                        }
                        final Date _tmpEnd;
                        _tmpEnd = Converters.toDate(_tmp);
                        // end, start and timestamp are required. If Converters.toDate yields null for
                        // any of them, reading stops with IllegalStateException rather than building
                        // a partial EpisodeList.
                        if (_tmpEnd == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final String _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                        }
                        final long _tmpEventId;
                        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                        // expiration goes through Converters.toDate with no check afterwards, so a
                        // missing value simply leaves the Date null.
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfExpiration)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfExpiration);
                        }
                        final Date _tmpExpiration;
                        _tmpExpiration = Converters.toDate(_tmp_1);
                        final Integer _tmpFollow;
                        if (_cursor.isNull(_cursorIndexOfFollow)) {
                            _tmpFollow = null;
                        } else {
                            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
                        }
                        final String _tmpGenres;
                        if (_cursor.isNull(_cursorIndexOfGenres)) {
                            _tmpGenres = null;
                        } else {
                            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                        }
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        // The four image dimensions are nullable Integers read with getInt. A
                        // dimension written as NULL comes back as null, not as 0.
                        final Integer _tmpImageHeight;
                        if (_cursor.isNull(_cursorIndexOfImageHeight)) {
                            _tmpImageHeight = null;
                        } else {
                            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
                        }
                        final String _tmpImageWidescreen;
                        if (_cursor.isNull(_cursorIndexOfImageWidescreen)) {
                            _tmpImageWidescreen = null;
                        } else {
                            _tmpImageWidescreen = _cursor.getString(_cursorIndexOfImageWidescreen);
                        }
                        final Integer _tmpImageWidescreenHeight;
                        if (_cursor.isNull(_cursorIndexOfImageWidescreenHeight)) {
                            _tmpImageWidescreenHeight = null;
                        } else {
                            _tmpImageWidescreenHeight = _cursor.getInt(_cursorIndexOfImageWidescreenHeight);
                        }
                        final Integer _tmpImageWidescreenWidth;
                        if (_cursor.isNull(_cursorIndexOfImageWidescreenWidth)) {
                            _tmpImageWidescreenWidth = null;
                        } else {
                            _tmpImageWidescreenWidth = _cursor.getInt(_cursorIndexOfImageWidescreenWidth);
                        }
                        final Integer _tmpImageWidth;
                        if (_cursor.isNull(_cursorIndexOfImageWidth)) {
                            _tmpImageWidth = null;
                        } else {
                            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
                        }
                        final String _tmpImdbId;
                        if (_cursor.isNull(_cursorIndexOfImdbId)) {
                            _tmpImdbId = null;
                        } else {
                            _tmpImdbId = _cursor.getString(_cursorIndexOfImdbId);
                        }
                        final Float _tmpImdbRating;
                        if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                            _tmpImdbRating = null;
                        } else {
                            _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                        }
                        // The two flags have no isNull test. getInt != 0 turns a stored 1 into
                        // true and a stored 0 into false.
                        final boolean _tmpIsDeviceTypeAllowed;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeviceTypeAllowed);
                        _tmpIsDeviceTypeAllowed = _tmp_2 != 0;
                        final boolean _tmpIsPlayable;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPlayable);
                        _tmpIsPlayable = _tmp_3 != 0;
                        final String _tmpOrigin;
                        if (_cursor.isNull(_cursorIndexOfOrigin)) {
                            _tmpOrigin = null;
                        } else {
                            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
                        }
                        final Integer _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        }
                        final String _tmpReleased;
                        if (_cursor.isNull(_cursorIndexOfReleased)) {
                            _tmpReleased = null;
                        } else {
                            _tmpReleased = _cursor.getString(_cursorIndexOfReleased);
                        }
                        // start gets the same required-date check as end. A null from
                        // Converters.toDate throws before the EpisodeList is built.
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfStart);
                        }
                        final Date _tmpStart;
                        _tmpStart = Converters.toDate(_tmp_4);
                        if (_tmpStart == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final String _tmpSubtitle;
                        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                            _tmpSubtitle = null;
                        } else {
                            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        }
                        // timestamp is the third required date, checked the same way as end and
                        // start.
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfTimestamp);
                        }
                        final Date _tmpTimestamp;
                        _tmpTimestamp = Converters.toDate(_tmp_5);
                        if (_tmpTimestamp == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // Arguments follow the same sorted column order as the insert SQL. Many
                        // neighbours share a type, such as the String columns, so swapping two of
                        // them would compile and put data in the wrong field.
                        _result = new EpisodeList(_tmpActors,_tmpCategoryId,_tmpCategoryName,_tmpChannelId,_tmpDescription,_tmpDirectors,_tmpEnd,_tmpEpisode,_tmpEventId,_tmpExpiration,_tmpFollow,_tmpGenres,_tmpId,_tmpImage,_tmpImageHeight,_tmpImageWidescreen,_tmpImageWidescreenHeight,_tmpImageWidescreenWidth,_tmpImageWidth,_tmpImdbId,_tmpImdbRating,_tmpIsDeviceTypeAllowed,_tmpIsPlayable,_tmpOrigin,_tmpRating,_tmpReleased,_tmpStart,_tmpSubtitle,_tmpTimestamp,_tmpTitle);
                    } else {
                        // An eventId with no row gives null rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // These run in finally, so the cursor is closed and _statement.d is called
                    // even when a required date throws IllegalStateException.
                    _cursor.close();
                    _statement.d();
                }
            }
        }, $completion);
    }
}
