package app.epg;

import androidx.room.TypeConverter;

/**
 * Stores a notification's type code in the Notification.type text column.
 */
public final class NotificationTypeConverter {

    @TypeConverter
    public static String encode(int type) {
        return Integer.toString(type);
    }

    @TypeConverter
    public static int decode(String value) {
        return Integer.parseInt(value);
    }
}
