/*
 * A LinearLayoutManager whose vertical scrolling can be switched off with setScrollEnabled;
 * horizontal scrolling is unaffected.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts true, so the manager acts like its superclass until it is disabled.
     */
    public boolean scrollEnabled = true;

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final boolean canScrollVertically() {
        // While scrollEnabled is false, canScrollVertically() returns false regardless of the superclass.
        if (this.scrollEnabled) {
            return super.canScrollVertically();
        }
        return false;
    }

    public final void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
