/*
 * Mutable date and time to the minute, kept as year, zero-based month, day, hour of day and
 * minute, with -1 in any field meaning empty. It is filled from epoch seconds, a parsed string,
 * direct setters, or a FormDate and FormTime pair, and split back into those two types through
 * getDate and getTime. Every conversion goes through java.util.Calendar in the default time zone.
 * The three text forms all share getDateAsStringBuilder for the date part and differ only in how
 * they render the time; toLocalizedString picks between 24-hour and AM/PM output from the device
 * setting.
 */
package ca.pridedor.android.library.models;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class FormDateTime {
   /**
    * -1 marks an unset field; isEmpty is true when any one of the five is -1.
    */
   private int dayOfMonth = -1;
   private int hourOfDay = -1;
   private int minute = -1;
   private int month = -1;
   private int year = -1;

   public FormDateTime() {
   }

   public FormDateTime(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
      this();
      this.year = year;
      this.month = month;
      this.dayOfMonth = dayOfMonth;
      this.hourOfDay = hourOfDay;
      this.minute = minute;
   }

   public FormDateTime(long epochSeconds) {
      this();
      this.setFromEpoch(epochSeconds);
   }

   /**
    * Takes milliseconds, unlike setFromEpoch; a negative value empties all five fields.
    */
   private final void fromEpochInMS(long epochMillis) {
      if(epochMillis < 0L) {
         this.setEmpty();
      } else {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(epochMillis);
         this.year = calendar.get(Calendar.YEAR);
         this.month = calendar.get(Calendar.MONTH);
         this.dayOfMonth = calendar.get(Calendar.DATE);
         this.hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
         this.minute = calendar.get(Calendar.MINUTE);
      }
   }

   /**
    * Returns a new builder holding "Month d, yyyy", so each caller can append its own time suffix;
    * a month outside 0–11 gives an empty name.
    */
   private final StringBuilder getDateAsStringBuilder() {
      StringBuilder builder = new StringBuilder();
      String monthName;
      switch(this.month) {
      case 0:
         monthName = "January";
         break;
      case 1:
         monthName = "February";
         break;
      case 2:
         monthName = "March";
         break;
      case 3:
         monthName = "April";
         break;
      case 4:
         monthName = "May";
         break;
      case 5:
         monthName = "June";
         break;
      case 6:
         monthName = "July";
         break;
      case 7:
         monthName = "August";
         break;
      case 8:
         monthName = "September";
         break;
      case 9:
         monthName = "October";
         break;
      case 10:
         monthName = "November";
         break;
      case 11:
         monthName = "December";
         break;
      default:
         monthName = "";
      }

      builder.append(monthName);
      builder.append(" " + this.dayOfMonth + ", " + this.year);
      return builder;
   }

   private final void setEmpty() {
      this.year = -1;
      this.month = -1;
      this.dayOfMonth = -1;
      this.hourOfDay = -1;
      this.minute = -1;
   }

   /**
    * Compares all five fields, matching hashCode.
    */
   public boolean equals(Object other) {
      boolean isFormDateTime = other instanceof FormDateTime;
      boolean result = false;
      if(!isFormDateTime) {
         return false;
      } else {
         FormDateTime time = (FormDateTime)other;
         if(time.year == this.year && time.month == this.month && time.dayOfMonth == this.dayOfMonth && time.hourOfDay == this.hourOfDay && time.minute == this.minute) {
            result = true;
         }

         return result;
      }
   }

   /**
    * Parses with Locale.CANADA; a pattern without time letters yields hour 0 and minute 0, and a
    * parse failure or null result empties this object.
    */
   public final FormDateTime fromString(String dateTime, String format) {
      DateFormat dateFormat = new SimpleDateFormat(format, Locale.CANADA);

      Date parsed;
      try {
         parsed = dateFormat.parse(dateTime);
      } catch (ParseException e) {
         this.setEmpty();
         return this;
      }

      if(parsed != null) {
         this.fromEpochInMS(parsed.getTime());
      } else {
         this.setEmpty();
      }

      return this;
   }

   /**
    * Because isEmpty checks all five fields, a value with a full date but an unset hour or minute
    * returns an empty FormDate.
    */
   public final FormDate getDate() {
      return this.isEmpty()?new FormDate():new FormDate(this.year, this.month, this.dayOfMonth);
   }

   public final int getDayOfMonth() {
      return this.dayOfMonth;
   }

   /**
    * Starts from the current instant, so seconds are zeroed but milliseconds remain; the integer
    * division by 1000 drops them. Example: 2021-03-05 14:30 gives the epoch second of that local
    * minute.
    */
   public final long getEpochDate() {
      if(this.isEmpty()) {
         return -1L;
      } else {
         Calendar calendar = Calendar.getInstance();
         calendar.set(Calendar.YEAR, this.year);
         calendar.set(Calendar.MONTH, this.month);
         calendar.set(Calendar.DATE, this.dayOfMonth);
         calendar.set(Calendar.HOUR_OF_DAY, this.hourOfDay);
         calendar.set(Calendar.MINUTE, this.minute);
         calendar.set(Calendar.SECOND, 0);
         return calendar.getTimeInMillis() / 1000L;
      }
   }

   public final int getHourOfDay() {
      return this.hourOfDay;
   }

   public final int getMinute() {
      return this.minute;
   }

   public final int getMonth() {
      return this.month;
   }

   /**
    * Same rule as getDate: any unset field, even one in the date part, gives an empty FormTime.
    */
   public final FormTime getTime() {
      return this.isEmpty()?new FormTime():new FormTime(this.hourOfDay, this.minute);
   }

   public final int getYear() {
      return this.year;
   }

   /**
    * Folds the five fields with multiplier 31 in the same order as equals.
    */
   public int hashCode() {
      return (((this.year * 31 + this.month) * 31 + this.dayOfMonth) * 31 + this.hourOfDay) * 31 + this.minute;
   }

   public final boolean isEmpty() {
      return this.year == -1 || this.month == -1 || this.dayOfMonth == -1 || this.hourOfDay == -1 || this.minute == -1;
   }

   public final boolean isNotEmpty() {
      if(this.year != -1 && this.month != -1 && this.dayOfMonth != -1 && this.hourOfDay != -1 && this.minute != -1) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Copies the three date fields as they are, including -1 values from an empty FormDate; hour
    * and minute are left unchanged.
    */
   public final void setDate(FormDate date) {
      this.year = date.getYear();
      this.month = date.getMonth();
      this.dayOfMonth = date.getDayOfMonth();
   }

   public final void setDayOfMonth(int dayOfMonth) {
      this.dayOfMonth = dayOfMonth;
   }

   /**
    * Seconds are multiplied by 1000 for Calendar; a negative value empties all five fields.
    */
   public final void setFromEpoch(long epochSeconds) {
      if(epochSeconds < 0L) {
         this.setEmpty();
      } else {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(epochSeconds * 1000L);
         this.year = calendar.get(Calendar.YEAR);
         this.month = calendar.get(Calendar.MONTH);
         this.dayOfMonth = calendar.get(Calendar.DATE);
         this.hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
         this.minute = calendar.get(Calendar.MINUTE);
      }
   }

   public final void setHourOfDay(int hourOfDay) {
      this.hourOfDay = hourOfDay;
   }

   public final void setMinute(int minute) {
      this.minute = minute;
   }

   public final void setMonth(int month) {
      this.month = month;
   }

   /**
    * Copies hour and minute only, including -1 from an empty FormTime.
    */
   public final void setTime(FormTime time) {
      this.hourOfDay = time.getHourOfDay();
      this.minute = time.getMinute();
   }

   public final void setYear(int year) {
      this.year = year;
   }

   /**
    * Seconds are zeroed but milliseconds stay from the current instant; there is no empty check,
    * and output uses Locale.ROOT.
    */
   public final String toFormattedString(String format) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, this.hourOfDay);
      calendar.set(Calendar.MINUTE, this.minute);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.YEAR, this.year);
      calendar.set(Calendar.MONTH, this.month);
      calendar.set(Calendar.DATE, this.dayOfMonth);
      SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ROOT);
      String formatted = dateFormat.format(calendar.getTime());
      return formatted;
   }

   /**
    * Turns the 24-hour fields into AM/PM text by writing them as "H:mm" text, parsing it and
    * reformatting with "h:mm a". Example: hour 14, minute 5 becomes "14:5", parses to 14:05 and
    * prints as "March 5, 2021, 2:05 PM". Both formats use the default locale, and a ParseException
    * is rethrown unchecked through sneakyThrow.
    */
   @SuppressLint({"SimpleDateFormat"})
   public final String toHumanReadableString() {
      try {
         StringBuilder timeBuilder = new StringBuilder();
         timeBuilder.append(this.hourOfDay);
         timeBuilder.append(':');
         timeBuilder.append(this.minute);
         Date date = (new SimpleDateFormat("H:mm")).parse(timeBuilder.toString());
         String result;
         if(date == null) {
            result = this.toString();
         } else {
            String timeString = (new SimpleDateFormat("h:mm a")).format(date);
            StringBuilder dateBuilder = this.getDateAsStringBuilder();
            StringBuilder suffix = new StringBuilder();
            suffix.append(", ");
            suffix.append(timeString);
            result = dateBuilder.append(suffix.toString()).toString();
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Empty prints "null"; when the device uses 24-hour time the toString form is returned, for
    * example "March 5, 2021, 14:05", and otherwise the same AM/PM conversion as
    * toHumanReadableString.
    */
   @SuppressLint({"SimpleDateFormat"})
   public final String toLocalizedString(Activity activity) {
      try {
         String result;
         if(this.isEmpty()) {
            result = "null";
         } else if(android.text.format.DateFormat.is24HourFormat(activity)) {
            result = this.toString();
         } else {
            StringBuilder timeBuilder = new StringBuilder();
            timeBuilder.append(this.hourOfDay);
            timeBuilder.append(':');
            timeBuilder.append(this.minute);
            Date date = (new SimpleDateFormat("H:mm")).parse(timeBuilder.toString());
            if(date == null) {
               result = this.toString();
            } else {
               String timeString = (new SimpleDateFormat("h:mm a")).format(date);
               StringBuilder dateBuilder = this.getDateAsStringBuilder();
               StringBuilder suffix = new StringBuilder();
               suffix.append(", ");
               suffix.append(timeString);
               result = dateBuilder.append(suffix.toString()).toString();
            }
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Pads the minute to two digits but not the hour. Example: 9 and 5 gives "March 5, 2021, 9:05".
    */
   public String toString() {
      if(this.isEmpty()) {
         return "null";
      } else {
         StringBuilder builder = this.getDateAsStringBuilder();
         String minuteString;
         if(this.minute < 10) {
            minuteString = "0" + this.minute;
         } else {
            minuteString = String.valueOf(this.minute);
         }

         builder.append(", " + this.hourOfDay + ":" + minuteString);
         String result = builder.toString();
         return result;
      }
   }

   // Rethrows a checked exception (such as ParseException) without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original Throwable propagates unchanged; T
      // is inferred as RuntimeException at each call, and the RuntimeException return type lets
      // callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
