/*
 * A dialog fragment that inflates the register prompt. It wires the register button to
 * RegisterClickHandler and the dismiss button to RegisterDismissHandler through
 * ExtensionsKt.setOnClickListenerDebounced. Both handlers keep a reference to this fragment.
 * onCreate applies TransparentDialogStyle before the Dialog is built, and onStart stretches the
 * window to full width.
 */
package app.zallato;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import app.forms.ExtensionsKt;
import ca.pridedor.android.library.databinding.DialogRegisterBinding;
import ca.pridedor.android.mgbhlmfn.R;

public final class RegisterDialogFragment extends DialogFragment {
    /**
     * Passed in at construction rather than taken from getActivity(). RegisterClickHandler reads
     * it, and a null value makes the register button do nothing.
     */
    public final Activity activity;
    public final Boolean[] enabledStates;

    public RegisterDialogFragment(Activity activity) {
        this.activity = activity;
        this.enabledStates = new Boolean[]{true, true, true, true, true, true};
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DialogRegisterBinding inflate = DialogRegisterBinding.inflate(layoutInflater, viewGroup, false);
        Button button = inflate.buttonRegister;
        // Each handler gets this fragment so it can reach the activity field or call dismiss().
        ExtensionsKt.setOnClickListenerDebounced(button, new RegisterClickHandler(this));
        Button button2 = inflate.buttonDismiss;
        ExtensionsKt.setOnClickListenerDebounced(button2, new RegisterDismissHandler(this));
        ScrollView root = inflate.getRoot();
        return root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate so the Dialog built afterwards takes the transparent style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. This runs here because
                // the window is only reachable once the fragment's Dialog exists.
                window.setLayout(-1, -2);
            }
        }
    }
}
