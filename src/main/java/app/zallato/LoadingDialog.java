/*
 * Shows a loading overlay as a dialog fragment styled with LoadingAlertDialog. The view binding
 * kept from onCreateView lets dismissWithFade fade the root out before it dismisses.
 * onCreateDialog installs a key listener on the Dialog. isDialogShowing lets callers check whether
 * the Dialog is on screen.
 */
package app.zallato;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import ca.pridedor.android.library.databinding.AlertLoadingBinding;
import ca.pridedor.android.mgbhlmfn.R;

public final class LoadingDialog extends DialogFragment {
    /**
     * Set in onCreateView and null before it, so an early dismissWithFade call skips the fade.
     */
    private AlertLoadingBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AlertLoadingBinding inflate = AlertLoadingBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set in onCreate, before onCreateDialog builds the Dialog, so that Dialog
        // uses it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadingAlertDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        // The listener is attached to the Dialog returned by super.onCreateDialog, so every dialog this
        // fragment builds ignores the back release.
        dialogOnCreateDialog.setOnKeyListener(new BackKeyListener());
        return dialogOnCreateDialog;
    }

    public final boolean isDialogShowing() {
        Dialog dialog = getDialog();
        // Returns false until the fragment's Dialog exists.
        return dialog != null ? dialog.isShowing() : false;
    }

    public final void dismissWithFade() {
        View loadingRoot;
        AlertLoadingBinding alertLoadingBinding = this.binding;
        if (alertLoadingBinding == null || (loadingRoot = alertLoadingBinding.loadingRoot) == null) {
            loadingRoot = null;
        }
        if (loadingRoot != null) {
            // Fades alpha to 0 over 600 ms, then dismisses in the end action.
            // dismissAllowingStateLoss does not throw if the host's state was saved during the
            // fade.
            loadingRoot.animate().alpha(0.0f).setDuration(600L).withEndAction(this::dismissAllowingStateLoss).start();
        } else {
            // With no view to fade, dismissAllowingStateLoss() runs at once.
            dismissAllowingStateLoss();
        }
    }
}
