/*
 * A FrameLayout meant to sit directly inside an AppBarLayout; it slides its background_vp child
 * down as the bar collapses. Attaching registers an OffsetListener on the parent bar, and
 * detaching removes that same instance. On each offset change, the child is moved to
 * -verticalOffset scaled by 0.8 when parallax is on, or 1.0 when it is off. The last applied
 * offset is kept in a ViewOffsetHelper stored as a view tag. onLayout sets this layout's minimum
 * height from the content3 child inside the content2 pager plus 36dp.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import ca.pridedor.android.mgbhlmfn.R;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.math.MathKt;

public final class CollapsingImageLayout extends FrameLayout {
    /**
     * Created on the first attach and reused after that, so the remove in onDetachedFromWindow
     * gets the same instance that was added.
     */
    public OffsetListener offsetListener;
    /**
     * Overwritten in the constructor from styleable index 0, with true as the default.
     */
    public boolean parallax = true;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Pairs a target view with the last vertical offset applied to it; offset starts at 0.
     */
    public static final class ViewOffsetHelper {
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        public final View mView;
        public int offset;

        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            }
        }

        public ViewOffsetHelper(View mView) {
            this.mView = mView;
        }
    }

    // Moves the background pager along with the app bar offset, slower when parallax is on
    public final class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
        public OffsetListener() {
        }

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int newOffset;
            Companion companion = CollapsingImageLayout.Companion;
            CollapsingImageLayout collapsingImageLayout = CollapsingImageLayout.this;
            boolean parallax = collapsingImageLayout.parallax;
            int childCount = collapsingImageLayout.getChildCount();
            // Only direct children whose id is background_vp are moved; all other children are
            // left where they are.
            for (int index = 0; index < childCount; index++) {
                View childAt = collapsingImageLayout.getChildAt(index);
                if (childAt.getId() == R.id.background_vp) {
                    // The helper is kept as a view tag so its offset survives between callbacks;
                    // it is created on the first callback for that child.
                    Object tag = childAt.getTag(R.id.view_offset_helper);
                    ViewOffsetHelper viewOffsetHelper = tag instanceof ViewOffsetHelper ? (ViewOffsetHelper) tag : null;
                    if (viewOffsetHelper == null) {
                        viewOffsetHelper = new ViewOffsetHelper(childAt);
                        childAt.setTag(R.id.view_offset_helper, viewOffsetHelper);
                    }
                    // AppBarLayout reports 0 when expanded and more negative values as it
                    // collapses, so the offset is negated. For example, verticalOffset -100 gives
                    // 80 with parallax and 100 without.
                    if (parallax) {
                        newOffset = MathKt.roundToInt(((float) (-verticalOffset)) * 0.8f);
                    } else {
                        newOffset = MathKt.roundToInt(((float) (-verticalOffset)) * 1.0f);
                    }
                    int currentOffset = viewOffsetHelper.offset;
                    // When the rounded offset is unchanged, the view is not touched.
                    if (currentOffset != newOffset) {
                        viewOffsetHelper.offset = newOffset;
                        View target = viewOffsetHelper.mView;
                        // offsetTopAndBottom moves by a delta, so the current top is subtracted to
                        // land the top at newOffset. For example, a top of 30 and a newOffset of
                        // 80 shift the view by 50.
                        ViewCompat.offsetTopAndBottom(target, newOffset - (target.getTop() - 0));
                        // Moves the view back so its left edge sits at 0.
                        ViewCompat.offsetLeftAndRight(target, 0 - (target.getLeft() - 0));
                        if (Build.VERSION.SDK_INT < 23) {
                            // Nudges the translation to force a redraw on older versions
                            float translationY = target.getTranslationY();
                            target.setTranslationY(1 + translationY);
                            target.setTranslationY(translationY);
                            // The parent is nudged the same way, if it is a View.
                            ViewParent parent = target.getParent();
                            View view = parent instanceof View ? (View) parent : null;
                            if (view != null) {
                                float parentTranslationY = view.getTranslationY();
                                view.setTranslationY(1 + parentTranslationY);
                                view.setTranslationY(parentTranslationY);
                            }
                        }
                    }
                }
            }
        }
    }

    public CollapsingImageLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CollapsingImageLayout);
        this.parallax = obtainStyledAttributes.getBoolean(0, true);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // The listener is registered only when the direct parent is an AppBarLayout; under any
        // other parent, the child never moves.
        if (parent instanceof AppBarLayout) {
            if (this.offsetListener == null) {
                this.offsetListener = new OffsetListener();
            }
            AppBarLayout appBarLayout = (AppBarLayout) parent;
            OffsetListener offsetListener2 = this.offsetListener;
            // AppBarLayout skips a listener it already holds, so a reattach does not add it a second time.
            appBarLayout.addOnOffsetChangedListener(offsetListener2);
        }
        ViewCompat.requestApplyInsets(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        ViewParent parent = getParent();
        OffsetListener offsetListener2 = this.offsetListener;
        // This runs before super.onDetachedFromWindow, while the parent is still reachable, and
        // only when a listener was ever created.
        if (offsetListener2 != null && (parent instanceof AppBarLayout)) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(offsetListener2);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        // The cast runs before the loop, but the pager is used only after a direct child with id
        // content2 is found.
        View contentView = findViewById(R.id.content2);
        ViewPager pager = (ViewPager) contentView;
        for (int index = 0; index < childCount; index++) {
            if (getChildAt(index).getId() == R.id.content2) {
                int pagerChildCount = pager.getChildCount();
                for (int pagerIndex = 0; pagerIndex < pagerChildCount; pagerIndex++) {
                    View childAt = pager.getChildAt(pagerIndex);
                    if (childAt.getId() == R.id.content3) {
                        // Unit 1 is dip, so 36dp at density 2 adds 72px: a content3 height of
                        // 200px gives a minimum height of 272px. If several children match, the
                        // last one wins.
                        setMinimumHeight(childAt.getHeight() + (int) TypedValue.applyDimension(1, 36.0f, getResources().getDisplayMetrics()));
                    }
                }
            }
        }
    }
}
