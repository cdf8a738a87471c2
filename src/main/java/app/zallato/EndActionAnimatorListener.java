/*
 * Runs a callback once an animation stops, whether it ended normally or was cancelled.
 */
package app.zallato;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EndActionAnimatorListener implements Animator.AnimatorListener {
    public final Function0<Unit> action;
    /**
     * Set on cancel because Android also calls onAnimationEnd after onAnimationCancel; the flag
     * makes that end call skip the action and then resets, so a cancel runs the action exactly
     * once.
     */
    private boolean cancelled;

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.cancelled = true;
        this.action.invoke();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (this.cancelled) {
            this.cancelled = false;
            return;
        }
        this.action.invoke();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public EndActionAnimatorListener(Function0<Unit> action) {
        this.action = action;
    }
}
