/*
 * Dialog listener for choosing a support type in ContactSupportActivity. On click, it writes the
 * matching option label into tvSupportType.
 */
package app.login;

import android.content.DialogInterface;

import ca.pridedor.android.library.databinding.ActivityContactSupportBinding;
import ca.pridedor.android.library.viewControllers.ContactSupportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SupportTypeDialogListener implements DialogInterface.OnClickListener {
    public final ContactSupportActivity activity;
    public final String[] options;

    public SupportTypeDialogListener(ContactSupportActivity contactSupportActivity, String[] strArr) {
        this.activity = contactSupportActivity;
        this.options = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ContactSupportActivity contactSupportActivity = this.activity;
        Intrinsics.checkNotNullParameter(contactSupportActivity, "this$0");
        String[] strArr = this.options;
        Intrinsics.checkNotNullParameter(strArr, "$options");
        // The label comes from the activity's supportCategory, and the clicked index i is not
        // used. The category is 1-based and 0 means none: category 2 shows options[1], and 0
        // leaves the text unchanged. A value above options.length would throw
        // ArrayIndexOutOfBoundsException.
        int i3 = contactSupportActivity.supportCategory;
        if (i3 != 0) {
            ActivityContactSupportBinding activityContactSupportBinding = contactSupportActivity.binding;
            if (activityContactSupportBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityContactSupportBinding.tvSupportType.setText(strArr[i3 - 1]);
        }
    }
}
