package app.zallato;

import android.content.DialogInterface;
import android.view.KeyEvent;

import ca.pridedor.android.library.databinding.DialogFilterTagsBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lets the back key close the tag results list before it closes the whole dialog.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener
{
    public final TagFilterDialog host;
    
    public BackKeyListener(final TagFilterDialog host) {
        this.host = host;
    }
    
    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        final int request_ID = TagFilterDialog.REQUEST_ID;
        final TagFilterDialog host = this.host;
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
        host.hideResults();
        return true;
    }
}
