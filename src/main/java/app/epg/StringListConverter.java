package app.epg;

import androidx.room.TypeConverter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of strings as a JSON array; an empty list is "[]", the default the migrations give
 * the Notification argument columns. encode/decode and listToString/stringToList are the same
 * conversion under the names the Notification and Portal DAOs use.
 */
public final class StringListConverter {

    @TypeConverter
    public String encode(List<String> list) {
        if (list == null) {
            return null;
        }
        return new JSONArray(list).toString();
    }

    @TypeConverter
    public List<String> decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(value);
            List<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON array of strings: " + value, e);
        }
    }

    public String listToString(List<String> list) {
        return encode(list);
    }

    public List<String> stringToList(String value) {
        return decode(value);
    }
}
