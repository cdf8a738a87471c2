package app.login;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.jvm.functions.Function1;

/**
 * The two callbacks of AppUpdateChecker, chosen by kind. Kind 1 receives the result of the in-app
 * update flow, which the checker does not use. Kind 2 receives the update info found by the lookup
 * and hands it to the Function1 in target.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult>, OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        // Nothing follows the update flow: a declined or failed update leaves the app as it is,
        // and the next check runs after the usual interval.
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    @SuppressWarnings("unchecked")
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        ((Function1<AppUpdateInfo, ?>) this.target).invoke(appUpdateInfo);
    }
}
