package app.login;

import android.os.Build;

import app.dashboard2.JobsViewerFragment;
import app.zallato.MessageDialog;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Adds the job's closing date to the calendar. Where runtime permissions exist, it asks for
 * WRITE_CALENDAR first.
 */
public final class CalendarPermissionListener implements JobsViewerFragment.OnCalendarAddListener {
    public final ArticleViewerActivity activity;

    public CalendarPermissionListener(ArticleViewerActivity articleViewerActivity) {
        this.activity = articleViewerActivity;
    }

    @Override
    public final void onAddToCalendar() {
        int unsetId = ArticleViewerActivity.UNSET_ID;
        ArticleViewerActivity articleViewerActivity = this.activity;
        articleViewerActivity.getClass();
        if (Build.VERSION.SDK_INT >= 23) {
            // When the check returns 0, the event is created straight away.
            if (g0.a_2.a(articleViewerActivity, "android.permission.WRITE_CALENDAR") == 0) {
                new z8.a_2(new CalendarEventCreator(articleViewerActivity)).start();
                return;
            }
            // The rationale dialog cannot be dismissed; its OK button (action 1) asks for the
            // permission again.
            if (articleViewerActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_CALENDAR")) {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.setMessage(R.string.alert_message_calendar_permission_rationale);
                messageDialog.positiveButtonRes = R.string.alert_button_ok;
                messageDialog.positiveButtonListener = new ArticleViewerClickListener(articleViewerActivity, 1);
                messageDialog.cancelable = false;
                messageDialog.o(articleViewerActivity.getSupportFragmentManager(), (String) null);
            } else {
                // Request code 2 identifies this request in the permission result.
                articleViewerActivity.requestPermissions(new String[]{"android.permission.WRITE_CALENDAR"}, 2);
            }
        } else {
            // Before API 23 the permission is granted at install, so the user only confirms; "add"
            // runs action 3.
            MessageDialog messageDialog2 = new MessageDialog();
            messageDialog2.setMessage(R.string.alert_message_add_event__for_job_to_calendar);
            messageDialog2.negativeButtonRes = R.string.alert_button_cancel;
            messageDialog2.showNegativeButton = true;
            messageDialog2.positiveButtonRes = R.string.alert_button_add;
            messageDialog2.positiveButtonListener = new ArticleViewerClickListener(articleViewerActivity, 3);
            messageDialog2.o(articleViewerActivity.getSupportFragmentManager(), (String) null);
        }
    }
}
