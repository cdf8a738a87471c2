/*
 * RegisterDialogFragment's register button uses this handler. It leaves the current screen for
 * LoginActivity through the activity given to the fragment's constructor.
 */
package app.zallato;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ca.pridedor.android.library.viewControllers.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Opens the login screen on its registration step and closes the current activity. */
public final class RegisterClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final RegisterDialogFragment fragment;

    public RegisterClickHandler(RegisterDialogFragment registerDialogFragment) {
        super(1);
        this.fragment = registerDialogFragment;
    }

    @Override
    public final Unit invoke(View view) {
        RegisterDialogFragment registerDialogFragment = this.fragment;
        // With a null activity the click does nothing, and the dialog stays open.
        if (registerDialogFragment.activity != null) {
            Activity activity = registerDialogFragment.activity;
            Intent intent = new Intent(activity, LoginActivity.class);
            // Sets the boolean extra "go2register" to true on the intent.
            intent.putExtra("go2register", true);
            // startActivity goes through the fragment, which has to be attached to its host at
            // that moment. Only after that is the activity finished.
            registerDialogFragment.startActivity(intent);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
