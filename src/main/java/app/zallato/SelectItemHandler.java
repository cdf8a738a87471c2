/*
 * Handles the preview's open action. It first tells the dialog's listener which feed item was
 * opened. It then starts the dismiss animation with a DismissDialogTask that calls dismiss() on
 * the dialog.
 */
package app.zallato;

import android.view.View;

import ca.pridedor.android.library.models.FeedItem2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectItemHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final FeedItem2 feedItem;
    public final LivePreviewDialog fragment;

    public SelectItemHandler(LivePreviewDialog livePreviewFragment, FeedItem2 feedItem2) {
        super(1);
        this.fragment = livePreviewFragment;
        this.feedItem = feedItem2;
    }

    @Override
    public final Unit invoke(View view) {
        LivePreviewDialog.PreviewActionListener listener = this.fragment.listener;
        // A null listener skips the notification, but the dismiss animation still starts.
        if (listener != null) {
            listener.onItemOpened(this.feedItem);
        }
        LivePreviewDialog.playDismissAnimation(this.fragment, new DismissDialogTask(this.fragment));
        return Unit.INSTANCE;
    }
}
