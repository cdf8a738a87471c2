package app.zallato;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.forms.ExtensionsKt;

/**
 * Action 2 of DialogButtonClickListener, moved out of the build as it stood in the first commit:
 * MessageDialog never passes it, and ExtensionsKt.handleActivityClick exists nowhere in the tree.
 */
public final class UnreachableDialogButtonBranches implements View.OnClickListener {
    private final int action;
    private final MessageDialog owner;

    public UnreachableDialogButtonBranches(MessageDialog messageDialog, int action) {
        this.action = action;
        this.owner = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        MessageDialog owner = this.owner;
        switch (this.action) {
            case 2: {
                FragmentActivity activity = owner.getActivity();
                AppCompatActivity appCompatActivity;
                // With a host that is not an AppCompatActivity, or a detached fragment whose
                // activity is null, this does nothing.
                if (activity instanceof AppCompatActivity) {
                    appCompatActivity = (AppCompatActivity) activity;
                } else {
                    appCompatActivity = null;
                }
                if (appCompatActivity != null) {
                    ExtensionsKt.handleActivityClick(appCompatActivity);
                }
                return;
            }
        }
    }
}
