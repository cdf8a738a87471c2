/*
 * Shows the sent forms for one form and feed, both passed in through the launching intent; the
 * activity closes at once if either is missing. After inflating the layout and tinting the
 * navigation bar, it wires the toolbar back action, starts the refresh spinner and opens the form
 * database. It then reads the saved email from shared preferences and, if one is stored, hands the
 * database, email and this activity to a LoadMatchingFormsTask running on a new thread. A child
 * result with request code 1 closes this screen too, reporting success to its caller.
 */
package ca.pridedor.android.library.viewControllers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import ca.pridedor.android.library.databinding.ActivitySentFormsBinding;
import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.models.database.FormDatabase;

import androidx.core.content.ContextCompat;

import helpers.FormDatabaseBuilderKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import prefs.PreferenceKeys;

import app.login.LoadMatchingFormsTask;

import kotlin.Unit;

public final class SentFormsActivity extends AppCompatActivity {
    public ActivitySentFormsBinding binding;
    public String formId;
    public Feed feed;

    /**
     * Zero-argument Kotlin function object (arity 0 passed to Lambda) so it can be given to the
     * toolbar's setOnBack; it finishes the held activity with a fade and returns Unit as a Kotlin
     * () -> Unit requires.
     */
    private static class FinishOnBackAction extends Lambda implements Function0 {
        private Activity activity;

        public FinishOnBackAction(Activity activity)
        {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            this.activity.finish();
            this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return Unit.INSTANCE;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set up binding
        ActivitySentFormsBinding bindingLocal = ActivitySentFormsBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(bindingLocal, "inflate(layoutInflater)");
        this.binding = bindingLocal;
        this.setContentView(bindingLocal.getRoot());
        Window window = this.getWindow();
        if (window != null) {
            window.setNavigationBarColor(ContextCompat.getColor(this, ca.pridedor.android.mgbhlmfn.R.color.colorArticleBackground));
        }
        // set up passed in variables from intents
        Intent intent = this.getIntent();
        String extraFormID =  intent.getStringExtra("extra_form_id");
        Feed extraFeed = intent.getParcelableExtra( "extra_feed");


        // Both extras are required; if either is absent the activity finishes before any listener,
        // spinner or database work is set up, and the early return keeps the rest of onCreate from
        // running on a closing screen.
        if (extraFormID != null && extraFeed != null) {
            this.formId = extraFormID;
            this.feed = extraFeed;
        } else {
            // no variables, hault
            this.finish();
            return;
        }


        // set up listeners
        Activity activity = this;
        this.binding.sentFormsToolbar.setOnBack(new FinishOnBackAction(activity));


        // fetch data
        this.binding.srlSentForms.setRefreshing(true);

        FormDatabase db = FormDatabaseBuilderKt.formDatabaseBuilder(this).build();
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file named by PreferenceKeys.
        SharedPreferences preferences = this.getSharedPreferences(PreferenceKeys.getPreferencesName(this), 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        String email = preferences.getString(this.getString(ca.pridedor.android.mgbhlmfn.R.string.shared_preferences_email), "");
        // The lookup defaults to "", so a missing key and an empty stored value both end up as
        // null and take the no-load branch below.
        if (email != null && email.length() == 0) {
            email = null;
        }

        if (email != null) {
            LoadMatchingFormsTask task = new LoadMatchingFormsTask(db, email, this);
            // The task's invoke runs on a separate thread, so the database build and query do not
            // block the UI thread during onCreate.
            new Thread(task::invoke).start();
        } else {
            // With no email there is nothing to load, so the spinner started above is turned off
            // here.
            this.binding.srlSentForms.setRefreshing(false);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: whatever resultCode the child returned, this activity
        // reports RESULT_OK to its own caller and closes.
        if (requestCode == 1) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The static initializer creates one instance with a null marker and keeps no reference to it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }

    static {
        new SentFormsActivity.Companion(null);
    }
}
