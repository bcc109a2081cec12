package app.epg;

import androidx.room.TypeConverter;

import app.model.AppNotification;

/**
 * Stores a notification's type by name in the Notification.type text column. Reading gives the
 * type's ordinal, which the row constructor of AppNotification takes.
 */
public final class NotificationTypeConverter {

    @TypeConverter
    public static String encode(AppNotification.Type type) {
        return type == null ? null : type.name();
    }

    @TypeConverter
    public static int decode(String value) {
        return AppNotification.Type.valueOf(value).ordinal();
    }
}
