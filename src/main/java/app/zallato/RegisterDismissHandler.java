/*
 * The Kotlin function object that RegisterDialogFragment.onCreateView installs on the dismiss
 * button. The view argument is ignored, and it returns Unit.INSTANCE after closing the fragment.
 */
package app.zallato;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dismiss-button handler: it only calls fragment.dismiss(); no activity is started or
 * finished.
 */
public final class RegisterDismissHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final RegisterDialogFragment fragment;

    public RegisterDismissHandler(RegisterDialogFragment registerDialogFragment) {
        super(1);
        this.fragment = registerDialogFragment;
    }

    @Override
    public final Unit invoke(View view) {
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
