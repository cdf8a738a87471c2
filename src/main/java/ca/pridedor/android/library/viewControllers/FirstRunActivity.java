/*
 * Runs a three-step first-run walkthrough with two paged areas kept in lockstep: a top pager that
 * fades between its pages and a bottom pager below it. The Next button drives both. It reads the
 * top pager's current page as the step, moves both pagers and the page indicator together, and on
 * the last step opens LoginActivity with two flags before finishing. Each adapter inflates one
 * layout per position and uses the page view itself as the page key, so getCount and the switch
 * cases must stay in step.
 */
package ca.pridedor.android.library.viewControllers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.forms.ExtensionsKt;
import app.login.FirstRunAnimationRunnable;

import ca.pridedor.android.library.customViews.NonSwipeAbleViewPager;
import ca.pridedor.android.library.databinding.ActivityFirstRunBinding;
import ca.pridedor.android.mgbhlmfn.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FirstRunActivity extends AppCompatActivity {

    public ActivityFirstRunBinding binding;

    public NonSwipeAbleViewPager topViewPager;
    public NonSwipeAbleViewPager bottomViewPager;
    public TopPagerAdapter topAdapter;

    public static final Companion Companion = new Companion();

    /* ---------------------------------------------------------------------------------------------
    // MARK: - Life Cycle
    ---------------------------------------------------------------------------------------------*/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFirstRunBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window _window = getWindow();
        if (_window != null) {
            _window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorMainBackground));
        }

        // top view pager
        topViewPager = binding.topViewpager;
        topAdapter = new TopPagerAdapter();
        // The fade transformer is set only on the top pager; passing false keeps pages drawn in
        // their natural order.
        topViewPager.setPageTransformer(false, new FadePageTransformer());
        topViewPager.setAdapter(topAdapter);

        // bottom view pager
        bottomViewPager = binding.bottomViewpager;
        BottomPagerAdapter _bottomAdapter = new BottomPagerAdapter();
        bottomViewPager.setAdapter(_bottomAdapter);

        ExtensionsKt.setOnClickListenerDebounced(binding.buttonNext, new Function1<View, Unit>() {

            @Override
            public Unit invoke(View view) {

                // go to next page if page 1/2 else finish first run
                switch (topViewPager.getCurrentItem()) {
                    // Any current item other than 0, 1 or 2 matches no case, and the click does
                    // nothing.
                    case 0:
                        topViewPager.setCurrentItem(1);
                        bottomViewPager.setCurrentItem(1);
                        binding.pageIndicator.setPage(1);
                        break;
                    case 1:
                        topViewPager.setCurrentItem(2);
                        bottomViewPager.setCurrentItem(2);
                        binding.pageIndicator.setPage(2);
                        // Only the move to the last step relabels the button, since the next click
                        // leaves the walkthrough.
                        binding.buttonNext.setText(getString(R.string.button_get_started));
                        break;
                    case 2:
                        Intent _intent = new Intent(FirstRunActivity.this, LoginActivity.class);
                        // Both extras are set to true; LoginActivity must read them under exactly
                        // these keys.
                        _intent.putExtra("start_from_first_run", true);
                        _intent.putExtra("go2register", true);
                        startActivity(_intent);
                        // Zero animations make the switch to login instant, and finish removes
                        // this activity so that going back does not return to the walkthrough.
                        overridePendingTransition(0, 0);
                        finish();
                        break;
                }

                return Unit.INSTANCE;
            }
        });

        // The wave view starts invisible and the runnable is queued with post, so it runs on the
        // UI thread after onCreate returns.
        binding.waveView.setVisibility(View.INVISIBLE);
        binding.waveView.post(new FirstRunAnimationRunnable(this, 0));
    }

    /* ---------------------------------------------------------------------------------------------
    // MARK: - Pager adapters
    ---------------------------------------------------------------------------------------------*/

    public final class TopPagerAdapter extends PagerAdapter {

        /**
         * Positions 0 to 2 map to the three top layouts and any other position throws. The view is
         * inflated without attaching, added to the container at index 0, and returned as the page
         * key.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            View _view;

            switch (position) {
                case 0:
                    _view = getLayoutInflater().inflate(R.layout.layout_first_run_top_1, viewGroup, false);
                    break;
                case 1:
                    _view = getLayoutInflater().inflate(R.layout.layout_first_run_top_2, viewGroup, false);
                    break;
                case 2:
                    _view = getLayoutInflater().inflate(R.layout.layout_first_run_top_3, viewGroup, false);
                    break;
                default:
                    throw new RuntimeException("Unknown view pager index '" + position + "' (First Run bottom view pager)");
            }

            viewGroup.addView(_view, 0);
            return _view;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            // Because the key is the page view, destroying a page removes that view when the key
            // is a View and ignores any other key.
            View _view = (View)(obj instanceof View ? obj : null);
            if (_view != null) {
                viewGroup.removeView((_view));
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // A page matches only when the key equals the view, since instantiateItem returns the
            // view as its own key.
            return Objects.equals(view, obj);
        }

        /**
         * The count of 3 must match the cases handled in instantiateItem.
         */
        @Override
        public int getCount() { return 3; }
    }

    public final class BottomPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            View _view;

            switch (position) {
                case 0:
                    _view = getLayoutInflater().inflate(R.layout.layout_first_run_bottom_1, viewGroup, false);
                    break;
                case 1:
                    _view = getLayoutInflater().inflate(R.layout.layout_first_run_bottom_2, viewGroup, false);

                    // The middle page's title is built as three strings joined by " • "
                    // separators, with only the separators in the accent color.
                    int accentColor = ContextCompat.getColor(FirstRunActivity.this, R.color.colorAccent);
                    SpannableStringBuilder spannable = new SpannableStringBuilder();
                    spannable.append(getString(R.string.first_run_title_jobs));

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(accentColor);
                    // spanLength marks where the separator starts. If the first title is 4
                    // characters, the span covers 4 to 7, which is exactly the three separator
                    // characters. INCLUSIVE_EXCLUSIVE keeps text appended after the span
                    // uncolored, so the next title stays plain.
                    int spanLength = spannable.length();
                    spannable.append(" • ");
                    spannable.setSpan(colorSpan, spanLength, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannable.append(getString(R.string.first_run_title_forms));

                    // A new span object is needed because calling setSpan again with the same
                    // object would move its range instead of adding a second colored range.
                    colorSpan = new ForegroundColorSpan(accentColor);
                    spanLength = spannable.length();
                    spannable.append(" • ");
                    spannable.setSpan(colorSpan, spanLength, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannable.append(getString(R.string.first_run_title_events));

                    ((TextView) _view.findViewById(R.id.tv_title_first_run_1)).setText(spannable);
                    break;
                case 2:
                    _view = getLayoutInflater().inflate(R.layout.layout_first_run_bottom_3, viewGroup, false);
                    break;
                default:
                    throw new RuntimeException("Unknown view pager index '" + position + "' (First Run bottom view pager)");
            }

            viewGroup.addView(_view, 0);
            return _view;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            View _view = (View)(obj instanceof View ? obj : null);
            if (_view != null) {
                viewGroup.removeView((_view));
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return Objects.equals(view, obj);
        }

        /**
         * Three pages, matching the top pager so both stay aligned when the button moves them.
         */
        @Override
        public int getCount() {
            return 3;
        }
    }

    /* ---------------------------------------------------------------------------------------------
    // MARK: - Animation fade between pages
    ---------------------------------------------------------------------------------------------*/

    public final class FadePageTransformer implements ViewPager.PageTransformer {

        /**
         * Position is the page's offset from the centered page, measured in page widths. Outside
         * -1 to 1 the page is shifted by its offset and hidden, and at 0 it is fully shown. In
         * between, the page is translated by minus position times its width, which cancels the
         * pager's scroll so it stays in place while its alpha falls linearly. At 0.25 the
         * translation is -0.25 of the width and alpha is 0.75.
         */
        @Override
        public void transformPage(View pageView, float position) {

            if (position <= -1.0f || position >= 1.0f) {
                pageView.setTranslationX(pageView.getWidth() * position);
                pageView.setAlpha(0.0f);
            } else if (position == 0.0f) {
                pageView.setTranslationX(pageView.getWidth() * position);
                pageView.setAlpha(1.0f);
            } else {
                pageView.setTranslationX(pageView.getWidth() * -position);
                pageView.setAlpha(1.0f - Math.abs(position));
            }
        }
    }

    /* ---------------------------------------------------------------------------------------------
    // MARK: - Companion
    ---------------------------------------------------------------------------------------------*/

    public static final class Companion {
        private Companion() {
        }

    }

}
