/*
 * Shows the privacy policy page from the url_privacy_policy string in a WebView with JavaScript,
 * script-opened windows and DOM storage turned on. A WebViewClient hides the progress bar once a
 * page finishes loading. Pressing back and using the toolbar's back action both finish the
 * activity with the same pair of custom transition animations.
 */
package ca.pridedor.android.library.viewControllers;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import ca.pridedor.android.library.databinding.ActivityPrivacyPolicyBinding;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivacyPolicyActivity
    extends AppCompatActivity {
    public ActivityPrivacyPolicyBinding binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has finished the activity, so the pair of animation
        // resources replaces the default exit animation.
        overridePendingTransition(17432576, 17432577);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ActivityPrivacyPolicyBinding inflate = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        final Window window = getWindow();
        if (window != null) {
            // The navigation bar color matches the article background color resource, and it is
            // set only when a window exists.
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorArticleBackground));
        }
        ActivityPrivacyPolicyBinding binding2 = this.binding;
        if (binding2 != null) {
            // The settings are applied before the client is set and before loadUrl, so the first
            // page loads with them in place.
            binding2.wvPrivacyPolicy
                .getSettings()
                .setJavaScriptEnabled(true);
            ActivityPrivacyPolicyBinding binding3 = this.binding;
            if (binding3 != null) {
                binding3.wvPrivacyPolicy
                    .getSettings()
                    .setJavaScriptCanOpenWindowsAutomatically(true);
                ActivityPrivacyPolicyBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.wvPrivacyPolicy
                        .getSettings()
                        .setDomStorageEnabled(true);
                    ActivityPrivacyPolicyBinding binding5 = this.binding;
                    if (binding5 != null) {
                        binding5.wvPrivacyPolicy
                            .setWebViewClient(
                                new WebViewClient() {
                                // This also fires for later pages loaded in the same view. The bar
                                // becomes GONE after the first one and nothing here shows it
                                // again.
                                @Override
                                public final void onPageFinished(WebView webView, String string) {
                                    super.onPageFinished(webView, string);
                                    ActivityPrivacyPolicyBinding binding = PrivacyPolicyActivity.this.binding;
                                    if (binding != null) {
                                        binding.progressBar.setVisibility(8);
                                    } else {
                                        // Lateinit guard: binding was set in onCreate before this
                                        // client was attached, so the throw is not expected to
                                        // run.
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            });
                        ActivityPrivacyPolicyBinding binding6 = this.binding;
                        if (binding6 != null) {
                            binding6.wvPrivacyPolicy
                                .loadUrl(getString(R.string.url_privacy_policy));
                            ActivityPrivacyPolicyBinding binding7 = this.binding;
                            if (binding7 != null) {
                                // setOnBack takes a Kotlin () -> Unit, so CloseAction is a
                                // zero-arity Lambda implementing Function0.
                                binding7.toolbarPrivacyPolicy.setOnBack(new CloseAction());
                                return;
                            }
                        }
                    }
                }
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    private final class CloseAction
        extends Lambda
        implements Function0 {

        public CloseAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // These are the same steps as onBackPressed. overridePendingTransition comes right
            // after finish so it applies to this exit.
            finish();
            overridePendingTransition(17432576, 17432577);
            return Unit.INSTANCE;
        }
    }
}
