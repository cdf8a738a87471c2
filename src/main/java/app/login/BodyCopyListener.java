/*
 * Shows a one-item "copy" popup menu anchored to a long-pressed view on the About Us screen. The
 * view, the body text and the activity go to AboutUsCopyListener, which handles the item click.
 */
package app.login;

import android.view.View;
import android.widget.PopupMenu;

import ca.pridedor.android.library.viewControllers.AboutUsActivity;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.jvm.internal.Intrinsics;

public final class BodyCopyListener implements View.OnLongClickListener {
    public final AboutUsActivity activity;
    public final String body;

    public BodyCopyListener(AboutUsActivity aboutUsActivity, String str) {
        this.activity = aboutUsActivity;
        this.body = str;
    }

    @Override
    public final boolean onLongClick(View view) {
        AboutUsActivity aboutUsActivity = this.activity;
        Intrinsics.checkNotNullParameter(aboutUsActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        String str = this.body;
        Intrinsics.checkNotNullExpressionValue(str, "body");
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenu().add(aboutUsActivity.getString(R.string.menu_copy));
        popupMenu.setOnMenuItemClickListener(new AboutUsCopyListener(view, str, aboutUsActivity));
        popupMenu.show();
        // Returning true marks the long click as consumed, so the view does no further handling of
        // it.
        return true;
    }
}
