package helpers

import android.content.Context
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A stored event time, an ISO timestamp in UTC such as "2024-05-01T14:30:00.000Z", as the device
 * shows times: in its own zone, 12 or 24 hour as the user set it. Text that is not such a
 * timestamp is returned unchanged.
 */
fun formatTime(context: Context?, time: String): String {
    val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA)
    input.timeZone = TimeZone.getTimeZone("UTC")
    val date = try {
        input.parse(time)
    } catch (e: ParseException) {
        null
    } ?: return time
    val output = if (context != null) DateFormat.getTimeFormat(context)
    else java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT)
    return output.format(date)
}
