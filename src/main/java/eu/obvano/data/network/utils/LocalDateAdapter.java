/*
 * Turns JSON strings into LocalDate by pulling out the first date-shaped part, and writes dates
 * back in ISO yyyy-MM-dd form.
 */
package eu.obvano.data.network.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;

import kotlin.text.Regex;

import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

public final class LocalDateAdapter {

    /**
     * The year part takes 4 to 10 digits, and the month and day take exactly 2 each; the
     * possessive quantifiers never give digits back while matching.
     */
    public static final Regex datePattern = new Regex("[\\d]{4,10}+-[\\d]{2}+-[\\d]{2}+");

    @FromJson
    public final LocalDate fromJson(String value) {
        if (value == null) return null;
        // first date-like part found anywhere in the value
        Matcher matcher = datePattern.toPattern().matcher(value);
        String date = matcher.find(0) ? matcher.group() : null;
        // No match gives null. A match that is not a real date, such as one with month 13, makes
        // LocalDate.parse throw.
        return date == null ? null : LocalDate.parse(date);
    }

    @ToJson
    public final String toJson(LocalDate value) {
        return value == null ? null : value.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

}
