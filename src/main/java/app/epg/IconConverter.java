package app.epg;

import android.graphics.drawable.Icon;
import android.os.Parcel;

import androidx.room.TypeConverter;

/**
 * Converts a notification icon to and from the bytes of a marshalled Parcel, the form in which the
 * TV notification provider hands out its icon blobs.
 */
public final class IconConverter {

    @TypeConverter
    public static byte[] encode(Icon icon) {
        if (icon == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(icon, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @TypeConverter
    public static Icon decode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readParcelable(Icon.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    public Icon fromBytes(byte[] bytes) {
        return decode(bytes);
    }
}
