/*
 * Drives the first-run intro animation in steps chosen by the step value. Step 0 slides the wave
 * view up, shrinks and fades the logo, scales both backgrounds and fades the first one, then moves
 * the layout to the constraints of activity_first_run_animated. Step 0 also creates two more
 * runnables of this class as animation end actions. Step 1 hides the first background and shows
 * the top view pager. Step 2 hides background2. Each read of binding goes through the lateinit
 * check, which throws if the activity has not set it.
 */
package app.login;

import android.transition.TransitionManager;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import ca.pridedor.android.library.databinding.ActivityFirstRunBinding;
import ca.pridedor.android.library.viewControllers.FirstRunActivity;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.jvm.internal.Intrinsics;

public final class FirstRunAnimationRunnable implements Runnable {
    public final FirstRunActivity activity;
    /**
     * 0 starts the sequence, and 1 and 2 are the end actions that step 0 schedules. Any other
     * value behaves like 2.
     */
    public final int step;

    public FirstRunAnimationRunnable(FirstRunActivity firstRunActivity, int i) {
        this.step = i;
        this.activity = firstRunActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.step;
        FirstRunActivity firstRunActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(firstRunActivity, "this$0");
                ActivityFirstRunBinding activityFirstRunBinding = firstRunActivity.binding;
                if (activityFirstRunBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = activityFirstRunBinding.waveView;
                // Puts the wave one full height below its place, so animating translationY back to
                // 0 slides it up into view. If the view has not been laid out yet, its height is 0
                // and the wave simply appears.
                view.setTranslationY(view.getHeight());
                ActivityFirstRunBinding activityFirstRunBinding2 = firstRunActivity.binding;
                if (activityFirstRunBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityFirstRunBinding2.waveView.setVisibility(0);
                ActivityFirstRunBinding activityFirstRunBinding3 = firstRunActivity.binding;
                if (activityFirstRunBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityFirstRunBinding3.waveView.animate().translationY(0.0f).start();
                ActivityFirstRunBinding activityFirstRunBinding4 = firstRunActivity.binding;
                if (activityFirstRunBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityFirstRunBinding4.logo.animate().scaleX(0.6f).scaleY(0.6f).alpha(0.0f).start();
                ActivityFirstRunBinding activityFirstRunBinding5 = firstRunActivity.binding;
                if (activityFirstRunBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // When this fade ends, step 1 runs on the main thread to hide the faded background
                // and reveal the pager.
                activityFirstRunBinding5.background.animate().scaleX(1.0f).scaleY(1.0f).alpha(0.0f).withEndAction(new FirstRunAnimationRunnable(firstRunActivity, 1)).start();
                ActivityFirstRunBinding activityFirstRunBinding6 = firstRunActivity.binding;
                if (activityFirstRunBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // background2 only scales, with no fade, and step 2 hides it when the scale ends.
                // The two end actions run independently, in whatever order their animations
                // finish.
                activityFirstRunBinding6.background2.animate().scaleX(1.0f).scaleY(1.0f).withEndAction(new FirstRunAnimationRunnable(firstRunActivity, 2)).start();
                ConstraintSet currentConstraints = new ConstraintSet();
                ConstraintSet animatedConstraints = new ConstraintSet();
                ActivityFirstRunBinding activityFirstRunBinding7 = firstRunActivity.binding;
                if (activityFirstRunBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentConstraints.clone(activityFirstRunBinding7.clRoot);
                // The target constraints are read from the activity_first_run_animated layout
                // file, with the activity as context.
                animatedConstraints.clone(firstRunActivity, R.layout.activity_first_run_animated);
                ActivityFirstRunBinding activityFirstRunBinding8 = firstRunActivity.binding;
                if (activityFirstRunBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // beginDelayedTransition must come before applyTo. It records the current
                // positions, so the constraint change on the next layout pass is animated instead
                // of jumping.
                TransitionManager.beginDelayedTransition(activityFirstRunBinding8.clRoot);
                ActivityFirstRunBinding activityFirstRunBinding9 = firstRunActivity.binding;
                if (activityFirstRunBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                animatedConstraints.applyTo(activityFirstRunBinding9.clRoot);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(firstRunActivity, "this$0");
                ActivityFirstRunBinding activityFirstRunBinding10 = firstRunActivity.binding;
                if (activityFirstRunBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // GONE (8) rather than invisible, so the faded background no longer takes part in
                // layout.
                activityFirstRunBinding10.background.setVisibility(8);
                View view2 = firstRunActivity.topViewPager;
                if (view2 != null) {
                    view2.setVisibility(0);
                    return;
                } else {
                    // topViewPager is a separate lateinit on the activity. If it was never set,
                    // this step throws after the background has already been hidden.
                    Intrinsics.throwUninitializedPropertyAccessException("topViewPager");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(firstRunActivity, "this$0");
                ActivityFirstRunBinding activityFirstRunBinding11 = firstRunActivity.binding;
                if (activityFirstRunBinding11 != null) {
                    // Step 2 and any unknown step hide background2 once its scale animation has
                    // finished.
                    activityFirstRunBinding11.background2.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
