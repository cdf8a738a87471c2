/*
 * Supplies a date formatter as a no-argument Kotlin function; SentFormsAdapter passes INSTANCE to
 * a lazy holder, so invoke runs once per adapter.
 */
package app.dashboard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatProvider extends Lambda implements Function0 {
   public static final DateFormatProvider INSTANCE = new DateFormatProvider();

   public DateFormatProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // Each call builds a new formatter with the full month name, a two-digit day and a
      // four-digit year, in the current default locale.
      return new SimpleDateFormat("MMMM dd yyyy", Locale.getDefault());
   }
}
