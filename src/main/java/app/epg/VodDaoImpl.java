/*
 * Stores and reads ItemFeatures records in the Vod table of the database given to the constructor.
 * An anonymous b2.h_2 adapter maps the 25 entity fields onto the placeholders of an INSERT OR
 * REPLACE statement, and DeleteAllVodStatement supplies the table-wide delete; both are built once
 * in the constructor and reused. insert and deleteAll wrap their writes in a Callable that
 * CoroutinesRoom.execute runs with inTransaction set to true, bracketed by database.c, database.p
 * and database.k. findByChannelId reads a single row by its id column through i7.a_2.r and
 * rebuilds an ItemFeatures, converting the stored timestamp back to a Date.
 */
package app.epg;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Date;
import java.util.concurrent.Callable;

import app.model.ItemFeatures;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VodDaoImpl extends EpgUpdateDao {
    /**
     * Shared by both adapters and by every read and write below, so all of them work on the same
     * database instance.
     */
    public final b2.q_2 database;

    /**
     * Created once in the constructor: its b supplies the INSERT text and its d override lays one
     * ItemFeatures onto the statement; insert reaches it through f.
     */
    public final b2.h_2 insertAdapter;

    /**
     * Holds the delete for the whole Vod table; deleteAll takes a statement from it with a and
     * gives it back with c.
     */
    public final DeleteAllVodStatement deleteAdapter;

    public final Converters converter;

    public VodDaoImpl(b2.q_2 database) {
        converter = new Converters();
        this.database = database;
        insertAdapter = new b2.h_2(database, 1) {
            @Override
            public final String b() {
                // The column names and the placeholders both number 25 and are in alphabetical
                // order, and d must use the same positions: for example, id is the 10th column, so
                // it goes to index 10. With OR REPLACE, a row that collides on a unique or primary
                // key is replaced, so writing the same key twice keeps the later values.
                return "INSERT OR REPLACE INTO `Vod` (`actors`,`categoryId`,`categoryName`,`description`,`directors`,`duration`,`episode`,`follow`,`genres`,`id`,`image`,`imageHeight`,`imageWidescreen`,`imageWidescreenHeight`,`imageWidescreenWidth`,`imageWidth`,`imdbId`,`imdbRating`,`isLocked`,`name`,`origin`,`rating`,`released`,`timestamp`,`titleImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(g2.f_2 statement, Object o) {
                // The adapter hands the entity over as Object, so anything other than an
                // ItemFeatures fails here with a ClassCastException before any placeholder is
                // touched.
                final ItemFeatures entity = (ItemFeatures) o;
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
                if (entity.description == null) {
                    statement.d0(4);
                } else {
                    statement.h(4, entity.description);
                }
                if (entity.directors == null) {
                    statement.d0(5);
                } else {
                    statement.h(5, entity.directors);
                }
                statement.t(6, entity.duration);
                if (entity.episode == null) {
                    statement.d0(7);
                } else {
                    statement.h(7, entity.episode);
                }
                if (entity.follow == null) {
                    statement.d0(8);
                } else {
                    statement.t(8, entity.follow);
                }
                if (entity.genres == null) {
                    statement.d0(9);
                } else {
                    statement.h(9, entity.genres);
                }
                // id is always written, and findByChannelId later searches on this same column.
                statement.t(10, entity.id);
                if (entity.image == null) {
                    statement.d0(11);
                } else {
                    statement.h(11, entity.image);
                }
                if (entity.imageHeight == null) {
                    statement.d0(12);
                } else {
                    statement.t(12, entity.imageHeight);
                }
                if (entity.imageWidescreen == null) {
                    statement.d0(13);
                } else {
                    statement.h(13, entity.imageWidescreen);
                }
                if (entity.imageWidescreenHeight == null) {
                    statement.d0(14);
                } else {
                    statement.t(14, entity.imageWidescreenHeight);
                }
                if (entity.imageWidescreenWidth == null) {
                    statement.d0(15);
                } else {
                    statement.t(15, entity.imageWidescreenWidth);
                }
                if (entity.imageWidth == null) {
                    statement.d0(16);
                } else {
                    statement.t(16, entity.imageWidth);
                }
                if (entity.imdbId == null) {
                    statement.d0(17);
                } else {
                    statement.h(17, entity.imdbId);
                }
                if (entity.imdbRating == null) {
                    statement.d0(18);
                } else {
                    // imdbRating is the only field sent through o, and findByChannelId reads it
                    // back with getFloat.
                    statement.o(18, entity.imdbRating);
                }
                statement.t(19, entity.isLocked ? 1 : 0);
                if (entity.name == null) {
                    statement.d0(20);
                } else {
                    statement.h(20, entity.name);
                }
                if (entity.origin == null) {
                    statement.d0(21);
                } else {
                    statement.h(21, entity.origin);
                }
                if (entity.rating == null) {
                    statement.d0(22);
                } else {
                    statement.t(22, entity.rating);
                }
                if (entity.released == null) {
                    statement.d0(23);
                } else {
                    statement.h(23, entity.released);
                }
                // When fromDate yields null, column 24 takes d0. findByChannelId then throws for
                // that row if toDate gives null for it.
                Long _tmp6 = Converters.fromDate(entity.timestamp);
                if (_tmp6 == null) {
                    statement.d0(24);
                } else {
                    statement.t(24, _tmp6);
                }
                // titleImage is the 25th and last column, so index 25 must stay the final
                // placeholder in b.
                if (entity.titleImage == null) {
                    statement.d0(25);
                } else {
                    statement.h(25, entity.titleImage);
                }
            }
        };
        deleteAdapter = new DeleteAllVodStatement(database);
    }

    /**
     * Writes one entity by calling insertAdapter.f inside a Callable that CoroutinesRoom.execute
     * runs in a transaction, and resumes $completion with Unit. database.p follows f, so a
     * throwing f skips it while database.k in finally still runs.
     */
    @Override
    public Object insert(final ItemFeatures entity, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                database.c();
                try {
                    insertAdapter.f(entity);
                    database.p();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.k();
                }
            }
        }, $completion);
    }

    /**
     * Clears the whole Vod table. The statement is taken from deleteAdapter.a before database.c
     * and given back with deleteAdapter.c in finally, after database.k, so the hand-back still
     * happens when G throws.
     */
    @Override
    public Object deleteAll(final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final g2.f_2 stmt = deleteAdapter.a();
                database.c();
                try {
                    stmt.G();
                    database.p();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.k();
                    deleteAdapter.c(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Despite its name, this looks up a Vod row by its id column and yields null when none
     * matches. The id is placed into the query before the Callable is built, and one
     * CancellationSignal object is shared by i7.a_2.r and DBUtil.query.
     */
    @Override
    public Object findByChannelId(final long id,
            final kotlin.coroutines.Continuation<? super ItemFeatures> $completion) {
        // The query has one placeholder, at index 1, which is the index passed to t with id just
        // below; LIMIT 1 caps the cursor at a single row.
        final b2.u_2 _statement = b2.u_2.c(1, "SELECT * FROM Vod WHERE id = ? LIMIT 1");
        int _argIndex = 1;
        _statement.t(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i7.a_2.r(this.database, _cancellationSignal, new Callable<ItemFeatures>() {
            @Override
            public ItemFeatures call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // Each column position comes from i7.a_2.u with the column name, and those
                    // positions serve as the cursor indexes below, so reading does not depend on
                    // the column order of SELECT *.
                    final int _cursorIndexOfActors = i7.a_2.u(_cursor, "actors");
                    final int _cursorIndexOfCategoryId = i7.a_2.u(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = i7.a_2.u(_cursor, "categoryName");
                    final int _cursorIndexOfDescription = i7.a_2.u(_cursor, "description");
                    final int _cursorIndexOfDirectors = i7.a_2.u(_cursor, "directors");
                    final int _cursorIndexOfDuration = i7.a_2.u(_cursor, "duration");
                    final int _cursorIndexOfEpisode = i7.a_2.u(_cursor, "episode");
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
                    final int _cursorIndexOfIsLocked = i7.a_2.u(_cursor, "isLocked");
                    final int _cursorIndexOfName = i7.a_2.u(_cursor, "name");
                    final int _cursorIndexOfOrigin = i7.a_2.u(_cursor, "origin");
                    final int _cursorIndexOfRating = i7.a_2.u(_cursor, "rating");
                    final int _cursorIndexOfReleased = i7.a_2.u(_cursor, "released");
                    final int _cursorIndexOfTimestamp = i7.a_2.u(_cursor, "timestamp");
                    final int _cursorIndexOfTitleImage = i7.a_2.u(_cursor, "titleImage");
                    final ItemFeatures _result;
                    // moveToFirst returns false on an empty cursor, which is the no-match case
                    // that gives a null result.
                    if (_cursor.moveToFirst()) {
                        // For each nullable column, isNull is checked first, so a SQL NULL becomes
                        // a Java null in the boxed or String value passed to ItemFeatures.
                        final String _tmpActors = _cursor.isNull(_cursorIndexOfActors) ? null : _cursor.getString(_cursorIndexOfActors);

                        final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);

                        final String _tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);

                        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);

                        final String _tmpDirectors = _cursor.isNull(_cursorIndexOfDirectors) ? null : _cursor.getString(_cursorIndexOfDirectors);

                        // duration, id and isLocked are read without isNull, the counterpart of
                        // the writer giving them no null branch.
                        final int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        final String _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : _cursor.getString(_cursorIndexOfEpisode);

                        final Integer _tmpFollow = _cursor.isNull(_cursorIndexOfFollow) ? null : _cursor.getInt(_cursorIndexOfFollow);

                        final String _tmpGenres = _cursor.isNull(_cursorIndexOfGenres) ? null : _cursor.getString(_cursorIndexOfGenres);

                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);

                        final Integer _tmpImageHeight = _cursor.isNull(_cursorIndexOfImageHeight) ? null : _cursor.getInt(_cursorIndexOfImageHeight);

                        final String _tmpImageWidescreen = _cursor.isNull(_cursorIndexOfImageWidescreen) ? null : _cursor.getString(_cursorIndexOfImageWidescreen);

                        final Integer _tmpImageWidescreenHeight = _cursor.isNull(_cursorIndexOfImageWidescreenHeight) ? null : _cursor.getInt(_cursorIndexOfImageWidescreenHeight);

                        final Integer _tmpImageWidescreenWidth = _cursor.isNull(_cursorIndexOfImageWidescreenWidth) ? null : _cursor.getInt(_cursorIndexOfImageWidescreenWidth);

                        final Integer _tmpImageWidth = _cursor.isNull(_cursorIndexOfImageWidth) ? null : _cursor.getInt(_cursorIndexOfImageWidth);

                        final String _tmpImdbId = _cursor.isNull(_cursorIndexOfImdbId) ? null : _cursor.getString(_cursorIndexOfImdbId);

                        final Float _tmpImdbRating = _cursor.isNull(_cursorIndexOfImdbRating) ? null : _cursor.getFloat(_cursorIndexOfImdbRating);

                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
                        // Any nonzero integer counts as locked, so the 1 written by the adapter
                        // reads back as true and 0 as false.
                        final boolean _tmpIsLocked = _tmp != 0;
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);

                        final String _tmpOrigin = _cursor.isNull(_cursorIndexOfOrigin) ? null : _cursor.getString(_cursorIndexOfOrigin);

                        final Integer _tmpRating = _cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getInt(_cursorIndexOfRating);

                        final String _tmpReleased = _cursor.isNull(_cursorIndexOfReleased) ? null : _cursor.getString(_cursorIndexOfReleased);

                        final Long _tmp_1;
                        // A NULL timestamp column reaches Converters.toDate as null.
                        _tmp_1 = _cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp);
                        final Date _tmp_2 = Converters.toDate(_tmp_1);
                        // Unlike the other nullable columns, timestamp cannot come back as null:
                        // the fields already read are discarded, and the exception leaves call
                        // through the finally below.
                        if (_tmp_2 == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        final String _tmpTitleImage = _cursor.isNull(_cursorIndexOfTitleImage) ? null : _cursor.getString(_cursorIndexOfTitleImage);

                        // The arguments follow the same alphabetical column order as the insert,
                        // with the converted Date in the timestamp position.
                        _result = new ItemFeatures(_tmpActors, _tmpCategoryId, _tmpCategoryName,
                                _tmpDescription, _tmpDirectors, _tmpDuration, _tmpEpisode, _tmpFollow,
                                _tmpGenres, _tmpId, _tmpImage, _tmpImageHeight, _tmpImageWidescreen,
                                _tmpImageWidescreenHeight, _tmpImageWidescreenWidth, _tmpImageWidth,
                                _tmpImdbId, _tmpImdbRating, _tmpIsLocked, _tmpName, _tmpOrigin,
                                _tmpRating, _tmpReleased, _tmp_2, _tmpTitleImage);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and _statement.d is called in finally, so both happen
                    // on a found row, on the null result and on the missing-timestamp exception
                    // alike.
                    _cursor.close();
                    _statement.d();
                }
            }
        }, $completion);
    }
}
