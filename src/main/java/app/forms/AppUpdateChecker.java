package app.forms;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import activityresult.StartIntentSenderContract;

import app.zallato.MessageDialog;
import app.login.ResultCallback;

import appupdate.AppUpdateComponent;
import appupdate.AppUpdateComponents;
import appupdate.AppUpdateModule;
import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateOptions;
import appupdate.UpdateOptionsBuilder;

import ca.pridedor.android.mgbhlmfn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;

import preference.DefaultPreferences;

import tasks.Task;

/**
 * cancelled and updateJob are shared with UpdateDialogClickListener, which writes them when the
 * dialog is clicked.
 */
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
     * Always dismisses the alert and clears the window flag. The follow-up dialog is shown only
     * for download errors. It cannot be cancelled, and its OK button carries the
     * R.string.play_store_link text.
     */
    public static final void showErrorDialog(AppUpdateChecker owner, androidx.appcompat.app.d_2 alert, boolean isDownloadError) {
        alert.dismiss();
        // Stop keeping the screen on
        owner.activity.getWindow().clearFlags(128);
        if (isDownloadError) {
            String string = owner.activity.getString(R.string.play_store_link);
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.setMessage(R.string.alert_message_apk_update_error);
            messageDialog.cancelable = false;
            ActionClickListener actionClickListener = new ActionClickListener(owner, 0, string);
            messageDialog.buttonTextRes = R.string.alert_button_ok;
            messageDialog.onButtonClick = actionClickListener;
            FragmentManager supportFragmentManager = owner.activity.getSupportFragmentManager();
            messageDialog.show(supportFragmentManager, (String) null);
        }
    }

    public final void checkForUpdate() {
        Context context = this.activity;
        AppUpdateComponent component;
        // The component is built once under the class lock. The application context is preferred
        // so the shared instance does not hold this activity. The activity itself is used only if
        // that context is null.
        synchronized (AppUpdateComponents.class) {
            if (AppUpdateComponents.instance == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                AppUpdateComponents.instance = new AppUpdateComponent(new AppUpdateModule(applicationContext));
            }
            component = AppUpdateComponents.instance;
        }
        UpdateManager appUpdateManager = (UpdateManager) component.managerProvider.get();
        Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        ComponentActivity componentActivity = this.activity;
        StartIntentSenderContract contract = new StartIntentSenderContract();
        ResultCallback resultCallback = new ResultCallback(this, 1);
        // Each call takes the next value from l, so each registration gets its own key, for
        // example activity_rq#0 and then activity_rq#1.
        StringBuilder keyBuilder = new StringBuilder("activity_rq#");
        keyBuilder.append(componentActivity.l.getAndIncrement());
        String key = keyBuilder.toString();
        androidx.activity.result.d_2 updateLauncher = componentActivity.m.c(key, componentActivity, contract, resultCallback);
        final class UpdateInfoListener extends Lambda<Unit> implements Function1<UpdateInfo, Unit> {
            UpdateInfoListener() {
                super(1);
            }

            @Override
            public final Unit invoke(UpdateInfo appUpdateInfo) {
                // Only an updateAvailability of 2 leads any further. Other values return without
                // side effects.
                if (appUpdateInfo.updateAvailability == 2) {
                    UpdateOptionsBuilder optionsBuilder = new UpdateOptionsBuilder();
                    optionsBuilder.updateType = 1;
                    // A presence bit is set for each option: 1 after updateType, 2 after
                    // allowAssetPackDeletion. For example, 0 | 1 | 2 = 3.
                    byte flags = (byte) (optionsBuilder.presenceFlags | 1);
                    optionsBuilder.allowAssetPackDeletion = false;
                    optionsBuilder.presenceFlags = (byte) (flags | 2);
                    // Start the flow only if the update is allowed with these options
                    if (appUpdateInfo.getUpdateIntent(optionsBuilder.build()) != null) {
                        Context context = AppUpdateChecker.this.activity;
                        SharedPreferences preferences = context.getSharedPreferences(DefaultPreferences.getName(context), 0);
                        // The check time is stored in epoch milliseconds, only when an update
                        // intent exists, and before the flow starts. apply() writes
                        // asynchronously.
                        preferences.edit().putLong(context.getString(R.string.shared_preferences_apk_version_check_time), System.currentTimeMillis()).apply();
                        // The launch uses a fresh builder with the same options instead of reusing
                        // the one already built for the check.
                        UpdateOptionsBuilder launchOptionsBuilder = new UpdateOptionsBuilder();
                        launchOptionsBuilder.updateType = 1;
                        byte launchFlags = (byte) (1 | launchOptionsBuilder.presenceFlags);
                        launchOptionsBuilder.allowAssetPackDeletion = false;
                        launchOptionsBuilder.presenceFlags = (byte) (2 | launchFlags);
                        UpdateOptions options = launchOptionsBuilder.build();
                        appUpdateManager.startUpdateFlow(appUpdateInfo, (androidx.activity.result.c_2) updateLauncher, options);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        UpdateInfoListener updateInfoListener = new UpdateInfoListener();
        ResultCallback successCallback = new ResultCallback(updateInfoListener, 2);
        // Only a success listener is added, so a failed lookup does nothing.
        appUpdateInfoTask.addOnSuccessListener(successCallback);
    }
}
