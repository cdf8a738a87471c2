/*
 * Handles preview-dialog actions on the liked-items dashboard. Opening an item starts
 * ArticleViewerActivity for a result with request code 1 and a fade. Unselecting an item dislikes
 * it and also drops it from the visible list.
 */
package app.dashboard2;

import android.app.Activity;
import android.content.Intent;

import app.dashboard.DashboardFeedAdapter;
import app.zallato.LivePreviewDialog;
import ca.pridedor.android.library.models.FeedItem2;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemActionListener implements LivePreviewDialog.PreviewActionListener {
    public final DashboardLikedFragment fragment;

    public FeedItemActionListener(DashboardLikedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemOpened(FeedItem2 feedItem) {
        Intrinsics.checkNotNullParameter(feedItem, "feedItem");
        Intent intent = new Intent(this.fragment.requireContext(), ArticleViewerActivity.class);
        intent.putExtra("extra_data_id", feedItem.getDataId());
        // Unlike the home dashboard, this start requests a result. The fragment's onActivityResult
        // will see request code 1 when the viewer returns.
        this.fragment.startActivityForResult(intent, 1);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public final void onSelectionChanged(String feedId, boolean isSelected) {
        Intrinsics.checkNotNullParameter(feedId, "feedId");
        // Selecting an item does nothing here, since it is already liked; only unselecting has an
        // effect.
        if (!isSelected) {
            DashboardLikedFragment.Companion companion = DashboardLikedFragment.Companion;
            DashboardLikedFragment dashboardLikedFragment = this.fragment;
            // The dislike is recorded first, and then the row is removed from the adapter by feed
            // id, so the list stops showing the item.
            dashboardLikedFragment.dislikeFeedItem(feedId);
            // adapter is lateinit, so an unset adapter throws; the dislike has already been
            // applied by that point.
            DashboardFeedAdapter dashboardFeedAdapter = dashboardLikedFragment.adapter;
            if (dashboardFeedAdapter != null) {
                dashboardFeedAdapter.removeFeedItem(feedId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                throw null;
            }
        }
    }
}
