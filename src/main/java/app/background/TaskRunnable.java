/*
 * Runs one of several deferred UI or job actions, chosen by the integer type given at
 * construction, on a target and payload whose classes depend on that type. Each case casts both
 * objects to the classes it expects, so a mismatched pairing throws ClassCastException. Types 2,
 * 5, 6, 7, 8 and 9 are handled, and any other value does nothing. The Kotlin Intrinsics checks
 * throw when a required object is null or a lateinit binding has not been set.
 */
package app.background;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DashboardFeedAdapter;
import app.dashboard.SentFormsAdapter;
import app.login.ArticleOpener;
import app.login.SentFormsToolbarListener;
import decorations.SpacingItemDecoration;

import ca.pridedor.android.library.customViews.OuterRecyclerView;
import ca.pridedor.android.library.databinding.ActivityArticleViewerBinding;
import ca.pridedor.android.library.databinding.ActivitySentFormsBinding;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import ca.pridedor.android.library.viewControllers.SentFormsActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    // Selects which deferred action run() performs.
    public final int type;
    /**
     * The object acted on; its expected class depends on type, for example a FontCallback for 2 or
     * a JobInfoSchedulerService for 9.
     */
    public final Object target;
    /**
     * The second object, for example the Typeface for 2 or the JobParameters for 9.
     */
    public final Object payload;

    /**
     * Argument order is target, type, payload. The library branches of the merged original are
     * in LibraryTaskRunnable.
     */
    public TaskRunnable(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The roles of target and payload swap between cases: 5 and 7 pass the adapter or activity
        // as payload, while 6 and 8 pass it as target.
        switch (this.type) {
            case 2:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) payload);
                return;
            case 5: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
                DashboardFeedAdapter feedAdapter = (DashboardFeedAdapter) payload;
                // Null arguments are rejected here with an exception naming the captured value.
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(feedAdapter, "this$0");
                DashboardFeedAdapter.CardViewHolder cardHolder = (DashboardFeedAdapter.CardViewHolder) holder;
                // A view that has not been laid out reports height 0, which would then be cached
                // and applied to cardCover.
                int height = cardHolder.container.getHeight();
                Integer boxedHeight = height;
                // The height is cached per binding adapter position, replacing any earlier value
                // for that position.
                feedAdapter.heightCache.put(cardHolder.getBindingAdapterPosition(), boxedHeight);
                // Changing the height inside the existing LayoutParams does not request a layout
                // by itself; the new height shows at the next layout pass.
                cardHolder.cardCover.getLayoutParams().height = height;
                return;
            }
            case 6: {
                DashboardFeedAdapter feedAdapter = (DashboardFeedAdapter) target;
                DashboardFeedAdapter.PinnedCarouselViewHolder carouselHolder = (DashboardFeedAdapter.PinnedCarouselViewHolder) payload;
                Intrinsics.checkNotNullParameter(feedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(carouselHolder, "this$1");
                DashboardFeedAdapter.PinnedFeedAdapter adapter = feedAdapter.pinnedAdapter;
                // Without a pinned adapter nothing is measured and no change is reported.
                if (adapter != null) {
                    int itemCount = adapter.getItemCount();
                    int itemHeight = 0;
                    // Measure every pinned item to find the tallest one.
                    for (int x = 0; x < itemCount; x++) {
                        OuterRecyclerView outerRecyclerView = carouselHolder.carousel;
                        // A fresh holder is created and bound for each position only to be
                        // measured, then discarded; it is never attached to the carousel.
                        DashboardFeedAdapter.PinnedFeedAdapter.PinnedViewHolder holder = adapter.onCreateViewHolder(outerRecyclerView, 0);
                        adapter.onBindViewHolder(holder, x);
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(outerRecyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                        // Size 0 with mode 0 is UNSPECIFIED, so each item reports its natural
                        // height at the carousel's exact width; heights of 120, 180 and 150 give
                        // pinnedHeight 180.
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                        View itemView = holder.itemView;
                        itemView.measure(widthSpec, heightSpec);
                        int height2 = itemView.getMeasuredHeight();
                        if (height2 > itemHeight) {
                            itemHeight = height2;
                        }
                    }
                    // With zero items the loop is skipped and pinnedHeight becomes 0.
                    adapter.pinnedHeight = itemHeight;
                    int itemCount2 = adapter.getItemCount();
                    Object changePayload = new Object();
                    // The non-null payload object is handed to onBindViewHolder's payload list for
                    // every item, so bound holders can update in place instead of fully rebinding.
                    adapter.notifyItemRangeChanged(0, itemCount2, changePayload);
                }
                return;
            }
            case 7: {
                Collection list = (ArrayList) target;
                ArticleViewerActivity activity = (ArticleViewerActivity) payload;
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The toolbar menu is turned on only when the list has entries; an empty list
                // leaves the toolbar unchanged.
                if (!list.isEmpty()) {
                    ActivityArticleViewerBinding activityArticleViewerBinding = activity.bindind;
                    // Reading bindind before it has been assigned throws, so the throw null after
                    // it is never reached.
                    if (activityArticleViewerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindind");
                        throw null;
                    }
                    activityArticleViewerBinding.toolbar.setShowMenuButton(true);
                    ActivityArticleViewerBinding activityArticleViewerBinding2 = activity.bindind;
                    if (activityArticleViewerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindind");
                        throw null;
                    }
                    // The listener is given the activity so menu actions can act on it.
                    activityArticleViewerBinding2.toolbar.setToolbarMenuListener(new SentFormsToolbarListener(activity));
                }
                return;
            }
            case 8: {
                SentFormsActivity activity = (SentFormsActivity) target;
                ArrayList list = (ArrayList) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$list");
                ActivitySentFormsBinding activitySentFormsBinding = activity.binding;
                if (activitySentFormsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView rvSentForms = activitySentFormsBinding.rvSentForms;
                Intrinsics.checkNotNullExpressionValue(rvSentForms, "binding.rvSentForms");
                // A new adapter is built on each run and replaces whatever adapter the
                // RecyclerView held.
                SentFormsAdapter sentFormsAdapter = new SentFormsAdapter(activity);
                // An empty list reports a change of its placeholder row 0. Otherwise the items are
                // appended and a range insert from position 0 is reported.
                if (list.isEmpty()) {
                    sentFormsAdapter.notifyItemChanged(0);
                } else {
                    sentFormsAdapter.items.addAll(list);
                    int size = list.size();
                    sentFormsAdapter.notifyItemRangeInserted(0, size);
                }
                // Item clicks go to an ArticleOpener bound to this activity.
                sentFormsAdapter.itemClickListener = new ArticleOpener(activity);
                // Orientation 1 is VERTICAL and the layout is not reversed.
                rvSentForms.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                rvSentForms.setAdapter(sentFormsAdapter);
                Resources resources = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // Unit 1 is COMPLEX_UNIT_DIP, so 12, 2 and 60 dp are converted to pixels and
                // truncated; at density 2.0 they become 24, 4 and 120.
                int big_margin = (int) TypedValue.applyDimension(1, 12, resources.getDisplayMetrics());
                Resources resources2 = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "resources");
                int sent_forms_spacing = (int) TypedValue.applyDimension(1, 2, resources2.getDisplayMetrics());
                Resources resources3 = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources3, "resources");
                int bottom_padding = (int) TypedValue.applyDimension(1, 60, resources3.getDisplayMetrics());
                rvSentForms.addItemDecoration(new SpacingItemDecoration(big_margin, sent_forms_spacing, bottom_padding));
                ActivitySentFormsBinding activitySentFormsBinding2 = activity.binding;
                if (activitySentFormsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The refresh indicator is stopped first, then swipe-to-refresh is disabled, so
                // the list cannot be pulled to reload after this.
                activitySentFormsBinding2.srlSentForms.setRefreshing(false);
                ActivitySentFormsBinding activitySentFormsBinding3 = activity.binding;
                if (activitySentFormsBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = activitySentFormsBinding3.srlSentForms;
                swipeRefreshLayout.setEnabled(false);
                return;
            }
            case 9: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) payload;
                // needsReschedule is false, so the scheduler treats the job as done and does not
                // retry it.
                service.jobFinished(params, false);
                return;
            }
        }
    }
}
