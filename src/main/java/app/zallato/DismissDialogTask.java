package app.zallato;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps fragment.dismiss() as a Function0 so it can be passed on as a deferred callback.
 */
public final class DismissDialogTask extends Lambda<Unit> implements Function0<Unit> {
    public final LivePreviewDialog fragment;

    public DismissDialogTask(LivePreviewDialog livePreviewFragment) {
        super(0);
        this.fragment = livePreviewFragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
