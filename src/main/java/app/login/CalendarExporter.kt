/*
 * Turns each dated entry of the activity's feed item into an event inserted through the calendar
 * content provider, then posts an ArticleViewerTask to the UI thread. The entry's date fixes the
 * day, and its start and end strings add only hour and minute. Which of four branches runs depends
 * on which times parse, and all four write the same title, description, calendar and location
 * columns. Two SimpleDateFormat instances with the same pattern are shared across the loop: one
 * reads in UTC, the other in the device zone.
 */
package app.login

import android.content.ContentValues
import android.provider.CalendarContract
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Adds the feed's event dates to the device calendar. Entries without a date are skipped; a
 * missing start or end time is filled with the start or end of that day.
 */
class CalendarExporter (private val activity: ArticleViewerActivity) : () -> Unit {
    override fun invoke() {
        val datetimes = activity.feed.feedItem.dateTimes
        // Times are read as UTC instants, but their hour and minute are later taken in the device
        // zone, so on a UTC-5 device a start time of 14:30Z becomes 09:30 on the event day.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        // No zone is set, so the date string is read in the device's default zone and the trailing
        // Z is matched only as a literal; a midnight-Z date lands at local midnight of that day.
        val dateInputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA)

        for (dateTime in datetimes) {
            val dateString = dateTime.date
            val startTimeString = dateTime.startTime
            val endTimeString = dateTime.endTime

            // An empty date yields null and the entry is skipped. A non-empty string that does not
            // match the pattern makes parse throw ParseException, which leaves invoke, so later
            // entries and the final runOnUiThread call do not run.
            val startDate = if (dateString.isNotEmpty()) dateInputFormat.parse(dateString) else null

            if (startDate != null ) {

                var startTime: Calendar? = null
                if (startTimeString.isNotEmpty()) {
                    val startTimeTemp = inputFormat.parse(startTimeString)
                    if (startTimeTemp != null) {
                        val tempStart = startTimeTemp!!
                        val startTemp = Calendar.getInstance().apply {
                            time = tempStart
                        }
                        // Starts from startDate, so the event keeps the entry's day (with its
                        // seconds and milliseconds) and takes only hour and minute from the start
                        // time.
                        val calendar = Calendar.getInstance().apply {
                            time = startDate
                            set(Calendar.HOUR_OF_DAY, startTemp!!.get(Calendar.HOUR_OF_DAY)!!)
                            set(Calendar.MINUTE, startTemp!!.get(Calendar.MINUTE)!!)
                        }
                        startTime = calendar
                    }
                }

                var endTime: Calendar? = null
                if (endTimeString.isNotEmpty()) {
                    val endTimeTemp = inputFormat.parse(endTimeString)
                    if (endTimeTemp != null) {
                        val end = endTimeTemp
                        val endTemp = Calendar.getInstance().apply {
                            time = end
                        }
                        // Also built on startDate rather than on the end string's own day, so both
                        // ends fall on the entry's day.
                        val calendar = Calendar.getInstance().apply {
                            time = startDate
                            set(Calendar.HOUR_OF_DAY, endTemp!!.get(Calendar.HOUR_OF_DAY)!!)
                            set(Calendar.MINUTE, endTemp!!.get(Calendar.MINUTE)!!)
                        }
                        endTime = calendar
                    }
                }

                // Create the event values.
                if (startTime != null && endTime != null) {
                    // DTSTART and DTEND are epoch milliseconds from timeInMillis, and
                    // EVENT_TIMEZONE is the device zone, the same zone the Calendar objects were
                    // built in.
                    val values = ContentValues().apply {
                        put(CalendarContract.Events.DTSTART, startTime!!.timeInMillis)
                        put(CalendarContract.Events.DTEND, endTime!!.timeInMillis)
                        put(CalendarContract.Events.TITLE, activity.feed.headline)
                        put(CalendarContract.Events.DESCRIPTION, activity.feed.feedItem.body)
                        put(CalendarContract.Events.CALENDAR_ID, 1)
                        put(
                            CalendarContract.Events.EVENT_TIMEZONE,
                            TimeZone.getDefault().getID()
                        )
                        put(CalendarContract.Events.EVENT_LOCATION, activity.feed.feedItem.location)
                    }
                    // The returned URI is not used.
                    activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                } else if (startTime != null) {
                    // Make the end time the end of the day
                    val endTime: Calendar =
                        startTime.clone() as Calendar
                    // Example: a start of 09:30 with no end gives 09:30 to 23:59 on the same day;
                    // seconds and milliseconds copied from startTime stay as they were.
                    endTime.set(Calendar.HOUR_OF_DAY, 23)
                    endTime.set(Calendar.MINUTE, 59)
                    val values = ContentValues().apply {
                        put(CalendarContract.Events.DTSTART, startTime!!.timeInMillis)
                        put(CalendarContract.Events.DTEND, endTime!!.timeInMillis)
                        put(CalendarContract.Events.TITLE, activity.feed.headline)
                        put(CalendarContract.Events.DESCRIPTION, activity.feed.feedItem.body)
                        put(CalendarContract.Events.CALENDAR_ID, 1)
                        put(
                            CalendarContract.Events.EVENT_TIMEZONE,
                            TimeZone.getDefault().getID()
                        )
                        put(CalendarContract.Events.EVENT_LOCATION, activity.feed.feedItem.location)
                    }
                    activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                } else if (endTime != null) {
                    val startTime: Calendar =
                        endTime.clone() as Calendar
                    // With only an end time, the start becomes 00:00 of that day, so an end of
                    // 17:00 gives 00:00 to 17:00.
                    startTime.set(Calendar.HOUR_OF_DAY, 0)
                    startTime.set(Calendar.MINUTE, 0)
                    val values = ContentValues().apply {
                        put(CalendarContract.Events.DTSTART, startTime!!.timeInMillis)
                        put(CalendarContract.Events.DTEND, endTime!!.timeInMillis)
                        put(CalendarContract.Events.TITLE, activity.feed.headline)
                        put(CalendarContract.Events.DESCRIPTION, activity.feed.feedItem.body)
                        put(CalendarContract.Events.CALENDAR_ID, 1)
                        put(
                            CalendarContract.Events.EVENT_TIMEZONE,
                            TimeZone.getDefault().getID()
                        )
                        put(CalendarContract.Events.EVENT_LOCATION, activity.feed.feedItem.location)
                    }
                    activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                } else {
                    // Neither time was given, so the event becomes all-day from 00:00 to 23:59 in
                    // UTC, the zone the calendar keeps all-day events in.
                    val utcDate = inputFormat.parse(dateString)
                    // The date string is parsed again with the UTC format, so the day is the one
                    // written in the string as read in UTC, not startDate as read in the device
                    // zone.
                    val startTime: Calendar = Calendar.getInstance(inputFormat.timeZone).apply {
                        time = utcDate
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                    }
                    val endTime: Calendar = Calendar.getInstance(inputFormat.timeZone).apply {
                        time = utcDate
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                    }
                    val values = ContentValues().apply {
                        put(CalendarContract.Events.DTSTART, startTime!!.timeInMillis)
                        put(CalendarContract.Events.DTEND, endTime!!.timeInMillis)
                        // Unlike the timed branches, this one marks the event all-day and stores
                        // the UTC zone ID below instead of the device zone.
                        put(CalendarContract.Events.ALL_DAY, true)
                        put(CalendarContract.Events.TITLE, activity.feed.headline)
                        put(CalendarContract.Events.DESCRIPTION, activity.feed.feedItem.body)
                        put(CalendarContract.Events.CALENDAR_ID, 1)
                        put(
                            CalendarContract.Events.EVENT_TIMEZONE,
                            inputFormat.timeZone.getID()
                        )
                        put(CalendarContract.Events.EVENT_LOCATION, activity.feed.feedItem.location)
                    }
                    activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                }
            }
        }
        // Runs after the loop whether or not any event was inserted, including when the list is
        // empty.
        activity.runOnUiThread(ArticleViewerTask(activity, 1))
    }
}
