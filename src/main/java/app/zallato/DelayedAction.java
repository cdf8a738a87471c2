/*
 * Runnable that FilterTagsDialog posts so a dismiss or a search happens later on its handler
 * instead of inside the current call.
 */
package app.zallato;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable posted by FilterTagsDialog. Kinds 0 and 1 both dismiss the dialog; any other kind
 * runs the tag search.
 */
public final class DelayedAction implements Runnable
{
    /**
     * Chosen at construction; any value other than 0 or 1 falls to the default branch and
     * searches.
     */
    public final int kind;
    public final FilterTagsDialog host;
    
    public DelayedAction(final FilterTagsDialog host, final int kind) {
        this.kind = kind;
        this.host = host;
    }
    
    @Override
    public final void run() {
        // Each branch checks that host is non-null and throws a NullPointerException before acting
        // if it is.
        switch (this.kind) {
            case 0: {
                final FilterTagsDialog host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.dismiss();
                return;
            }
            case 1: {
                final FilterTagsDialog host2 = this.host;
                Intrinsics.checkNotNullParameter(host2, "this$0");
                host2.dismiss();
                return;
            }
            default: {
                final FilterTagsDialog host3 = this.host;
                Intrinsics.checkNotNullParameter(host3, "this$0");
                host3.performSearch();
                return;
            }
        }
    }
}
