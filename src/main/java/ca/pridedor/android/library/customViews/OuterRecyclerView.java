/*
 * A RecyclerView that stops intercepting touch events while innerScrolling is set, which leaves a
 * nested scrolling child free to take the gesture.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OuterRecyclerView extends RecyclerView {
    /**
     * Set through setInnerScrolling; while it is true, this list never takes over a touch sequence
     * from its children.
     */
    public boolean innerScrolling;

    public OuterRecyclerView(Context context) {
        this(context, (AttributeSet) null, 2, (DefaultConstructorMarker) null);
    }

    public OuterRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Bit 2 of the mask replaces the attribute set with null; the one-argument constructor passes
     * 2, so it builds the view without attributes.
     */
    public OuterRecyclerView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return !this.innerScrolling ? super.onInterceptTouchEvent(motionEvent) : false;
    }

    public final void setInnerScrolling(boolean enabled) {
        this.innerScrolling = enabled;
    }
}
