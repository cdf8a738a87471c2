/*
 * Click listener for SupportTicketsActivity. Both mode 0 and every other mode call restartToLogin
 * on the activity, so the mode value does not change the outcome.
 */
package app.login;

import android.view.View;

import app.forms.ExtensionsKt;
import ca.pridedor.android.library.viewControllers.SupportTicketsActivity;

public final class SupportTicketsClickListener implements View.OnClickListener {
    /**
     * Kept per instance, although both branches of onClick do the same thing.
     */
    public final int mode;
    public final SupportTicketsActivity activity;

    public SupportTicketsClickListener(SupportTicketsActivity supportTicketsActivity, int i) {
        this.mode = i;
        this.activity = supportTicketsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        SupportTicketsActivity supportTicketsActivity = this.activity;
        switch (i) {
            case 0:
                ExtensionsKt.restartToLogin(supportTicketsActivity);
                return;
            default:
                ExtensionsKt.restartToLogin(supportTicketsActivity);
                return;
        }
    }
}
