package kotlinx.coroutines.scheduling;

import java.util.Date;

import app.epg.Converters;

/**
 * The shrunk name under which the first-commit DAO implementations call the date converter; it
 * forwards to app.epg.Converters. The constructor's argument is unused.
 */
public final class i_2 {

    public i_2(int unused) {
    }

    // Converters.fromDate
    public static Long f(Date date) {
        return Converters.fromDate(date);
    }

    // Converters.toDate
    public static Date j(Long value) {
        return Converters.toDate(value);
    }
}
