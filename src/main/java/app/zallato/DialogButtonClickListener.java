/*
 * Routes a click on a MessageDialog button by the action code fixed when the listener is built.
 * Both button codes dismiss the owner first and then call the listener stored on it. Any other
 * code forwards a back press to the owner's activity. The owner is the only shared state, and its
 * listener fields are read at click time.
 */
package app.zallato;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * One listener class serves all MessageDialog buttons, chosen by action: 0 negative, 1 positive,
 * anything else onBackPressed.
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
                // dismiss() runs before the callback, and the callback itself is optional.
                owner.dismiss();
                // The listener is read from the owner at click time, not at construction, so one
                // assigned after the view was built is still called.
                View.OnClickListener negativeListener = owner.negativeListener;
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
                return;
            }
            case 1: {
                owner.dismiss();
                View.OnClickListener positiveListener = owner.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }
                return;
            }
            default: {
                // getActivity() returns null once the fragment is detached, and then the click
                // does nothing.
                ComponentActivity activity = owner.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
