/*
 * Stores and reads notification entities in the Notification table, exposing each operation as a
 * method that takes a Continuation. Writes go through two adapters whose d() methods put the 21
 * entity fields into numbered statement slots in the exact column order of their SQL, converting
 * dates, icons, string lists and the type through converter objects owned by this instance. Reads
 * walk a cursor and rebuild each entity the other way, refusing any row whose date or any of the
 * three argument lists decodes to null. The DELETE methods reuse prebuilt statement holders, and
 * each write whose body is shown here runs between c() and k(), with k() in finally.
 */
package app.epg;

import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.os.CancellationSignal;

import app.epg.IconConverter;
import app.epg.NotificationTypeConverter;
import app.epg.StringListConverter;
import app.model.AppNotification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NotificationDaoImpl extends NotificationDao2 {
    /**
     * Database handed to every adapter and statement holder built in the constructor, and to each
     * callable below through i7.a_2.s or i7.a_2.r.
     */
    public final b2.q_2 database;
    /**
     * Holders for the three fixed DELETE queries, created once in the constructor; each call of
     * deleteAll, deleteById or deleteOlderThan reuses its holder through a() and c().
     */
    public final DeleteAllQuery deleteAllQuery;
    public final NotificationDeleteAdapter deleteAdapter;
    public final DeleteByIdQuery deleteByIdQuery;
    public final DeleteOlderThanQuery deleteOlderThanQuery;
    /**
     * Field initializers run before the constructor body, so these converters already exist when
     * the adapters created there reach them through NotificationDaoImpl.this.
     */
    public final Converters dateConverter = new Converters();
    public final IconConverter iconConverter = new IconConverter();
    public final StringListConverter listConverter = new StringListConverter();
    public final NotificationTypeConverter typeConverter = new NotificationTypeConverter();
    /**
     * Adapter whose b() returns the INSERT OR ABORT statement; insert() uses it.
     */
    public final b2.h_2 insertAdapter;
    /**
     * Adapter whose b() returns the UPDATE OR ABORT statement keyed by id; updateAll() reaches it
     * through InsertListCallable.
     */
    public final b2.h_2 updateAdapter;

    /**
     * Builds both entity adapters as inner classes so their d() methods can use this DAO's
     * converters, then the three DELETE holders.
     */
    public NotificationDaoImpl(b2.q_2 database) {
        this.database = database;
        this.insertAdapter = new b2.h_2(database, 1) {
            @Override
            public final void d(g2.f_2 statement, Object obj) {
                // d() fills slots 1 to 21 in the same order as the column list in b(), so slot n
                // holds the nth listed column; reordering one side without the other writes values
                // into the wrong columns.
                AppNotification entity = (AppNotification) obj;
                // id always takes slot 1 as a plain long; b() wraps that placeholder in nullif(?,
                // 0), so an entity with id 0 is written with a NULL id while id 42 is written as
                // 42.
                statement.t(1, entity.id);
                Long channelId = entity.channelId;
                // Each nullable field gets exactly one call for its slot: d0 with the slot number
                // when the field is null, a value call otherwise.
                if (channelId == null) {
                    statement.d0(2);
                } else {
                    statement.t(2, channelId);
                }
                NotificationDaoImpl.this.dateConverter.getClass();
                // Only the Long from Converters.fromDate is placed in slot 3, not the Date itself;
                // getAll reverses it with Converters.toDate and rejects a null result.
                Long timestamp = Converters.fromDate(entity.date);
                if (timestamp == null) {
                    statement.d0(3);
                } else {
                    statement.t(3, timestamp);
                }
                Long duration = entity.duration;
                if (duration == null) {
                    statement.d0(4);
                } else {
                    statement.t(4, duration);
                }
                String key = entity.key;
                if (key == null) {
                    statement.d0(5);
                } else {
                    statement.h(5, key);
                }
                String image = entity.image;
                if (image == null) {
                    statement.d0(6);
                } else {
                    statement.h(6, image);
                }
                NotificationDaoImpl.this.iconConverter.getClass();
                // The Icon is stored as the byte array from IconConverter.encode through x(7,
                // ...); getAll rebuilds it from the blob with IconConverter.decode.
                byte[] iconBytes = IconConverter.encode(entity.imageIcon);
                if (iconBytes == null) {
                    statement.d0(7);
                } else {
                    statement.x(7, iconBytes);
                }
                // Booleans are written as 1 or 0; getAll treats any nonzero int as true, and
                // getSystemNotifications matches the literal isSystem = 1, the value written here
                // for true.
                statement.t(8, (long) (entity.isDismissable ? 1 : 0));
                statement.t(9, (long) (entity.isRead ? 1 : 0));
                statement.t(10, (long) (entity.isSystem ? 1 : 0));
                String link = entity.link;
                if (link == null) {
                    statement.d0(11);
                } else {
                    statement.h(11, link);
                }
                String message = entity.message;
                if (message == null) {
                    statement.d0(12);
                } else {
                    statement.h(12, message);
                }
                // Each of the three argument lists is stored as one string from
                // listConverter.encode; on read getAll throws unless listConverter.decode yields a
                // non-null list for every row.
                String encodedMessageArgs = NotificationDaoImpl.this.listConverter.encode(entity.messageArgs);
                if (encodedMessageArgs == null) {
                    statement.d0(13);
                } else {
                    statement.h(13, encodedMessageArgs);
                }
                String messageKey = entity.messageKey;
                if (messageKey == null) {
                    statement.d0(14);
                } else {
                    statement.h(14, messageKey);
                }
                String subtitle = entity.subtitle;
                if (subtitle == null) {
                    statement.d0(15);
                } else {
                    statement.h(15, subtitle);
                }
                String encodedSubtitleArgs = NotificationDaoImpl.this.listConverter.encode(entity.subtitleArgs);
                if (encodedSubtitleArgs == null) {
                    statement.d0(16);
                } else {
                    statement.h(16, encodedSubtitleArgs);
                }
                String subtitleKey = entity.subtitleKey;
                if (subtitleKey == null) {
                    statement.d0(17);
                } else {
                    statement.h(17, subtitleKey);
                }
                String title = entity.title;
                if (title == null) {
                    statement.d0(18);
                } else {
                    statement.h(18, title);
                }
                String encodedTitleArgs = NotificationDaoImpl.this.listConverter.encode(entity.titleArgs);
                if (encodedTitleArgs == null) {
                    statement.d0(19);
                } else {
                    statement.h(19, encodedTitleArgs);
                }
                String titleKey = entity.titleKey;
                if (titleKey == null) {
                    statement.d0(20);
                } else {
                    statement.h(20, titleKey);
                }
                NotificationDaoImpl.this.typeConverter.getClass();
                // type is written as the string from NotificationTypeConverter.encode and read
                // back by getAll as the int from decode.
                String encodedType = NotificationTypeConverter.encode(entity.type);
                if (encodedType == null) {
                    statement.d0(21);
                } else {
                    statement.h(21, encodedType);
                }
            }

            @Override
            public final String b() {
                // Twenty-one placeholders match slots 1 to 21 of d(); OR ABORT makes a constraint
                // conflict fail this statement instead of replacing or skipping the row, and
                // nullif(?, 0) turns id 0 into NULL.
                return "INSERT OR ABORT INTO `Notification` (`id`,`channelId`,`date`,`duration`,`key`,`image`,`imageIcon`,`isDismissable`,`isRead`,`isSystem`,`link`,`message`,`messageArgs`,`messageKey`,`subtitle`,`subtitleArgs`,`subtitleKey`,`title`,`titleArgs`,`titleKey`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new NotificationDeleteAdapter(database);
        // Same field-to-slot binding as the insert adapter for slots 1 to 21, plus one extra slot
        // for the WHERE clause.
        this.updateAdapter = new b2.h_2(database, 0) {
            @Override
            public final void d(g2.f_2 statement, Object obj) {
                AppNotification entity = (AppNotification) obj;
                // SET `id` = ? receives the entity's own id, so the key is rewritten to the value
                // it already has; the row itself is chosen by slot 22.
                statement.t(1, entity.id);
                Long channelId = entity.channelId;
                if (channelId == null) {
                    statement.d0(2);
                } else {
                    statement.t(2, channelId);
                }
                NotificationDaoImpl.this.dateConverter.getClass();
                Long timestamp = Converters.fromDate(entity.date);
                if (timestamp == null) {
                    statement.d0(3);
                } else {
                    statement.t(3, timestamp);
                }
                Long duration = entity.duration;
                if (duration == null) {
                    statement.d0(4);
                } else {
                    statement.t(4, duration);
                }
                String key = entity.key;
                if (key == null) {
                    statement.d0(5);
                } else {
                    statement.h(5, key);
                }
                String image = entity.image;
                if (image == null) {
                    statement.d0(6);
                } else {
                    statement.h(6, image);
                }
                NotificationDaoImpl.this.iconConverter.getClass();
                byte[] iconBytes = IconConverter.encode(entity.imageIcon);
                if (iconBytes == null) {
                    statement.d0(7);
                } else {
                    statement.x(7, iconBytes);
                }
                statement.t(8, (long) (entity.isDismissable ? 1 : 0));
                statement.t(9, (long) (entity.isRead ? 1 : 0));
                statement.t(10, (long) (entity.isSystem ? 1 : 0));
                String link = entity.link;
                if (link == null) {
                    statement.d0(11);
                } else {
                    statement.h(11, link);
                }
                String message = entity.message;
                if (message == null) {
                    statement.d0(12);
                } else {
                    statement.h(12, message);
                }
                String encodedMessageArgs = NotificationDaoImpl.this.listConverter.encode(entity.messageArgs);
                if (encodedMessageArgs == null) {
                    statement.d0(13);
                } else {
                    statement.h(13, encodedMessageArgs);
                }
                String messageKey = entity.messageKey;
                if (messageKey == null) {
                    statement.d0(14);
                } else {
                    statement.h(14, messageKey);
                }
                String subtitle = entity.subtitle;
                if (subtitle == null) {
                    statement.d0(15);
                } else {
                    statement.h(15, subtitle);
                }
                String encodedSubtitleArgs = NotificationDaoImpl.this.listConverter.encode(entity.subtitleArgs);
                if (encodedSubtitleArgs == null) {
                    statement.d0(16);
                } else {
                    statement.h(16, encodedSubtitleArgs);
                }
                String subtitleKey = entity.subtitleKey;
                if (subtitleKey == null) {
                    statement.d0(17);
                } else {
                    statement.h(17, subtitleKey);
                }
                String title = entity.title;
                if (title == null) {
                    statement.d0(18);
                } else {
                    statement.h(18, title);
                }
                String encodedTitleArgs = NotificationDaoImpl.this.listConverter.encode(entity.titleArgs);
                if (encodedTitleArgs == null) {
                    statement.d0(19);
                } else {
                    statement.h(19, encodedTitleArgs);
                }
                String titleKey = entity.titleKey;
                if (titleKey == null) {
                    statement.d0(20);
                } else {
                    statement.h(20, titleKey);
                }
                NotificationDaoImpl.this.typeConverter.getClass();
                String encodedType = NotificationTypeConverter.encode(entity.type);
                if (encodedType == null) {
                    statement.d0(21);
                } else {
                    statement.h(21, encodedType);
                }
                // Slot 22 feeds WHERE `id` = ?: an entity with id 7 rewrites every column of the
                // row whose id is 7, including fields that did not change, and an id with no row
                // updates nothing.
                statement.t(22, entity.id);
            }

            @Override
            public final String b() {
                // OR ABORT makes a constraint conflict fail the statement rather than replacing or
                // ignoring rows.
                return "UPDATE OR ABORT `Notification` SET `id` = ?,`channelId` = ?,`date` = ?,`duration` = ?,`key` = ?,`image` = ?,`imageIcon` = ?,`isDismissable` = ?,`isRead` = ?,`isSystem` = ?,`link` = ?,`message` = ?,`messageArgs` = ?,`messageKey` = ?,`subtitle` = ?,`subtitleArgs` = ?,`subtitleKey` = ?,`title` = ?,`titleArgs` = ?,`titleKey` = ?,`type` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllQuery = new DeleteAllQuery(database);
        this.deleteOlderThanQuery = new DeleteOlderThanQuery(database);
        this.deleteByIdQuery = new DeleteByIdQuery(database);
    }

    /**
     * Empties the Notification table: the callable takes a statement from deleteAllQuery, runs G()
     * between c() and k(), and returns Unit; i7.a_2.s receives it with the continuation.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                NotificationDaoImpl notificationDaoImpl = NotificationDaoImpl.this;
                b2.w sharedStatement = notificationDaoImpl.deleteAllQuery;
                // The statement from a() goes back through c(statement) in finally, after k(), on
                // both the success and the exception path; deleteById and deleteOlderThan follow
                // the same order.
                g2.f_2 statement = sharedStatement.a();
                b2.q_2 database = notificationDaoImpl.database;
                database.c();
                try {
                    statement.G();
                    // p() is reached only when G() returns normally; an exception jumps straight
                    // to finally, so k() runs without p() having been called.
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                    sharedStatement.c(statement);
                }
            }
        };
        return i7.a_2.s(this.database, callable, continuation);
    }

    /**
     * Runs SuspendFunctionAdapter's work for this DAO inside Room's withTransaction, so the
     * database steps it takes commit together or roll back together if it throws.
     */
    @Override
    public final Object clearAll(Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new SuspendFunctionAdapter(this), continuation);
    }

    /**
     * Deletes the row whose id equals the argument; an id with no matching row deletes nothing and
     * the callable still returns Unit.
     */
    @Override
    public final Object deleteById(final long id, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                NotificationDaoImpl notificationDaoImpl = NotificationDaoImpl.this;
                b2.w sharedStatement = notificationDaoImpl.deleteByIdQuery;
                g2.f_2 statement = sharedStatement.a();
                // The id is attached to slot 1 before c(), so only G() itself runs between c() and
                // k().
                statement.t(1, id);
                b2.q_2 database = notificationDaoImpl.database;
                database.c();
                try {
                    statement.G();
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                    sharedStatement.c(statement);
                }
            }
        };
        return i7.a_2.s(this.database, callable, continuation);
    }

    /**
     * DeleteByIdsCallable receives this DAO and the list and runs through i7.a_2.s like the other
     * writes.
     */
    @Override
    public final Object deleteByIds(List list, Continuation continuation) {
        return i7.a_2.s(this.database, new DeleteByIdsCallable(this, list), continuation);
    }

    /**
     * Deletes rows strictly older than the cutoff: with date < ?, a row whose stored value equals
     * the converted cutoff stays, while one whose stored value is one less is removed.
     */
    @Override
    public final Object deleteOlderThan(final Date date, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                NotificationDaoImpl notificationDaoImpl = NotificationDaoImpl.this;
                b2.w sharedStatement = notificationDaoImpl.deleteOlderThanQuery;
                g2.f_2 statement = sharedStatement.a();
                notificationDaoImpl.dateConverter.getClass();
                // The cutoff goes through the same Converters.fromDate the write adapters use, so
                // it is compared with stored values on one scale; a null result takes d0(1).
                Long timestamp = Converters.fromDate(date);
                if (timestamp == null) {
                    statement.d0(1);
                } else {
                    statement.t(1, timestamp);
                }
                b2.q_2 database = notificationDaoImpl.database;
                database.c();
                try {
                    statement.G();
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                    sharedStatement.c(statement);
                }
            }
        };
        return i7.a_2.s(this.database, callable, continuation);
    }

    /**
     * Reads every row newest first. A fresh query object is built per call and used once by the
     * callable, whose finally block closes the cursor and then calls query.d().
     */
    @Override
    public final Object getAll(Continuation<? super List<AppNotification>> continuation) {
        final b2.u_2 query = b2.u_2.c(0, "SELECT * FROM Notification ORDER BY date DESC");
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                boolean isDismissable;
                Long channelId;
                Long timestamp;
                String subtitleKey;
                String subtitle;
                String titleKey;
                String type;
                NotificationDaoImpl notificationDaoImpl = NotificationDaoImpl.this;
                b2.q_2 database = notificationDaoImpl.database;
                StringListConverter stringListConverter = notificationDaoImpl.listConverter;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column names are looked up once before the loop; the resulting ints go to
                    // the Cursor getters as column indices, so the per-row code relies on these
                    // names matching the table's columns.
                    int idIndex = i7.a_2.u(cursor, "id");
                    int channelIdIndex = i7.a_2.u(cursor, "channelId");
                    int dateIndex = i7.a_2.u(cursor, "date");
                    int durationIndex = i7.a_2.u(cursor, "duration");
                    int keyIndex = i7.a_2.u(cursor, "key");
                    int imageIndex = i7.a_2.u(cursor, "image");
                    int imageIconIndex = i7.a_2.u(cursor, "imageIcon");
                    int isDismissableIndex = i7.a_2.u(cursor, "isDismissable");
                    int isReadIndex = i7.a_2.u(cursor, "isRead");
                    int isSystemIndex = i7.a_2.u(cursor, "isSystem");
                    int linkIndex = i7.a_2.u(cursor, "link");
                    int messageIndex = i7.a_2.u(cursor, "message");
                    int messageArgsIndex = i7.a_2.u(cursor, "messageArgs");
                    int messageKeyIndex = i7.a_2.u(cursor, "messageKey");
                    int subtitleIndex = i7.a_2.u(cursor, "subtitle");
                    int subtitleArgsIndex = i7.a_2.u(cursor, "subtitleArgs");
                    int subtitleKeyIndex = i7.a_2.u(cursor, "subtitleKey");
                    int titleIndex = i7.a_2.u(cursor, "title");
                    int titleArgsIndex = i7.a_2.u(cursor, "titleArgs");
                    int titleKeyIndex = i7.a_2.u(cursor, "titleKey");
                    int typeIndex = i7.a_2.u(cursor, "type");
                    // Sized from getCount(); a table with no rows skips the loop and returns an
                    // empty list, not null.
                    ArrayList notifications = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        if (cursor.isNull(channelIdIndex)) {
                            channelId = null;
                        } else {
                            channelId = Long.valueOf(cursor.getLong(channelIdIndex));
                        }
                        if (cursor.isNull(dateIndex)) {
                            timestamp = null;
                        } else {
                            timestamp = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        notificationDaoImpl.dateConverter.getClass();
                        // A null from Converters.toDate aborts the whole read with
                        // IllegalStateException; rows already collected are dropped, and the
                        // finally block still closes the cursor.
                        Date date = Converters.toDate(timestamp);
                        if (date == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                        String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        byte[] iconBytes = cursor.isNull(imageIconIndex) ? null : cursor.getBlob(imageIconIndex);
                        notificationDaoImpl.iconConverter.getClass();
                        Icon icon = IconConverter.decode(iconBytes);
                        // getInt is compared with 0, so stored 1 or 2 both read as true and only 0
                        // reads as false; isRead and isSystem below follow the same rule.
                        if (cursor.getInt(isDismissableIndex) != 0) {
                            isDismissable = true;
                        } else {
                            isDismissable = false;
                        }
                        boolean isRead = cursor.getInt(isReadIndex) != 0;
                        boolean isSystem = cursor.getInt(isSystemIndex) != 0;
                        String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String encodedMessageArgs = cursor.isNull(messageArgsIndex) ? null : cursor.getString(messageArgsIndex);
                        // The nested ifs check messageArgs, then subtitleArgs, then titleArgs; the
                        // first that decodes to null makes its else branch throw
                        // IllegalStateException, ending the read for every row, so an
                        // AppNotification is built only when all three lists are non-null.
                        List<String> messageArgs = stringListConverter.decode(encodedMessageArgs);
                        if (messageArgs != null) {
                            String messageKey = cursor.isNull(messageKeyIndex) ? null : cursor.getString(messageKeyIndex);
                            if (cursor.isNull(subtitleIndex)) {
                                subtitle = null;
                            } else {
                                subtitle = cursor.getString(subtitleIndex);
                            }
                            String encodedSubtitleArgs = cursor.isNull(subtitleArgsIndex) ? null : cursor.getString(subtitleArgsIndex);
                            List<String> subtitleArgs = stringListConverter.decode(encodedSubtitleArgs);
                            if (subtitleArgs != null) {
                                if (cursor.isNull(subtitleKeyIndex)) {
                                    subtitleKey = null;
                                } else {
                                    subtitleKey = cursor.getString(subtitleKeyIndex);
                                }
                                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                                String encodedTitleArgs = cursor.isNull(titleArgsIndex) ? null : cursor.getString(titleArgsIndex);
                                List<String> titleArgs = stringListConverter.decode(encodedTitleArgs);
                                if (titleArgs != null) {
                                    if (cursor.isNull(titleKeyIndex)) {
                                        titleKey = null;
                                    } else {
                                        titleKey = cursor.getString(titleKeyIndex);
                                    }
                                    if (cursor.isNull(typeIndex)) {
                                        type = null;
                                    } else {
                                        type = cursor.getString(typeIndex);
                                    }
                                    notificationDaoImpl.typeConverter.getClass();
                                    // type is read as a string and turned into an int by decode,
                                    // then passed last to AppNotification; the argument order
                                    // mirrors the column order the adapters use.
                                    int decodedType = NotificationTypeConverter.decode(type);
                                    // Rows are appended in cursor order, so the returned list
                                    // keeps the date DESC order of the query.
                                    notifications.add(new AppNotification(id, channelId, date, duration, key, image, icon, isDismissable, isRead, isSystem, link, message, messageArgs, messageKey, subtitle, subtitleArgs, subtitleKey, title, titleArgs, titleKey, decodedType));
                                } else {
                                    throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                                }
                            } else {
                                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                            }
                        } else {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                    }
                    return notifications;
                } finally {
                    // Runs whether the loop completes or throws, so the cursor is closed and
                    // query.d() called on every exit path.
                    cursor.close();
                    query.d();
                }
            }
        };
        // Reads go through i7.a_2.r with a new CancellationSignal per call, where the writes above
        // go through i7.a_2.s.
        return i7.a_2.r(this.database, new CancellationSignal(), callable, continuation);
    }

    /**
     * Builds a Flow with Room's CoroutinesRoom.createFlow that runs AllNotificationsCallable when
     * collected and again whenever Room reports a change to a table listed in tables.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow getAllFlow() {
        b2.u_2 query = b2.u_2.c(0, "SELECT * FROM Notification ORDER BY date DESC");
        // Only changes to the Notification table re-run the callable; every SQL statement in this
        // file targets that table.
        String[] tables = {"Notification"};
        AllNotificationsCallable callable = new AllNotificationsCallable(this, query);
        b2.q_2 database = this.database;
        se.i_2.f(database, "db");
        // false tells createFlow not to wrap each run of the callable in a transaction.
        kotlinx.coroutines.flow.Flow flowBlock = CoroutinesRoom.createFlow(database, false, tables, (Callable) callable);
        return flowBlock;
    }

    /**
     * Same ordering as getAll, filtered to isSystem = 1, the value the adapters write for true;
     * SystemNotificationsCallable does the reading with a new CancellationSignal.
     */
    @Override
    public final Object getSystemNotifications(Continuation<? super List<AppNotification>> continuation) {
        b2.u_2 query = b2.u_2.c(0, "SELECT * FROM Notification WHERE isSystem = 1 ORDER BY date DESC");
        return i7.a_2.r(this.database, new CancellationSignal(), new SystemNotificationsCallable(this, query), continuation);
    }

    /**
     * Inserts one entity through insertAdapter between c() and k(); an exception from f(), such as
     * an OR ABORT conflict, skips p() and leaves the method after k() runs in finally.
     */
    @Override
    public final Object insert(final AppNotification notification, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                NotificationDaoImpl notificationDaoImpl = NotificationDaoImpl.this;
                b2.q_2 database = notificationDaoImpl.database;
                database.c();
                try {
                    notificationDaoImpl.insertAdapter.f(notification);
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.k();
                }
            }
        };
        return i7.a_2.s(this.database, callable, continuation);
    }

    /**
     * InsertAllCallable receives this DAO and the list and runs through i7.a_2.s like insert().
     */
    @Override
    public final Object insertAll(ArrayList notifications, Continuation continuation) {
        return i7.a_2.s(this.database, new InsertAllCallable(this, notifications), continuation);
    }

    /**
     * Runs ReplaceAllCallable inside Room's withTransaction, so whatever it does with the list
     * commits as one unit or rolls back entirely if it throws.
     */
    @Override
    public final Object replaceAll(List<AppNotification> notifications, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ReplaceAllCallable(this, notifications), continuation);
    }

    /**
     * Goes through InsertListCallable, which hands the list to updateAdapter, so each entity
     * rewrites the existing row with its id; an entity whose id has no row adds nothing.
     */
    @Override
    public final Object updateAll(ArrayList notifications, Continuation continuation) {
        return i7.a_2.s(this.database, new InsertListCallable(this, notifications), continuation);
    }
}
