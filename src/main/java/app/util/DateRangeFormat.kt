package app.util

import android.content.Context
import ca.pridedor.android.library.models.DateRange
import ca.pridedor.android.mgbhlmfn.R
import helpers.formatTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One event date as the feed cards show it, in the form of the event viewer's date rows: the day
 * as "MMM d, y", then " - " and the start and/or end time worded by the label_event_date_*
 * strings. A date that does not parse shows today; a range with no times shows the day alone, and
 * one with no date the times alone.
 */
fun formatDateRange(context: Context, range: DateRange): String {
    val date = range.date?.let {
        val parsed = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA).parse(it) ?: Date()
        } catch (e: Exception) {
            Date()
        }
        SimpleDateFormat("MMM d, y", Locale.CANADA).format(parsed)
    } ?: ""
    val datePrefix = if (date.isEmpty()) "" else "$date - "
    val start = range.start?.takeIf { it.isNotEmpty() }?.let { formatTime(context, it) }
    val end = range.end?.takeIf { it.isNotEmpty() }?.let { formatTime(context, it) }
    return when {
        start != null && end != null -> "$datePrefix${context.getString(R.string.label_event_date_range, start, end)}"
        start != null -> "$datePrefix${context.getString(R.string.label_event_date_starting_at, start)}"
        end != null -> "$datePrefix${context.getString(R.string.label_event_date_until, end)}"
        else -> date
    }
}
