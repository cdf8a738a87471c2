/*
 * Shows the FAQ list on a screen with two ways out, the system back action and the toolbar back
 * button, and both close it with the same fade animation. onCreate binds the layout, tints the
 * navigation bar and attaches a FaqAdapter built on this activity to the list.
 */
package ca.pridedor.android.library.viewControllers;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.dashboard.FaqAdapter;

import ca.pridedor.android.library.databinding.ActivityFrequentlyAskedQuestionsBinding;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FrequentlyAskedQuestionsActivity extends AppCompatActivity {

    public ActivityFrequentlyAskedQuestionsBinding binding;

    /* ---------------------------------------------------------------------------------------------
    // MARK: - Life Cycle
    ---------------------------------------------------------------------------------------------*/

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // The fade is set after super.onBackPressed so it replaces the default exit animation of
        // the finishing activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFrequentlyAskedQuestionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window _window = getWindow();
        if (_window != null) {
            _window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorArticleBackground));
        }

        final FaqAdapter faqAdapter = new FaqAdapter(this);
        binding.faqList.setAdapter(faqAdapter);

        binding.toolbarFaq.setShowBackButton(true);
        // The toolbar's back handler repeats the back-press path: finish, then the same fade.
        binding.toolbarFaq.setOnBack(new Function0<Unit>() {
            @Override
            public Unit invoke() {

                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                return Unit.INSTANCE;
            }
        });
    }
}
