/*
 * Handles actions from the live preview dialog on the home dashboard. Opening an item starts
 * ArticleViewerActivity with a fade transition. Changing an item's selection likes or dislikes it
 * through DashboardHomeFragment's static helpers.
 */
package app.dashboard2;

import android.app.Activity;
import android.content.Intent;

import app.zallato.LivePreviewDialog;
import ca.pridedor.android.library.models.FeedItem2;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleLaunchListener implements LivePreviewDialog.PreviewActionListener {
    public final DashboardHomeFragment fragment;

    public ArticleLaunchListener(DashboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemOpened(FeedItem2 feedItem) {
        Intrinsics.checkNotNullParameter(feedItem, "feedItem");
        // Only the item's data id is passed, under the key extra_data_id, and the activity is
        // started without asking for a result.
        Intent intent = new Intent(this.fragment.requireContext(), ArticleViewerActivity.class);
        intent.putExtra("extra_data_id", feedItem.getDataId());
        this.fragment.startActivity(intent);
        Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached; the intent has already been sent
        // by then, so only the fade is skipped.
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public final void onSelectionChanged(String feedId, boolean isSelected) {
        Intrinsics.checkNotNullParameter(feedId, "feedId");
        // A true flag means the item was just selected and is liked; false means it was cleared
        // and is disliked.
        if (isSelected) {
            DashboardHomeFragment.likeFeedItem(this.fragment, feedId);
        } else {
            DashboardHomeFragment.dislikeFeedItem(this.fragment, feedId);
        }
    }
}
