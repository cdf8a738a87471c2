/*
 * Starts adding an event for the shown job to the calendar, asking for WRITE_CALENDAR first on API
 * 23 and up, where the permission is granted at runtime. There, a granted permission starts
 * CalendarEventCreator on a new thread. If a rationale is needed, a dialog whose OK button runs
 * ArticleViewerClickListener code 1 is shown; otherwise the system request is made with request
 * code 2. Below API 23 a confirm dialog with Cancel and Add is shown, and Add runs
 * ArticleViewerClickListener code 3.
 */
package app.login;

import android.os.Build;

import androidx.core.content.ContextCompat;

import app.dashboard2.JobsViewerFragment;
import app.zallato.MessageDialog;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import ca.pridedor.android.mgbhlmfn.R;

public final class CalendarPermissionListener implements JobsViewerFragment.OnCalendarAddListener {
    public final ArticleViewerActivity activity;

    public CalendarPermissionListener(ArticleViewerActivity articleViewerActivity) {
        this.activity = articleViewerActivity;
    }

    @Override
    public final void onAddToCalendar() {
        ArticleViewerActivity articleViewerActivity = this.activity;
        articleViewerActivity.getClass();
        if (Build.VERSION.SDK_INT >= 23) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(articleViewerActivity, "android.permission.WRITE_CALENDAR") == 0) {
                new Thread(new CalendarEventCreator(articleViewerActivity)::invoke).start();
                return;
            }
            if (articleViewerActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_CALENDAR")) {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.setTitleRes(R.string.alert_message_calendar_permission_rationale);
                messageDialog.positiveTextRes = R.string.alert_button_ok;
                messageDialog.positiveListener = new ArticleViewerClickListener(articleViewerActivity, 1);
                // Not cancelable, so the rationale closes only through its OK button.
                messageDialog.setCancelable(false);
                messageDialog.show(articleViewerActivity.getSupportFragmentManager(), (String) null);
            } else {
                // The answer comes back to the activity's onRequestPermissionsResult with request
                // code 2.
                articleViewerActivity.requestPermissions(new String[]{"android.permission.WRITE_CALENDAR"}, 2);
            }
        } else {
            MessageDialog messageDialog2 = new MessageDialog();
            messageDialog2.setTitleRes(R.string.alert_message_add_event__for_job_to_calendar);
            messageDialog2.setNegativeButton(R.string.alert_button_cancel, null);
            messageDialog2.positiveTextRes = R.string.alert_button_add;
            messageDialog2.positiveListener = new ArticleViewerClickListener(articleViewerActivity, 3);
            messageDialog2.show(articleViewerActivity.getSupportFragmentManager(), (String) null);
        }
    }
}
