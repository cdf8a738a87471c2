package app.dashboard;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A touch listener that handles inner RecyclerView scrolling and click detection.
 *
 * This listener distinguishes between a tap (click) and a drag (scroll).
 */
public final class TagTouchListener implements View.OnTouchListener {
    public final TagAdapter.TagViewHolder holder;
    public final TagAdapter adapter;

    public TagTouchListener(TagAdapter.TagViewHolder holder, TagAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent touchEvent) {
        // This listener is installed on the inner RecyclerView itself, not on a single tag view.
        RecyclerView innerRecyclerView = adapter.innerRecyclerView;
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Record the starting touch position and reset scrolling state.
                holder.lastTouchX = touchEvent.getX();
                holder.isScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // The delta is measured from the down event until scrolling starts, then from the
                // previous scrolled position, so slow drags accumulate.
                float scrollAmountDelta = touchEvent.getX() - holder.lastTouchX;

                // Movement threshold: if the finger has moved horizontally more than 5 pixels
                // since the down event, consider this a scrolling motion.
                if (holder.isScrolling || Math.abs(scrollAmountDelta) > 5.0F) {
                    holder.lastTouchX = touchEvent.getX();
                    holder.isScrolling = true;
                    // Disallow the parent from intercepting the touch event once
                    // horizontal scrolling is detected.
                    innerRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);

                    // Apply the scroll to the inner RecyclerView.
                    innerRecyclerView.scrollBy(-(int) scrollAmountDelta, 0);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (!holder.isScrolling) {
                    // If no scrolling occurred, treat this as a tap and trigger the click handler.
                    adapter.onInnerItemClick.invoke();
                } else {
                    // Allow the parent to intercept touch events again.
                    innerRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }

        // Every event is consumed, so the RecyclerView's own touch scrolling does not run;
        // scrolling happens only through scrollBy above.
        return true;
    }
}
