/*
 * Shows one image full screen, taken from the "image_url" intent extra, and finishes at once when
 * that extra is missing. onCreate postpones the enter transition and then has Glide load the URL
 * into the preview's root image view, with a loading placeholder and a flat color drawable on
 * error. FailureCallback is handed to GlideReadyCallback as the request listener and starts the
 * postponed transition, so the entrance animation waits on that callback. Swiping the preview away
 * and tapping the toolbar's navigation icon go to handlers built with this activity.
 */
package ca.pridedor.android.library.viewControllers;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import ca.pridedor.android.library.databinding.ActivityImagePreviewBinding;
import ca.pridedor.android.mgbhlmfn.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.login.GlideReadyCallback;
import callbacks.SwipeDismissListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import view.handlers.ViewClickHandler;

public final class ImagePreviewActivity
    extends AppCompatActivity {

    public static final int defaultValue = 0;
    public ActivityImagePreviewBinding binding;

    static {
        new Companion(null);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The binding is stored in the field before setContentView, because every later step reads
        // it back through this.binding.
        ActivityImagePreviewBinding inflate = ActivityImagePreviewBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        final Window window = getWindow();
        if (window != null) {
            // The color is a fixed ARGB int. It is applied only when the activity has a window.
            window.setNavigationBarColor(-16777216);
        }
        final String stringExtra =
            getIntent().getStringExtra("image_url");
        // Finishing happens before postponeEnterTransition, so this path never leaves a postponed
        // transition pending.
        if (stringExtra == null) {
            finish();
            return;
        }
        // Hold the shared element transition until the image has been loaded
        ActivityCompat.postponeEnterTransition(this);
        // FailureCallback is the only code in this class that starts the postponed transition, so
        // it must stay attached to the Glide request below.
        GlideReadyCallback glideListener =
            new GlideReadyCallback(new FailureCallback());
        // The casts keep the chain typed as RequestBuilder. The placeholder shows while loading,
        // error swaps in the ColorDrawable if the load fails, and the listener is attached before
        // into() starts the request.
        RequestBuilder listener = ((RequestBuilder) ((RequestBuilder) Glide
            .with(this)
            .load(stringExtra)
            .placeholder(R.drawable.loading_animation))
            .error(new ColorDrawable(-7829368)))
            .listener(glideListener);
        // binding was assigned a few lines above, so each of these null checks passes. The throw
        // after the block runs only if binding were null.
        ActivityImagePreviewBinding binding2 = this.binding;
        if (binding2 != null) {
            listener.into(binding2.imagePreview
                .getRootImageView());
            ActivityImagePreviewBinding binding3 = this.binding;
            if (binding3 != null) {
                // Swipe-to-dismiss on the preview is handled by a SwipeDismissListener built with
                // this activity.
                binding3.imagePreview
                    .setSwipeDismissListener(new SwipeDismissListener(this, 6));
                ActivityImagePreviewBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.toolbar
                        .setNavigationOnClickListener(new ViewClickHandler(this, 7));
                    return;
                }
            }
        }
        // This is Kotlin's lateinit guard, which throws UninitializedPropertyAccessException. The
        // throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * This is a zero-argument Kotlin function object: it extends Lambda with arity 0 and
     * implements Function0, so it fits where Kotlin code expects a () -> Unit.
     */
    private final class FailureCallback
        extends Lambda
        implements Function0 {

        public FailureCallback() {
            super(0);
        }

        /**
         * Runs startPostponedEnterTransition on the enclosing activity, the counterpart of the
         * postponeEnterTransition call made before the load started.
         */
        @Override
        public final Object invoke() {
            ActivityCompat.startPostponedEnterTransition(ImagePreviewActivity.this);
            // Function0 must return a value, so the callback returns Kotlin's Unit singleton.
            return Unit.INSTANCE;
        }
    }
}
