/*
 * Builds a SimpleDateFormat for the default locale from the month-name-and-day skeleton, letting
 * the platform order the fields. PlaybackFragment holds it in a lazy, so it is built once per
 * fragment.
 */
package eu.obvano.tv.fragments;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final DateFormatFactory instance;

  static {
    instance = new DateFormatFactory();
  }

  public DateFormatFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    SimpleDateFormat
      dateFormatInstance = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMd"), Locale.getDefault());
    return dateFormatInstance;
  }
}
