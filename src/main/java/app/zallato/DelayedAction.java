package app.zallato;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable posted by TagFilterDialog. Kinds 0 and 1 both dismiss the dialog; any other kind
 * reloads the tags.
 */
public final class DelayedAction implements Runnable
{
    public final int kind;
    public final TagFilterDialog host;
    
    public DelayedAction(final TagFilterDialog host, final int kind) {
        this.kind = kind;
        this.host = host;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final TagFilterDialog host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.dismiss();
                return;
            }
            case 1: {
                final TagFilterDialog host2 = this.host;
                Intrinsics.checkNotNullParameter(host2, "this$0");
                host2.dismiss();
                return;
            }
            default: {
                final TagFilterDialog host3 = this.host;
                Intrinsics.checkNotNullParameter(host3, "this$0");
                TagFilterDialog.loadTags(host3);
                return;
            }
        }
    }
}
