/*
 * Closes ArticleViewerActivity on a click and returns the stored string to the caller in the
 * "return_intent_extra" extra. Both branches of the action switch do the same thing.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import kotlin.Unit;

public final class ReturnResultClickListener implements View.OnClickListener {
    public final int action;
    public final ArticleViewerActivity activity;
    public final String result;

    public ReturnResultClickListener(ArticleViewerActivity articleViewerActivity, String str, int action) {
        this.action = action;
        this.activity = articleViewerActivity;
        this.result = str;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        String str = this.result;
        Activity activity = this.activity;
        switch (action) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("return_intent_extra", str);
                Unit unit = Unit.INSTANCE;
                // Result code 0 is Activity.RESULT_CANCELED, so the caller receives the string
                // with a canceled result. setResult comes before finish so the result is delivered
                // when the activity closes.
                activity.setResult(0, intent);
                activity.finish();
                return;
            default:
                Intent intent2 = new Intent();
                intent2.putExtra("return_intent_extra", str);
                Unit unit2 = Unit.INSTANCE;
                activity.setResult(0, intent2);
                activity.finish();
                return;
        }
    }
}
