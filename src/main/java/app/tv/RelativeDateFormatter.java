package app.tv;

import android.content.Context;
import android.text.format.DateUtils;

import br.darkflix.darkflixplus.tv.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class RelativeDateFormatter {

  /**
   * Formats the given date as relative date: "Today", "Yesterday" or "Tomorrow" when it falls on
   * one of those days, otherwise the date formatted with the given format.
   */
  public static String formatRelativeDate(Context context, DateFormat dateFormat, Date date) {
    // isToday uses the current day in the device's default time zone. date must not be null.
    if (DateUtils.isToday(date.getTime())) {
      String string = context.getString(R.string.label_today);
      return string;
    } else if (DateUtils.isToday(date.getTime() + TimeUnit.DAYS.toMillis(1))) {
      String string2 = context.getString(R.string.label_yesterday);
      return string2;
    } else if (DateUtils.isToday(date.getTime() - TimeUnit.DAYS.toMillis(1))) {
      String string3 = context.getString(R.string.label_tomorrow);
      return string3;
    } else {
      String format = dateFormat.format(date);
      return format;
    }
  }

  /**
   * The same as formatRelativeDate, under the name some callers use.
   */
  public static String format(Context context, DateFormat dateFormat, Date date) {
    return formatRelativeDate(context, dateFormat, date);
  }
}
