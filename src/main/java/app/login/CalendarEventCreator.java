/*
 * Builds an all-day calendar event from the closing date of the feed shown in
 * ArticleViewerActivity and inserts it into the system calendar provider. The date is parsed in
 * UTC, start and end are moved to 00:00 and 23:59 of that UTC day, and the title joins the
 * headline and position. The content-resolver insert blocks, so ArticleViewerClickListener and
 * CalendarPermissionListener start this on a new thread. When it is done it posts an
 * ArticleViewerTask with code 2 to the UI thread for a toast.
 */
package app.login;

import android.content.ContentValues;
import android.provider.CalendarContract;

import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import ca.pridedor.android.mgbhlmfn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarEventCreator extends Lambda implements Function0 {
    public final ArticleViewerActivity activity;

    public CalendarEventCreator(ArticleViewerActivity articleViewerActivity) {
        super(0);
        this.activity = articleViewerActivity;
    }

    @Override
    public final Object invoke() {
        // A fixed locale makes parsing the same whatever the device locale is.
        Locale locale = Locale.CANADA;
        ArticleViewerActivity articleViewerActivity = this.activity;
        Feed feed = articleViewerActivity.feed;
        if (feed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Date date;
        try {
            // The date is read in UTC, the zone the calendar keeps all-day events in. A malformed
            // date is rethrown unchecked.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
            format.setTimeZone(utc);
            date = format.parse(feed.getFeedItem().getClosingDate());
        } catch (ParseException e) {
            throw rethrow(e);
        }
        // A null date ends the call with nothing inserted and no toast.
        if (date == null) {
            return Unit.INSTANCE;
        }
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE; seconds and milliseconds
        // keep their parsed values. Example: a closing time of 17:30:45.123Z gives a start of
        // 00:00:45.123 and an end of 23:59:45.123 on the same UTC day.
        Calendar instance = Calendar.getInstance(utc);
        instance.setTime(date);
        instance.set(11, 0);
        instance.set(12, 0);
        Calendar instance2 = Calendar.getInstance(utc);
        instance2.setTime(date);
        instance2.set(11, 23);
        instance2.set(12, 59);
        // Keys are CalendarContract.Events columns: dtstart and dtend in epoch milliseconds,
        // allDay, title, description, calendar_id and eventTimezone.
        ContentValues contentValues = new ContentValues();
        contentValues.put("dtstart", Long.valueOf(instance.getTimeInMillis()));
        contentValues.put("dtend", Long.valueOf(instance2.getTimeInMillis()));
        contentValues.put("allDay", Boolean.TRUE);
        // Title example: headline "Spring Fair" with position "Volunteer" gives "Spring Fair -
        // Volunteer"; the description is a string resource formatted with the position.
        StringBuilder sb2 = new StringBuilder();
        Feed feed2 = articleViewerActivity.feed;
        if (feed2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }
        sb2.append(feed2.getHeadline());
        sb2.append(" - ");
        Feed feed3 = articleViewerActivity.feed;
        if (feed3 != null) {
            sb2.append(feed3.getFeedItem().getPosition());
            contentValues.put("title", sb2.toString());
            Feed feed4 = articleViewerActivity.feed;
            if (feed4 != null) {
                contentValues.put("description", articleViewerActivity.getString(R.string.label_job_cal_title, feed4.getFeedItem().getPosition()));
                contentValues.put("calendar_id", 1);
                contentValues.put("eventTimezone", utc.getID());
                // The returned row URI is not read; the toast below is posted once insert returns.
                articleViewerActivity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, contentValues);
                articleViewerActivity.runOnUiThread(new ArticleViewerTask(articleViewerActivity, 2));
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feed");
        throw null;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
