/*
 * Resizes a keyboard spacer view inside the login screen's current fragment to match the area the
 * soft keyboard covers. On every global layout pass it compares the window's visible frame with
 * the root view's height. When the covered part is more than 15% of that height, the v_keyboard
 * view takes that height and is shown (VISIBLE); otherwise it is hidden (GONE).
 */
package ca.pridedor.android.library.viewControllers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import ca.pridedor.android.mgbhlmfn.R;

public final class KeyboardLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LoginActivity activity;
    /**
     * This Rect is reused on every layout pass, and getWindowVisibleDisplayFrame overwrites it
     * each time.
     */
    public final Rect visibleFrame = new Rect();
    public final View rootView;

    @Override
    public final void onGlobalLayout() {
        this.rootView.getWindowVisibleDisplayFrame(this.visibleFrame);
        int height = this.rootView.getHeight();
        // For example, a height of 2000 and a visible bottom of 1200 give n = 800. That is above
        // 300 (15% of 2000), so the spacer becomes 800 pixels tall.
        int n = height - this.visibleFrame.bottom;
        // This reads LoginActivity.fragment, which the activity replaces whenever it builds a new
        // LoginFragment. Nothing happens while the fragment is null, its view is not created, or
        // the view has no v_keyboard child.
        Fragment fragment = this.activity.
            fragment;
        if (fragment != null) {
            View view = fragment.getView();
            View viewById = null;
            if (view != null) {
                viewById = view.findViewById(R.id.v_keyboard);
            }
            if (viewById != null) {
                int visibility;
                // Treat a covered area above 15% of the height as an open keyboard
                if (n > height * 0.15) {
                    ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
                    layoutParams.height = n;
                    viewById.setLayoutParams(layoutParams);
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                viewById.setVisibility(visibility);
            }
        }
    }

    public KeyboardLayoutListener(final View rootView, final LoginActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }
}
