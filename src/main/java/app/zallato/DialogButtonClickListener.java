package app.zallato;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.forms.ExtensionsKt;

/**
 * One listener class serves all MessageDialog buttons, chosen by action: 0 negative, 1 positive, 2
 * handleActivityClick, anything else onBackPressed.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    private final int action;
    private final MessageDialog owner;

    public DialogButtonClickListener(MessageDialog messageDialog, int action) {
        this.action = action;
        this.owner = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        MessageDialog owner = this.owner;
        switch (this.action) {
            case 0: {
                // h(false, false) runs before the callback, and the callback itself is optional.
                owner.h(false, false);
                View.OnClickListener negativeListener = owner.negativeListener;
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
                return;
            }
            case 1: {
                owner.h(false, false);
                View.OnClickListener positiveListener = owner.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
                return;
            }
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
            default: {
                ComponentActivity activity = owner.getActivity();
                // getActivity() returns null once the fragment is detached.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
