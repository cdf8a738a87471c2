package app.zallato;

import android.content.DialogInterface;
import android.view.KeyEvent;

import ca.pridedor.android.library.databinding.DialogFilterTagsBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lets the back key close the tag results list before it closes the whole dialog.
 * Built without a host (LoadingDialog), it consumes every release of the back key instead.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener
{
    public final FilterTagsDialog host;
    
    public BackKeyListener() {
        this.host = null;
    }

    public BackKeyListener(final FilterTagsDialog host) {
        this.host = host;
    }
    
    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        final FilterTagsDialog host = this.host;
        if (host == null) {
            return consumeBackRelease(dialogInterface, keyCode, keyEvent);
        }
        Intrinsics.checkNotNullParameter(host, "this$0");
        // 4 is KeyEvent.KEYCODE_BACK and action 1 is ACTION_UP, so only the release of back is
        // acted on.
        if (keyCode != 4) {
            return false;
        }
        if (keyEvent.getAction() != 1) {
            return false;
        }
        final DialogFilterTagsBinding binding = host.binding;
        // 0 is View.VISIBLE. Returning false when results are hidden or the view is gone leaves
        // back to the dialog's normal handling.
        if (binding == null || binding.viewResults.getVisibility() != 0) {
            return false;
        }
        host.resetSearch();
        return true;
    }

    /* Consumes the release of the back key so the dialog cannot be cancelled with it. */
    private static boolean consumeBackRelease(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK and 1 is ACTION_UP; every other key or action is left to the dialog.
        if (keyCode != 4 || event.getAction() != 1) {
            return false;
        }
        return true;
    }
}
