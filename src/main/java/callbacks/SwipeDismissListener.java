package callbacks;

import android.app.Activity;

import ca.pridedor.android.library.customViews.SwipeDismissImageLayout;

/**
 * Told by the image preview when its image was swiped away. Kind 6 closes the activity with its
 * return transition, the same as the toolbar's navigation button.
 */
public final class SwipeDismissListener implements SwipeDismissImageLayout.OnSwipeDismissListener {
    public final Activity activity;
    public final int kind;

    public SwipeDismissListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSwipeDismissed() {
        if (this.kind == 6) {
            this.activity.finishAfterTransition();
        }
    }
}
