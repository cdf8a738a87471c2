/*
 * On each click, flips the liked state of one feed item and shows the new state in the preview
 * dialog's favorite icon and label. It then reports the change to the dialog's listener. The model
 * is updated first, so the view and the listener both see the new value.
 */
package app.zallato;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.pridedor.android.library.databinding.DialogLivePreviewBinding;
import ca.pridedor.android.library.models.FeedItem2;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final FeedItem2 feedItem;
    public final LivePreviewDialog fragment;

    public FavoriteClickHandler(LivePreviewDialog livePreviewFragment, FeedItem2 feedItem2) {
        super(1);
        this.feedItem = feedItem2;
        this.fragment = livePreviewFragment;
    }

    @Override
    public final Unit invoke(View view) {
        // z is the new state. For example, an item that was not liked becomes liked, its icon is
        // selected and its label switches to the unfavorite string.
        boolean z = !this.feedItem.isLiked();
        this.feedItem.setLiked(z);
        LivePreviewDialog livePreviewFragment = this.fragment;
        DialogLivePreviewBinding dialogLivePreviewBinding = livePreviewFragment.binding;
        // With a null binding the view updates are skipped, but the model and the listener are
        // still updated.
        if (dialogLivePreviewBinding != null) {
            ImageView imageView = dialogLivePreviewBinding.iconFavorite;
            imageView.setSelected(z);
            TextView textView = dialogLivePreviewBinding.textFavorite;
            textView.setText(livePreviewFragment.getString(z ? R.string.button_unfavorite : R.string.button_favorite));
        }
        LivePreviewDialog.PreviewActionListener listener = livePreviewFragment.listener;
        if (listener != null) {
            // The listener receives the item's data id and the new state, not the item itself.
            listener.onSelectionChanged(this.feedItem.getDataId(), z);
        }
        return Unit.INSTANCE;
    }
}
