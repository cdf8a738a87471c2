/*
 * Stores the support category picked in a single-choice dialog on ContactSupportActivity.
 */
package app.login;

import android.content.DialogInterface;

import ca.pridedor.android.library.viewControllers.ContactSupportActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ContactSupportChoiceListener implements DialogInterface.OnClickListener {
    public final int checkedItem;
    public final ContactSupportActivity activity;

    public ContactSupportChoiceListener(int checkedItem, ContactSupportActivity contactSupportActivity) {
        this.checkedItem = checkedItem;
        this.activity = contactSupportActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ContactSupportActivity contactSupportActivity = this.activity;
        Intrinsics.checkNotNullParameter(contactSupportActivity, "this$0");
        // Maps the picked row to a category one higher: row 0 gives 1, row 1 gives 2, row 2 gives
        // 3, and any other value gives 0.
        contactSupportActivity.supportCategory = which != 0 ? which != 1 ? which != 2 ? 0 : 3 : 2 : 1;
    }
}
