/*
 * A dialog fragment holding a signature pad with cancel and submit buttons. The binding stays
 * public so SignatureSubmitHandler can render the pad. The caller sets listener to receive the
 * result. onStart makes the window background transparent and sizes the window to full width and
 * content height.
 */
package app.zallato;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.forms.ExtensionsKt;
import ca.pridedor.android.library.databinding.DialogSignatureBinding;

public final class SignatureDialog extends DialogFragment {
    /**
     * May stay null; submitting then skips encoding, but the handler still calls dismiss().
     */
    public TextInputListener listener;
    /**
     * Assigned in onCreateView and null before it. SignatureSubmitHandler draws the pad from this
     * binding.
     */
    public DialogSignatureBinding binding;

    public interface TextInputListener {
        /**
         * Receives the Base64 PNG text, or an empty string when the binding or its pad is missing.
         */
        void onSignatureSubmitted(String str);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DialogSignatureBinding inflate = DialogSignatureBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        Button button = inflate.btnCancel;
        ExtensionsKt.setOnClickListenerDebounced(button, new SignatureCancelHandler(this));
        Button button2 = inflate.btnSubmit;
        // The submit handler also gets the freshly inflated binding. It checks hasSignature on
        // that binding and draws from dialog.binding.
        ExtensionsKt.setOnClickListenerDebounced(button2, new SignatureSubmitHandler(inflate, this));
        LinearLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setLayout(-1, -2);
            }
        }
    }
}
