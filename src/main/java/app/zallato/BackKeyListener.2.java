package app.zallato;

import android.content.DialogInterface;
import android.view.KeyEvent;

/* Consumes the release of the back key so the dialog cannot be cancelled with it. */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK and 1 is ACTION_UP; every other key or action is left to the dialog.
        if (keyCode != 4 || event.getAction() != 1) {
            return false;
        }
        return true;
    }
}
