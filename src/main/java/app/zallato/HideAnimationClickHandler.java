/*
 * A click starts LivePreviewDialog's dismiss animation and passes a DismissDialogAction, which
 * calls dismiss() on the same dialog when invoked.
 */
package app.zallato;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HideAnimationClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final LivePreviewDialog fragment;

    public HideAnimationClickHandler(LivePreviewDialog livePreviewFragment) {
        super(1);
        this.fragment = livePreviewFragment;
    }

    @Override
    public final Unit invoke(View view) {
        LivePreviewDialog.playDismissAnimation(this.fragment, new DismissDialogAction(this.fragment));
        return Unit.INSTANCE;
    }
}
