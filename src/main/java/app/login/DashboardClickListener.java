/*
 * Carries out one of three dashboard click actions, chosen by the mode given at construction. Mode
 * 0 builds a progress dialog and starts downloading the app update on a background coroutine. Mode
 * 1 stores the current time as the last version check. Any other mode asks for notification
 * permission. On the download path, the progress bar, status text and job go onto an
 * AppUpdateChecker, which both the coroutine and the dialog's cancel listener receive.
 */
package app.login;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceManager;

import api.ApiService;
import api.RetrofitClient;
import app.forms.ApkDownloadCoroutine;
import app.forms.AppUpdateChecker;
import app.forms.UpdateDialogClickListener;
import ca.pridedor.android.library.viewControllers.DashboardActivity2;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or anything else.
     */
    public final int mode;
    public final DashboardActivity2 activity;

    public DashboardClickListener(DashboardActivity2 dashboardActivity2, int i) {
        this.mode = i;
        this.activity = dashboardActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        DashboardActivity2 dashboardActivity2 = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                AppUpdateChecker appUpdateChecker = new AppUpdateChecker(dashboardActivity2);
                AppCompatActivity hostActivity = appUpdateChecker.activity;
                String string = hostActivity.getString(R.string.play_store_link);
                Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.play_store_link)");
                // The system property play.store.link, when set, points the download at another server (as api.base.url does).
                string = System.getProperty("play.store.link", string);
                TextView textView = new TextView(hostActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.gravity = 8388611;
                layoutParams.topMargin = 16;
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(4);
                textView.setText("0%");
                ProgressBar progressBar = new ProgressBar(hostActivity, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(100);
                progressBar.setProgress(0);
                progressBar.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                // Stored on the checker before the download starts, so ApkDownloadCoroutine, which
                // receives the checker, can reach the bar and the text.
                appUpdateChecker.progressBar = progressBar;
                appUpdateChecker.statusText = textView;
                LinearLayout linearLayout = new LinearLayout(hostActivity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(50, 50, 50, 100);
                linearLayout.setGravity(1);
                linearLayout.addView(progressBar);
                linearLayout.addView(textView);
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setTitle(R.string.alert_title_downloading_update);
                builder.setMessage(R.string.alert_message_downloading_update);
                builder.setNegativeButton(R.string.button_cancel, new UpdateDialogClickListener(appUpdateChecker));
                builder.setView(linearLayout);
                // Not cancelable, so back cannot dismiss it, which leaves the Cancel button and
                // its UpdateDialogClickListener as the user's way to close it.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Creating the Retrofit Call does not send the request yet. The call is passed to
                // the coroutine, which runs on the IO dispatcher, and the URL is the string chosen
                // above.
                Call<ResponseBody> downloadStream = RetrofitClient.getRetrofit().create(ApiService.class).downloadStream(string);
                // Flag 128 is FLAG_KEEP_SCREEN_ON, so the screen stays on while the download runs.
                hostActivity.getWindow().addFlags(128);
                // Reset to false before each launch, so any value left from an earlier attempt is
                // cleared.
                appUpdateChecker.cancelled = false;
                // Launched in the activity's lifecycleScope, so the job is cancelled when the
                // activity is destroyed. The returned Job is kept on the checker.
                appUpdateChecker.updateJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hostActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ApkDownloadCoroutine(downloadStream, appUpdateChecker, dialog, null));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(dashboardActivity2);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(context)");
                // Writes the current epoch milliseconds under the version-check-time key. apply()
                // saves the value asynchronously.
                sharedPreferences.edit().putLong(dashboardActivity2.getString(R.string.shared_preferences_apk_version_check_time), System.currentTimeMillis()).apply();
                return;
            default:
                Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                // Every mode other than 0 and 1 lands here and calls requestNotificationPermission
                // with true.
                dashboardActivity2.requestNotificationPermission(true);
                return;
        }
    }
}
