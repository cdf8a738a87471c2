/*
 * Adapts LivePreviewDialog.dismiss() to a no-argument Kotlin function that
 * HideAnimationClickHandler hands to LivePreviewDialog.playDismissAnimation.
 */
package app.zallato;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same body as DismissDialogTask: a Function0 around fragment.dismiss(), used by
 * HideAnimationClickHandler.
 */
public final class DismissDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final LivePreviewDialog fragment;

    public DismissDialogAction(LivePreviewDialog livePreviewFragment) {
        super(0);
        this.fragment = livePreviewFragment;
    }

    @Override
    public final Unit invoke() {
        // Function0<Unit> must return a value, so Unit.INSTANCE is returned.
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
