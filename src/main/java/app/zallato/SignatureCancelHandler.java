package app.zallato;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel handler: calls dismiss() without touching the listener, so nothing is submitted.
 */
public final class SignatureCancelHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SignatureDialog dialog;

    public SignatureCancelHandler(SignatureDialog signatureDialog) {
        super(1);
        this.dialog = signatureDialog;
    }

    @Override
    public final Unit invoke(View view) {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
