/*
 * Shows a feed item as a full-screen, transparent dialog whose preview card grows out of a tapped
 * point and shrinks away again before any action is reported. Companion.newInstance packs the item
 * and start point into the arguments, onViewCreated fills the card from the item's cells, and
 * GlobalLayoutAnimator plays the opening animation once the card has been laid out. Tapping the
 * background, the card or the favorite button all go through playDismissAnimation, whose end
 * callback informs listener (if set) and dismisses. The binding lives from onCreateView until
 * onDestroyView, and code that runs outside that window checks it for null first.
 */
package app.zallato;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import util.ApiUtils;
import app.forms.ExtensionsKt;

import ca.pridedor.android.library.databinding.DialogLivePreviewBinding;
import ca.pridedor.android.library.models.FeedCell;
import ca.pridedor.android.library.models.FeedItem2;
import ca.pridedor.android.library.models.FeedResponseKt;
import ca.pridedor.android.mgbhlmfn.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LivePreviewDialog extends DialogFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads them
     * back.
     */
    private static final String ARG_FEED_ITEM_PARCELABLE = "arg_feed_item";
    private static final String ARG_START_X = "arg_start_x";
    private static final String ARG_START_Y = "arg_start_y";
    /**
     * Holds newInstance; the marker argument is ignored, so null is enough to build it.
     */
    public static final Companion Companion = new Companion(null);

    public interface PreviewActionListener {
        void onItemOpened(@NonNull FeedItem2 selectedItem);
        void onSelectionChanged(String feedId, boolean selected);
    }

    /**
     * Optional receiver of the open and favorite actions; when it is null those taps only dismiss
     * the dialog.
     */
    public PreviewActionListener listener;
    /**
     * Non-null only between onCreateView and onDestroyView; the animators and click callbacks read
     * it through the dialog rather than keeping their own copy.
     */
    public DialogLivePreviewBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content, which is why
        // it is done here rather than in onCreateView.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the cards and the dimming view visible,
            // so previewBackground alone controls how dark the screen becomes.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        binding = DialogLivePreviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An instance not made through newInstance has no arguments, and it closes at once rather
        // than showing an empty card.
        Bundle args = getArguments();
        if (args == null) {
            dismiss();
            return;
        }

        FeedItem2 feedItem = args.getParcelable(ARG_FEED_ITEM_PARCELABLE);
        if (feedItem == null) {
            dismiss();
            return;
        }

        // The binding can only be null here if the view has already been destroyed, and in that
        // case nothing is filled in.
        DialogLivePreviewBinding b = binding;
        if (b == null) {
            return;
        }

        String title = "";
        String type = "";
        String date = "";
        String body = "";
        String imageUrl = null;

        // Each cell is tested against the predicates in the order title, body, date, group,
        // thumbnail, and the first match decides; when several cells match the same kind, the last
        // one wins. Null values become empty strings, except the image URL, which stays null.
        List<FeedCell> cells = feedItem.getFeedCells();

        for (FeedCell cell : cells) {
            if (FeedResponseKt.isTextTitle(cell)) {
                String cellTitle = cell.getData().getTitle();
                title = cellTitle != null ? cellTitle : "";
            } else if (FeedResponseKt.isTextBody(cell)) {
                String cellBody = cell.getData().getBody();
                body = cellBody != null ? cellBody : "";
            } else if (FeedResponseKt.isPublishedDate(cell)) {
                String cellDate = cell.getData().getPublished();
                date = cellDate != null ? cellDate : "";
            } else if (FeedResponseKt.isCellGroup(cell)) {
                String cellGroup = cell.getData().getGroup();
                type = cellGroup != null ? cellGroup : "";
            } else if (FeedResponseKt.isImgThumbnail(cell)) {
                imageUrl = cell.getData().getSrc();
            }
        }

        // An empty title is shown as "-" and an empty group as the type "Feed".
        b.previewTitle.setText(title.isEmpty() ? "-" : title);
        b.previewType.setText(type.isEmpty() ? "Feed" : type);

        // Date format
        if (!date.isEmpty()) {
            // Expects UTC timestamps with milliseconds and a literal Z; a string without the
            // milliseconds part cannot be parsed, the ParseException is caught and "-" is shown.
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date publishedDate = isoFormat.parse(date);
                if (publishedDate == null) {
                    publishedDate = new Date();
                }
                // The published time is turned into a span relative to now, abbreviated, with a
                // minimum resolution of zero.
                CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(
                        publishedDate.getTime(),
                        System.currentTimeMillis(),
                        0L,
                        DateUtils.FORMAT_ABBREV_ALL
                );
                b.previewDate.setText(relativeDate);
            } catch (Exception e) {
                b.previewDate.setText("-");
            }

        } else {
            b.previewDate.setText("-");
        }

        // Group
        b.group.setVisibility(View.GONE);
        // The label was hidden just above, so an item that is neither kind shows no label; when
        // both predicates hold, the group check comes first and its label wins.
        if (FeedResponseKt.isGroup(feedItem)) {
            Drawable icon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_group);
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            // A null icon is passed through unchanged, which leaves the label with text and no
            // start drawable.
            b.group.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            b.group.setText(getString(R.string.label_group));
            b.group.setVisibility(View.VISIBLE);
        } else if (FeedResponseKt.isPrivateGroup(feedItem)) {
            Drawable icon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_private);
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            b.group.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            b.group.setText(getString(R.string.label_private));
            b.group.setVisibility(View.VISIBLE);
        }

        b.previewBody.setText(body.isEmpty() ? "" : body);

        // Load image
        if (b != null) {
            // Both an empty and a null URL fall back to a bundled cover image, which is loaded
            // without the cross-fade or the loading placeholder.
            boolean imageBlank = (imageUrl == null || imageUrl.isEmpty());

            RequestManager manager = Glide.with(b.previewImage);

            RequestBuilder<Drawable> request = imageBlank
                    ? manager.load(R.drawable.feed_cover_image_temporary)
                    : manager
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.loading_animation);

            //noinspection CheckResult
            request.centerCrop()
                    .into(b.previewImage);
        }

        // Favorite logic
        if (b != null) {
            // The button shows the item's liked state as it was when the dialog opened; the click
            // listener reports the opposite of that same value.
            boolean liked = feedItem.isLiked();
            if (b != null) {
                b.iconFavorite.setSelected(liked);
                b.textFavorite.setText(liked ? getString(R.string.button_unfavorite)
                        : getString(R.string.button_favorite));
            }

            LinearLayout btnFavorite = b.btnFavorite;
            // Each click handler only starts the dismiss animation; its work runs from the
            // animation's end callback.
            ExtensionsKt.setOnClickListenerDebounced(btnFavorite, new FavoriteClickListener(this, feedItem));
        }

        // Preview click
        CardView previewCard = b.previewCard;
        ExtensionsKt.setOnClickListenerDebounced(previewCard, new PreviewClickListener(this, feedItem));

        // Background tap
        View bg = b.previewBackground;
        ExtensionsKt.setOnClickListenerDebounced(bg, new BackgroundClickListener(this));

        // A missing key gives 0, which makes the card start its animation from the top-left corner
        // of the screen.
        float startX = getArguments() != null ? getArguments().getFloat(ARG_START_X, 0f) : 0f;
        float startY = getArguments() != null ? getArguments().getFloat(ARG_START_Y, 0f) : 0f;

        if (b != null) {
            // The dimming view starts fully transparent so it does not flash before the opening
            // animation fades it in.
            b.previewBackground.setAlpha(0f);
            Context context = getContext();
            String userTypeString = null;
            if ( context != null ) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                userTypeString = prefs.getString(context.getString(R.string.shared_preferences_user_type), null);
            }
            // A missing or unparsed (0) user type falls back to type 3; only type 1 shows the menu card
            int userType = userTypeString == null ? 3 : ApiUtils.parseUserType(userTypeString);
            if ( userType == 0 ) {
                userType = 3;
            }
            boolean showMenu = userType == 1;
            // The menu card stays in the layout only for user type 1, and playDismissAnimation
            // checks both the type and this visibility before animating it.
            if (!showMenu) b.menuCard.setVisibility(View.GONE);

            // The listener fires after layout, when the display size used for the start offsets
            // can be read, and it unregisters itself on its first call.
            b.previewCard.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAnimator(b, this, startX, startY, showMenu));
        }
    }

    /**
     * Tapping the dim area closes the dialog without calling listener.
     */
    private static final class BackgroundClickListener implements Function1<View, Unit> {

        private final LivePreviewDialog host;

        public BackgroundClickListener(LivePreviewDialog host) {
            this.host = host;
        }

        /**
         * dismissAllowingStateLoss is used because the animation can end after the host's state
         * has been saved, when a plain dismiss would throw.
         */
        @Override
        public Unit invoke(View v) {
            playDismissAnimation(host, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    host.dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the item: listener receives it before the dialog is dismissed.
     */
    private static final class PreviewClickListener implements Function1<View, Unit> {

        private final LivePreviewDialog host;
        private final FeedItem2 item;

        public PreviewClickListener(LivePreviewDialog host, FeedItem2 item) {
            this.host = host;
            this.item = item;
        }

        @Override
        public Unit invoke(View v) {
            playDismissAnimation(host, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    //execute this line after animation
                    if (host.listener != null) {
                        host.listener.onItemOpened(item);
                    }
                    host.dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        }
    }

    /**
     * Reports the requested favorite state by data id; for an item that was liked when the dialog
     * opened, false is sent.
     */
    private static final class FavoriteClickListener implements Function1<View, Unit> {

        private final LivePreviewDialog host;
        private final FeedItem2 item;

        public FavoriteClickListener(LivePreviewDialog host, FeedItem2 item) {
            this.host = host;
            this.item = item;
        }

        @Override
        public Unit invoke(View v) {
            playDismissAnimation(host, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    //execute this line after animation
                    if (host.listener != null) {
                        host.listener.onSelectionChanged(item.getDataId(), !item.isLiked());
                    }
                    host.dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        }
    }

    /**
     * Shrinks and fades the preview card and fades the dimming from 0.7 to zero, then runs action
     * once through EndActionAnimatorListener. Without a binding it returns at once and action
     * never runs, so that tap neither notifies nor dismisses.
     */
    public static void playDismissAnimation(LivePreviewDialog dialog, Function0<Unit> action) {
        DialogLivePreviewBinding b = dialog.binding;
        if (b == null) {
            return;
        }

        // Animate previewCard to scale down and fade out
        ObjectAnimator previewCardScaleX = ObjectAnimator.ofFloat(b.previewCard, "scaleX", 1.0f, 0.1f);
        ObjectAnimator previewCardScaleY = ObjectAnimator.ofFloat(b.previewCard, "scaleY", 1.0f, 0.1f);
        ObjectAnimator previewCardAlpha = ObjectAnimator.ofFloat(b.previewCard, "alpha", 1f, 0f);
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(b.previewBackground, "alpha", 0.7f, 0f);

        // The user type is read again with the same rules as in onViewCreated: missing or 0
        // becomes 3, and only 1 counts.
        Context context = dialog.getContext();
        int userType = 3;
        if ( context != null ) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String userTypeString = prefs.getString(context.getString(R.string.shared_preferences_user_type), null);
            userType = userTypeString == null ? 3 : ApiUtils.parseUserType(userTypeString);
            if ( userType == 0 ) {
                userType = 3;
            }
        }

        boolean showMenu = userType == 1;

        List<Animator> dismissList = new ArrayList<>(Arrays.asList(previewCardScaleX,
                previewCardScaleY,
                previewCardAlpha,
                backgroundAlpha));

        // The menu card slides up by its own height plus 50 pixels while it fades; a height of 300
        // gives an end translation of -350.
        if (showMenu && b.menuCard.getVisibility() ==  View.VISIBLE ) {

            View menuCard = b.menuCard;
            ObjectAnimator menuTranslateY = ObjectAnimator.ofFloat(menuCard, "translationY", 0f, -(menuCard.getHeight()+50f));
            ObjectAnimator menuAlpha = ObjectAnimator.ofFloat(b.menuCard, "alpha", 1f, 0f);

            dismissList.add(menuTranslateY);
            dismissList.add(menuAlpha);
        }

        // 200 ms, shorter than the 300 ms opening, with every animator starting together.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(dismissList);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // The listener runs action on the end of the set, or on cancel, but not twice.
        animatorSet.addListener(new EndActionAnimatorListener(action));

        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes later callbacks such as playDismissAnimation and
        // GlobalLayoutAnimator skip their work instead of touching views that are gone.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A full-screen window lets the dimming view cover the display and keeps the start
            // offsets, measured from the display's centre, in line with where the cards are drawn.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Arguments in the bundle are restored by the fragment framework when it recreates the
         * dialog, so the item and start point are not lost on recreation.
         */
        @NonNull
        public static LivePreviewDialog newInstance(@NonNull FeedItem2 feedItem, float startX, float startY) {
            LivePreviewDialog dialog = new LivePreviewDialog();
            Bundle args = new Bundle();
            args.putParcelable(ARG_FEED_ITEM_PARCELABLE, feedItem);
            args.putFloat(ARG_START_X, startX);
            args.putFloat(ARG_START_Y, startY);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
