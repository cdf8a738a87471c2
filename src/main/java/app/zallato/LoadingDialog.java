package app.zallato;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.m_2;

import ca.pridedor.android.library.databinding.AlertLoadingBinding;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Loading overlay that consumes the back-key release and can fade out before going away.
 */
public final class LoadingDialog extends m_2 {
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
        m(R.style.LoadingAlertDialog);
    }

    @Override
    public Dialog j(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.j(bundle);
        // The listener is attached to the Dialog returned by super.j, so every dialog this
        // fragment builds ignores the back release.
        dialogOnCreateDialog.setOnKeyListener(new BackKeyListener());
        return dialogOnCreateDialog;
    }

    public final boolean isDialogShowing() {
        Dialog dialog = this.n;
        // Returns false until the Dialog in n exists.
        return dialog != null ? dialog.isShowing() : false;
    }

    public final void dismissWithFade() {
        View loadingRoot;
        AlertLoadingBinding alertLoadingBinding = this.binding;
        // The binding is null until onCreateView has run.
        if (alertLoadingBinding == null || (loadingRoot = alertLoadingBinding.loadingRoot) == null) {
            loadingRoot = null;
        }
        if (loadingRoot != null) {
            // Fades to transparent over 600 ms; the end action runs only after the fade completes.
            loadingRoot.animate().alpha(0.0f).setDuration(600L).withEndAction(new androidx.activity.b_2(this, 5)).start();
        } else {
            // With no view to fade, h(true, false) runs at once.
            h(true, false);
        }
    }
}
