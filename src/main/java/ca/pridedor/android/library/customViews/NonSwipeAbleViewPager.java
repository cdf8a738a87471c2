/*
 * A ViewPager that ignores all touch input, so pages change only when code sets them. Through
 * reflection, its internal scroller is replaced with one that always animates for a fixed time.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class NonSwipeAbleViewPager extends ViewPager {

    public final class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration passed in is ignored, so every page change takes 350 ms whatever the
            // distance.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }

    public NonSwipeAbleViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        try {
            // Replaces the pager's scroller with one that uses a fixed duration
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Context scrollerContext = getContext();
            declaredField.set(this, new FixedDurationScroller(scrollerContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Never intercepting lets child views still get their touches, while the pager itself
        // never starts a swipe.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
