/*
 * Mutable calendar date kept as year, zero-based month (Calendar.MONTH numbering) and day of
 * month, with -1 in any field meaning empty. Values come in from epoch seconds, from a string
 * parsed with a pattern, from today's date or through setters, and go out as epoch seconds, a
 * pattern-formatted string or English "Month d, yyyy" text. Every conversion goes through
 * java.util.Calendar in the default time zone, so one epoch value can give different dates on
 * devices in different zones. fromString and today modify this object and return it for chaining.
 */
package ca.pridedor.android.library.models;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class FormDate {
   /**
    * -1 marks an unset field; isEmpty reports empty as soon as any one of the three is -1.
    */
   private int dayOfMonth = -1;
   private int month = -1;
   private int year = -1;

   public FormDate() {
   }

   public FormDate(int year, int month, int dayOfMonth) {
      this();
      this.year = year;
      this.month = month;
      this.dayOfMonth = dayOfMonth;
   }

   public FormDate(long epochSeconds) {
      this();
      this.setFromEpoch(epochSeconds);
   }

   /**
    * Takes milliseconds, unlike setFromEpoch, which takes seconds; a negative value (any instant
    * before 1970 UTC) empties the date instead of storing it.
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
      }
   }

   private final void setEmpty() {
      this.year = -1;
      this.month = -1;
      this.dayOfMonth = -1;
   }

   /**
    * Compares all three fields, so two empty dates are equal only if their fields match one by
    * one, including which ones are -1.
    */
   public boolean equals(Object other) {
      boolean isFormDate = other instanceof FormDate;
      boolean result = false;
      if(!isFormDate) {
         return false;
      } else {
         FormDate date = (FormDate)other;
         if(date.year == this.year && date.month == this.month && date.dayOfMonth == this.dayOfMonth) {
            result = true;
         }

         return result;
      }
   }

   /**
    * Parses with Locale.CANADA; a ParseException or a null result empties this object instead of
    * throwing. Example: "2021-03-05" with "yyyy-MM-dd" gives year 2021, month 2, day 5.
    */
   public final FormDate fromString(String date, String format) {
      DateFormat dateFormat = new SimpleDateFormat(format, Locale.CANADA);

      Date parsed;
      try {
         parsed = dateFormat.parse(date);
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

   public final int getDayOfMonth() {
      return this.dayOfMonth;
   }

   /**
    * Starts from epoch 0 so the time-of-day fields are fixed rather than taken from the current
    * time, but they keep the local time of epoch 0, which is midnight only when the default zone
    * is UTC. The millisecond result is divided by 1000 to give seconds, the unit setFromEpoch
    * reads.
    */
   public final long getEpochDate() {
      if(this.isEmpty()) {
         return -1L;
      } else {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(0L);
         calendar.set(Calendar.YEAR, this.year);
         calendar.set(Calendar.MONTH, this.month);
         calendar.set(Calendar.DATE, this.dayOfMonth);
         return calendar.getTimeInMillis() / 1000L;
      }
   }

   public final int getMonth() {
      return this.month;
   }

   public final int getYear() {
      return this.year;
   }

   /**
    * Combines the same fields as equals. Example: 2021, 2, 5 gives (2021*31+2)*31+5 = 1942248.
    */
   public int hashCode() {
      return (this.year * 31 + this.month) * 31 + this.dayOfMonth;
   }

   public final boolean isEmpty() {
      return this.year == -1 || this.month == -1 || this.dayOfMonth == -1;
   }

   /**
    * The negation of isEmpty: true only when year, month and day are all different from -1.
    */
   public final boolean isNotEmpty() {
      boolean notEmpty = true;
      boolean result;
      if(this.year != -1) {
         result = notEmpty;
         if(this.month != -1) {
            result = notEmpty;
            if(this.dayOfMonth != -1) {
               return result;
            }
         }
      }

      result = false;
      return result;
   }

   public final void setDayOfMonth(int dayOfMonth) {
      this.dayOfMonth = dayOfMonth;
   }

   /**
    * Seconds are multiplied by 1000 for Calendar; a negative value empties the date, and 0 gives
    * 1970-01-01 in UTC but 1969-12-31 in zones west of UTC.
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
      }
   }

   public final void setMonth(int month) {
      this.month = month;
   }

   public final void setYear(int year) {
      this.year = year;
   }

   /**
    * Starts from the current instant and zeroes hours, minutes and seconds before setting the
    * date; there is no empty check, so -1 fields go straight to Calendar. Output uses Locale.ROOT,
    * while fromString parses with Locale.CANADA.
    */
   public final String toFormattedString(String format) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.YEAR, this.year);
      calendar.set(Calendar.MONTH, this.month);
      calendar.set(Calendar.DATE, this.dayOfMonth);
      SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ROOT);
      String formatted = dateFormat.format(calendar.getTime());
      return formatted;
   }

   /**
    * An empty date prints the literal "null". Example: month 2, day 5, year 2021 gives "March 5,
    * 2021"; a month outside 0–11 gives no name, so the text starts with a space.
    */
   public String toString() {
      if(this.isEmpty()) {
         return "null";
      } else {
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
         String result = builder.toString();
         return result;
      }
   }

   /**
    * Overwrites all three fields with the current date in the default time zone.
    */
   public final FormDate today() {
      Calendar calendar = Calendar.getInstance();
      this.year = calendar.get(Calendar.YEAR);
      this.month = calendar.get(Calendar.MONTH);
      this.dayOfMonth = calendar.get(Calendar.DATE);
      return this;
   }
}
