/*
 * Marks the owning AppUpdateChecker as cancelled when a dialog button is clicked, and cancels
 * updateJob if one is stored. The flag is set even when there is no job.
 */
package app.forms;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final AppUpdateChecker owner;

    public UpdateDialogClickListener(AppUpdateChecker appUpdateChecker) {
        this.owner = appUpdateChecker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.cancelled = true;
        Job updateJob = this.owner.updateJob;
        if (updateJob != null) {
            updateJob.cancel((java.util.concurrent.CancellationException) null);
        }
    }
}
