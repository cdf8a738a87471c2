/*
 * Holds a time of day as an hour and a minute, using -1 as the marker for an empty time. Values
 * come in through the constructors, the setters, epoch seconds or a parsed string. They go out as
 * epoch seconds for today's date, as a padded "H:mm" string, or as a 12-hour string with an AM/PM
 * marker. All conversions go through java.util.Calendar and SimpleDateFormat in the default time
 * zone.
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

public final class FormTime {

    // MEMBERS

    private int _hourOfDay = -1;
    /**
     * Both fields start at -1, the empty marker that isEmpty tests. The setters and the two-int
     * constructor store any int without a range check.
     */
    private int _minute = -1;

    // CONSTRUCTORS

    public FormTime() {
    }

    public FormTime(int hourOfDay, int minute) {
        _hourOfDay = hourOfDay;
        _minute = minute;
    }

    public FormTime(long epochDate) {
        setFromEpoch(epochDate);
    }

    // PRIVATE METHODS

    private void fromEpochInMS(long epochDate) {
        // Takes milliseconds, unlike setFromEpoch, which takes seconds. Any negative value clears
        // the time instead of being read as a date before 1970.
        if (epochDate < 0) {
            setEmpty();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(epochDate);
            _hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            _minute = calendar.get(Calendar.MINUTE);
        }
    }

    private void setEmpty() {
        _hourOfDay = -1;
        _minute = -1;
    }

    // Throws the given exception without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Throwing through the unchecked generic T lets a checked exception escape undeclared. The
        // RuntimeException return type lets callers write "throw rethrowUnchecked(e)", so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    // OVERRIDDEN METHODS

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FormTime))
            return false;
        FormTime time = (FormTime) other;
        // Compares the raw fields, so two empty times are equal only when both fields match, e.g.
        // (-1, 5) differs from (-1, -1).
        return time._hourOfDay == _hourOfDay && time._minute == _minute;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it uses the same two fields; 10:30 hashes to 10 * 31 + 30
        // = 340.
        return _hourOfDay * 31 + _minute;
    }

    // PUBLIC METHODS

    public FormTime fromString(String timeStr, String format) {
        // Parses with the root locale and then reads hour and minute back through the same default
        // zone, so "14:05" with "HH:mm" yields 14 and 5. Unparseable input empties the time, and
        // this is returned for chaining.
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.ROOT);
        try {
            Date date = dateFormat.parse(timeStr);
            if (date != null) {
                fromEpochInMS(date.getTime());
            } else {
                setEmpty();
            }
        } catch (ParseException e) {
            setEmpty();
        }
        return this;
    }

    public long getEpochDate() {
        if (isEmpty())
            return -1;
        // Applies the hour and minute to today's date in the default zone. The milliseconds left
        // over from the current instant are dropped by the division by 1000, so the result is
        // whole epoch seconds.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, _hourOfDay);
        cal.set(Calendar.MINUTE, _minute);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    public int getHourOfDay() {
        return _hourOfDay;
    }

    public int getMinute() {
        return _minute;
    }

    public boolean isEmpty() {
        // Empty if either field is -1, so a half-set time counts as empty; isNotEmpty is its exact
        // negation.
        return _hourOfDay == -1 || _minute == -1;
    }

    public boolean isNotEmpty() {
        return _hourOfDay != -1 && _minute != -1;
    }

    public void setFromEpoch(long epochDate) {
        if (epochDate < 0) {
            setEmpty();
        } else {
            Calendar calendar = Calendar.getInstance();
            // Input is epoch seconds and is scaled to milliseconds before Calendar reads it,
            // pairing with getEpochDate's seconds output.
            calendar.setTimeInMillis(epochDate * 1000L);
            _hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            _minute = calendar.get(Calendar.MINUTE);
        }
    }

    public void setHourOfDay(int hourOfDay) {
        _hourOfDay = hourOfDay;
    }

    public void setMinute(int minute) {
        _minute = minute;
    }

    public String toFormattedString(String format) {
        // The calendar keeps today's date, so date letters in the format show today; the empty
        // check is not applied here.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, _hourOfDay);
        cal.set(Calendar.MINUTE, _minute);
        cal.set(Calendar.SECOND, 0);
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ROOT);
        return formatter.format(cal.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public String toHumanReadableString() {
        try {
            if (isEmpty())
                return "null";
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            // Reparses this time's own "H:mm" text into a Date so it can be reformatted. For 14:05
            // this gives "2:05 PM"; the marker text follows the default locale.
            Date dateObj = sdf.parse(this.toString());
            if (dateObj == null)
                return toString();
            return new SimpleDateFormat("h:mm a").format(dateObj);
        } catch (ParseException e) {
            throw rethrowUnchecked(e);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String toLocalizedString(Activity activity) {
        try {
            if (isEmpty())
                return "null";
            // When the device is set to 24-hour time, the plain "H:mm" text is returned; otherwise
            // the output matches toHumanReadableString.
            if (android.text.format.DateFormat.is24HourFormat(activity)) {
                return this.toString();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date dateObj = sdf.parse(this.toString());
            if (dateObj == null)
                return this.toString();
            return new SimpleDateFormat("h:mm a").format(dateObj);
        } catch (ParseException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public String toString() {
        if (isEmpty())
            return "null";
        // Only the minute is zero-padded, so 9:05 prints "9:05" and 14:30 prints "14:30". The
        // "H:mm" parse in the string methods depends on this shape.
        String minute = _minute < 10 ? "0" + _minute : String.valueOf(_minute);
        return _hourOfDay + ":" + minute;
    }
}
