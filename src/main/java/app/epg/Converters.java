/*
 * Room type converters that turn Date into epoch milliseconds and List<Long> into JSON array text
 * and back. Null passes through unchanged in every direction, so nullable columns stay null.
 */
package app.epg;

import androidx.room.TypeConverter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room type converters shared by the DAOs: dates are stored as epoch milliseconds, id lists as a
 * JSON array such as "[1,2,3]".
 */
public final class Converters {

    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    @TypeConverter
    public static String fromIds(List<Long> ids) {
        if (ids == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Long id : ids) {
            array.put(id.longValue());
        }
        return array.toString();
    }

    @TypeConverter
    public static List<Long> toIds(String value) {
        if (value == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(value);
            List<Long> ids = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getLong(i));
            }
            return ids;
        } catch (JSONException e) {
            // Text that is not a JSON array, or an element that getLong cannot read, ends here as
            // IllegalArgumentException carrying the bad value and the parse error, so a corrupt
            // column fails the read instead of yielding an empty list.
            throw new IllegalArgumentException("Not a JSON array of ids: " + value, e);
        }
    }
}
