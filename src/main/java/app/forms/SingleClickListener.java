package app.forms;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Drops clicks that come closer than intervalMs after the last accepted one. lastClickTime starts
 * at 0, so the first click passes.
 */
public final class SingleClickListener implements View.OnClickListener {

    public final long intervalMs;
    public long lastClickTime;
    public final Function1<View, Unit> onSingleClick;

    static {
        // The companion is created for its side effect only. The instance is not kept.
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public SingleClickListener(long intervalMs, Function1<? super View, Unit> onSingleClick) {
        this.intervalMs = intervalMs;
        this.onSingleClick = (Function1<View, Unit>) onSingleClick;
    }

    /** The default interval: clicks closer than 600 ms after the last accepted one are dropped. */
    public SingleClickListener(Function1<? super View, Unit> onSingleClick) {
        this(600L, onSingleClick);
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that arrive within the interval of the previous one
        if (System.currentTimeMillis() - this.lastClickTime >= this.intervalMs) {
            this.lastClickTime = System.currentTimeMillis();
            this.onSingleClick.invoke(view);
        }
    }

    // Uses a 600 ms interval when bit 0 of the mask is set
    public SingleClickListener(long intervalMs, Function1<? super View, Unit> onSingleClick, int mask, DefaultConstructorMarker marker) {
        // Only bit 0 is read. Any other mask bits are ignored.
        this((mask & 1) != 0 ? 600L : intervalMs, onSingleClick);
    }
}
