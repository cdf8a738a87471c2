/*
 * A horizontal row of dots, one per page, with one dot drawn filled. setPageCount rebuilds the
 * dots from scratch, and setPage restores the plain drawable on the previous dot and fills the dot
 * at the new index. The constructor builds dots and selects page 0 only when the page-count
 * attribute is present; otherwise the row stays empty until setPageCount is called.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ca.pridedor.android.mgbhlmfn.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageIndicatorView extends LinearLayout {
    /**
     * Stays -1 until setPage is first called.
     */
    public int currentPage = -1;
    public final ArrayList<View> dots = new ArrayList<>();
    public int pageCount = 3;
    /**
     * The dot that currently has the filled drawable; it gets the plain drawable back on the next
     * setPage.
     */
    public View selectedDot;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public PageIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Orientation 0 is horizontal and gravity 1 centers the dots horizontally.
        setOrientation(0);
        setGravity(1);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PageIndicatorView);
        if (obtainStyledAttributes.hasValue(0)) {
            setPageCount(obtainStyledAttributes.getInt(0, 3));
            setPage(0);
        }
        obtainStyledAttributes.recycle();
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * For an index outside the dots list, getOrNull returns null. The old dot is still reset, so
     * no dot stays filled, but currentPage keeps the out-of-range value. For example, setPage(5)
     * with 3 dots has this result.
     */
    public final void setPage(int page) {
        this.currentPage = page;
        View view = this.selectedDot;
        if (view != null) {
            Context context = getContext();
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.page_indicator));
        }
        View view2 = CollectionsKt.getOrNull(this.dots, page);
        if (view2 != null) {
            Context context2 = getContext();
            view2.setBackground(ContextCompat.getDrawable(context2, R.drawable.page_indicator_filled));
            this.selectedDot = view2;
        }
    }

    public final void setPageCount(int count) {
        this.pageCount = count;
        // currentPage and selectedDot are left unchanged, so setPage must be called afterwards to
        // fill a dot in the new row.
        this.dots.clear();
        removeAllViews();
        int total = this.pageCount;
        for (int i = 0; i < total; i++) {
            View view = new View(getContext());
            float size = 8;
            // Unit 1 is dip, so both the dot size and the margin are 8dp, which is 16px at density
            // 2.
            int dotSize = (int) TypedValue.applyDimension(1, size, getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(1, size, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // The first dot has no start margin; every other dot gets an 8dp start margin.
            if (i != 0) {
                layoutParams.setMarginStart(margin);
            }
            // Inside the loop i is always below count, so every dot, the last included, gets an
            // end margin. Adjacent dots are therefore 16dp apart.
            if (i != count) {
                layoutParams.setMarginEnd(margin);
            }
            view.setLayoutParams(layoutParams);
            Context context = getContext();
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.page_indicator));
            addView(view);
            this.dots.add(view);
        }
    }
}
