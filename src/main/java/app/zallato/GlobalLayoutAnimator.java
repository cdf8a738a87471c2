/*
 * Plays the preview dialog's opening animation once its card has been laid out. It moves the
 * preview card, and the menu card when shown, to a tenth of its size, fully transparent and offset
 * to the tap point, then animates them back to full size at zero offset while the dimming view
 * fades in.
 */
package app.zallato;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import ca.pridedor.android.library.databinding.DialogLivePreviewBinding;

public final class GlobalLayoutAnimator implements ViewTreeObserver.OnGlobalLayoutListener {
    public void onGlobalLayout() {
        final DialogLivePreviewBinding binding = this.binding;
        // Removed at once so the animation plays only on the first layout pass and not on every
        // later relayout.
        binding.previewCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final LivePreviewDialog host = this.host;
        final DisplayMetrics displayMetrics = host.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The start point is turned into an offset from the display's centre: with a width of 1080
        // and a startX of 200, the card starts at a translation of 200 - 540 = -340.
        final float startTranslationX = this.startX - (float)screenWidth / 2.0F;
        final float startTranslationY = this.startY - (float)screenHeight / 2.0F;
        // These start values must be set before the animators are built, because the translation
        // animators take the current translation as their first value.
        final View previewCard = binding.previewCard;
        previewCard.setScaleX(0.1F);
        previewCard.setScaleY(0.1F);
        previewCard.setTranslationX(startTranslationX);
        previewCard.setTranslationY(startTranslationY);
        previewCard.setAlpha(0.0F);
        if (this.showMenu) {
            final View menuCard = binding.menuCard;
            menuCard.setScaleX(0.1F);
            menuCard.setScaleY(0.1F);
            menuCard.setAlpha(0.0F);
            menuCard.setTranslationX(startTranslationX);
            menuCard.setTranslationY(startTranslationY);
        }

        // Animations go through the dialog's live binding; if onDestroyView has already cleared
        // it, the cards keep the shrunken, hidden start state and nothing animates.
        DialogLivePreviewBinding b2 = host.binding;
        if (b2 != null) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(b2.previewCard, "scaleX", 0.1f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(b2.previewCard, "scaleY", 0.1f, 1.0f);
            ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(b2.previewCard, "translationX", b2.previewCard.getTranslationX(), 0f);
            ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(b2.previewCard, "translationY", b2.previewCard.getTranslationY(), 0f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(b2.previewCard, "alpha", 0f, 1f);
            // The dimming stops at 0.7, the value the dismiss animation later fades out from.
            ObjectAnimator backgroundAlphaAnimator = ObjectAnimator.ofFloat(b2.previewBackground, "alpha", 0f, 0.7f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translateXAnimator, translateYAnimator, alphaAnimator, backgroundAlphaAnimator);
            // All six animators run together for 300 ms with ease-in, ease-out.
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();

            // The menu card gets its own set with the same duration and curve, but without the
            // background fade, so both cards grow in step.
            if (showMenu) {
                ObjectAnimator menuTranslateXAnimator = ObjectAnimator.ofFloat(b2.menuCard, "translationX", b2.menuCard.getTranslationX(), 0f);
                ObjectAnimator menuTranslateYAnimator = ObjectAnimator.ofFloat(b2.menuCard, "translationY", b2.menuCard.getTranslationY(), 0f);
                ObjectAnimator menuAlphaAnimator = ObjectAnimator.ofFloat(b2.menuCard, "alpha", 0f, 1f);

                // Also animate scale for menuCard to match previewCard
                ObjectAnimator menuScaleXAnimator = ObjectAnimator.ofFloat(b2.menuCard, "scaleX", 0.1f, 1.0f);
                ObjectAnimator menuScaleYAnimator = ObjectAnimator.ofFloat(b2.menuCard, "scaleY", 0.1f, 1.0f);

                AnimatorSet menuAnimatorSet = new AnimatorSet();
                menuAnimatorSet.playTogether(menuScaleXAnimator, menuScaleYAnimator, menuTranslateXAnimator, menuTranslateYAnimator, menuAlphaAnimator);
                menuAnimatorSet.setDuration(300);
                menuAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                menuAnimatorSet.start();
            }
        }
    }

    public GlobalLayoutAnimator(DialogLivePreviewBinding binding, LivePreviewDialog host, float startX, float startY, boolean showMenu) {
        this.binding = binding;
        this.host = host;
        this.startX = startX;
        this.startY = startY;
        this.showMenu = showMenu;
    }

    public final DialogLivePreviewBinding binding;
    public final LivePreviewDialog host;
    public final float startX;
    public final float startY;
    public final boolean showMenu;
}
