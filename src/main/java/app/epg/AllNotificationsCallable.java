/*
 * Reads the whole Notification table into AppNotification objects for a flow that reruns the
 * query. call opens a cursor on the dao's database with the held query, hands it to read, and
 * always closes the cursor. The query outlives each call and is touched again only in finalize.
 * read resolves every column index once, then builds one AppNotification per row, decoding dates,
 * icons, argument lists and the type through converter helpers and the dao's listConverter.
 */
package app.epg;

import android.database.Cursor;
import android.graphics.drawable.Icon;

import b2.u_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.AppNotification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a "SELECT * FROM Notification" query for getAllFlow. The flow calls it again after every
 * change to the table, so the query is released only when the callable is collected.
 */
public final class AllNotificationsCallable implements Callable<List<AppNotification>> {
    /**
     * Supplies both the database that call queries and the listConverter that read uses for the
     * three argument lists.
     */
    public final NotificationDaoImpl dao;
    public final u_2 query;

    public AllNotificationsCallable(NotificationDaoImpl dao, u_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<AppNotification> call() {
        // false asks for no in-memory copy of the cursor, and null means the query cannot be
        // cancelled.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            return read(dao, cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Runs when the garbage collector reclaims this object, not after each call.
        query.d();
    }

    /**
     * Maps every row of a Notification cursor, as NotificationDaoImpl.getAll does. A row whose date
     * or argument lists decode to null fails the whole read.
     */
    static List<AppNotification> read(NotificationDaoImpl dao, Cursor cursor) {
        // Indices are looked up by name once per read, and a missing column throws before any row
        // is mapped.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        int imageIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageIcon");
        int isDismissableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDismissable");
        int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
        int isSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSystem");
        int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
        int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        int messageArgsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageArgs");
        int messageKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageKey");
        int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
        int subtitleArgsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitleArgs");
        int subtitleKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitleKey");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int titleArgsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleArgs");
        int titleKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        // Sized from the row count, so an empty table returns an empty list with no further work.
        List<AppNotification> notifications = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            // isNull is checked before getLong so that a NULL column stays null rather than
            // becoming a number.
            Long channelId = cursor.isNull(channelIdIndex) ? null : cursor.getLong(channelIdIndex);
            Date date = Converters.toDate(cursor.isNull(dateIndex) ? null : cursor.getLong(dateIndex));
            if (date == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            Long duration = cursor.isNull(durationIndex) ? null : cursor.getLong(durationIndex);
            String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
            // The decoded icon is not checked, so a null from IconConverter.decode reaches the
            // AppNotification as it is.
            Icon icon = IconConverter.decode(cursor.isNull(imageIconIndex) ? null : cursor.getBlob(imageIconIndex));
            // Booleans are stored as integers and any nonzero value reads as true, so 2 gives true
            // and 0 gives false.
            boolean isDismissable = cursor.getInt(isDismissableIndex) != 0;
            boolean isRead = cursor.getInt(isReadIndex) != 0;
            boolean isSystem = cursor.getInt(isSystemIndex) != 0;
            String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
            String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
            List<String> messageArgs = dao.listConverter.decode(cursor.isNull(messageArgsIndex) ? null : cursor.getString(messageArgsIndex));
            String messageKey = cursor.isNull(messageKeyIndex) ? null : cursor.getString(messageKeyIndex);
            String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
            List<String> subtitleArgs = dao.listConverter.decode(cursor.isNull(subtitleArgsIndex) ? null : cursor.getString(subtitleArgsIndex));
            String subtitleKey = cursor.isNull(subtitleKeyIndex) ? null : cursor.getString(subtitleKeyIndex);
            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            List<String> titleArgs = dao.listConverter.decode(cursor.isNull(titleArgsIndex) ? null : cursor.getString(titleArgsIndex));
            String titleKey = cursor.isNull(titleKeyIndex) ? null : cursor.getString(titleKeyIndex);
            // The three lists are checked together only after all of them and titleKey are read,
            // so the error does not say which list was null.
            if (messageArgs == null || subtitleArgs == null || titleArgs == null) {
                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
            // The type column is decoded last and is passed to NotificationTypeConverter.decode
            // even when it is NULL.
            notifications.add(new AppNotification(id, channelId, date, duration, key, image, icon, isDismissable, isRead, isSystem, link, message, messageArgs, messageKey, subtitle, subtitleArgs, subtitleKey, title, titleArgs, titleKey, NotificationTypeConverter.decode(type)));
        }
        return notifications;
    }
}
