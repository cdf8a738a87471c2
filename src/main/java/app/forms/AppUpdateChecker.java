/*
 * Prompts for app updates from an activity. checkForUpdate() queries the in-app update manager and
 * registers an activity-result launcher. When the info task succeeds, UpdateInfoListener records
 * the check time in shared preferences and starts an immediate update flow, but only if
 * availability is 2 and that update type is allowed. The cancelled and updateJob fields are
 * written by UpdateDialogClickListener. showErrorDialog and getTimeRemainingFormatted support the
 * download coroutines.
 */
package app.forms;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.zallato.MessageDialog;
import app.login.ResultCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import ca.pridedor.android.mgbhlmfn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;

import prefs.PreferenceKeys;

public final class AppUpdateChecker {
    public final AppCompatActivity activity;
    public final String apkFileName;
    public boolean cancelled;
    public ProgressBar progressBar;
    public Job updateJob;
    public TextView statusText;

    public AppUpdateChecker(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
        this.apkFileName = "update.apk";
    }

    /**
     * Always dismisses the alert and clears the window flag. Only a download error goes on to show
     * a non-cancelable MessageDialog, whose OK button gets an ActionClickListener carrying the
     * play_store_link string.
     */
    public static final void showErrorDialog(AppUpdateChecker owner, AlertDialog alert, boolean isDownloadError) {
        alert.dismiss();
        // Stop keeping the screen on
        owner.activity.getWindow().clearFlags(128);
        if (isDownloadError) {
            String string = owner.activity.getString(R.string.play_store_link);
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.setTitleRes(R.string.alert_message_apk_update_error);
            messageDialog.setCancelable(false);
            ActionClickListener actionClickListener = new ActionClickListener(owner, 0, string);
            messageDialog.positiveTextRes = R.string.alert_button_ok;
            messageDialog.positiveListener = actionClickListener;
            FragmentManager supportFragmentManager = owner.activity.getSupportFragmentManager();
            messageDialog.show(supportFragmentManager, (String) null);
        }
    }

    /** Instance form of showErrorDialog(owner, alert, isDownloadError), for the download coroutines. */
    public final void showErrorDialog(AlertDialog alert, boolean isDownloadError) {
        showErrorDialog(this, alert, isDownloadError);
    }

    /**
     * Remaining download time for the progress text: "45s" under a minute, "2m 05s" under an hour,
     * "1h 02m" above.
     */
    public final String getTimeRemainingFormatted(long seconds) {
        // Example: 125 s gives 125 / 60 = 2 and 125 % 60 = 5, shown as "2m 05s". 3725 s gives 1 h
        // and 3725 % 3600 / 60 = 2, shown as "1h 02m", with seconds dropped. Negative input takes
        // the first branch.
        if (seconds < 60) {
            return seconds + "s";
        } else if (seconds < 3600) {
            return String.format(java.util.Locale.ROOT, "%dm %02ds", seconds / 60, seconds % 60);
        }
        return String.format(java.util.Locale.ROOT, "%dh %02dm", seconds / 3600, seconds % 3600 / 60);
    }

    public final void checkForUpdate() {
        Context context = this.activity;
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        ComponentActivity componentActivity = this.activity;
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        ResultCallback resultCallback = new ResultCallback(this, 1);
        // registerForActivityResult must run before the activity reaches STARTED, so
        // checkForUpdate has to be called early, for instance during onCreate. The launcher is
        // handed to the update flow so its result reaches resultCallback.
        ActivityResultLauncher<IntentSenderRequest> updateLauncher = componentActivity.registerForActivityResult(contract, resultCallback);
        final class UpdateInfoListener extends Lambda<Unit> implements Function1<AppUpdateInfo, Unit> {
            UpdateInfoListener() {
                super(1);
            }

            @Override
            public final Unit invoke(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == 2) {
                    // This options object is only used to ask isUpdateTypeAllowed. An identical
                    // one is built again for the launch, and asset pack deletion is disallowed in
                    // both.
                    AppUpdateOptions.Builder optionsBuilder = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE);
                    optionsBuilder.setAllowAssetPackDeletion(false);
                    // Start the flow only if the update is allowed with these options
                    if (appUpdateInfo.isUpdateTypeAllowed(optionsBuilder.build())) {
                        Context context = AppUpdateChecker.this.activity;
                        SharedPreferences preferences = context.getSharedPreferences(PreferenceKeys.getPreferencesName(context), 0);
                        // The check time is written only when the flow is about to start, not when
                        // no update is offered, and apply() saves it asynchronously.
                        preferences.edit().putLong(context.getString(R.string.shared_preferences_apk_version_check_time), System.currentTimeMillis()).apply();
                        AppUpdateOptions.Builder launchOptionsBuilder = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE);
                        launchOptionsBuilder.setAllowAssetPackDeletion(false);
                        AppUpdateOptions options = launchOptionsBuilder.build();
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateLauncher, options);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        UpdateInfoListener updateInfoListener = new UpdateInfoListener();
        ResultCallback successCallback = new ResultCallback(updateInfoListener, 2);
        // Only a success listener is attached, so a failed info query launches nothing and records
        // nothing.
        appUpdateInfoTask.addOnSuccessListener(successCallback);
    }
}
