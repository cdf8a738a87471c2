/*
 * Submits the signature for SignatureDialog. Rendering, compression and encoding happen only when
 * the pad reports a drawn signature and a listener is set. Every path ends by dismissing the
 * dialog, so a submit with no signature closes it silently.
 */
package app.zallato;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;

import ca.pridedor.android.library.databinding.DialogSignatureBinding;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Renders the signature view to a half-size PNG and hands it to the listener as Base64. */
public final class SignatureSubmitHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final DialogSignatureBinding binding;
    public final SignatureDialog dialog;

    public SignatureSubmitHandler(DialogSignatureBinding dialogSignatureBinding, SignatureDialog signatureDialog) {
        super(1);
        this.binding = dialogSignatureBinding;
        this.dialog = signatureDialog;
    }

    @Override
    public final Unit invoke(View view) {
        // With no signature drawn there is no callback at all; the dismiss() call below runs
        // either way.
        if (this.binding.svFormSignature.hasSignature) {
            SignatureDialog.TextInputListener listener = this.dialog.listener;
            if (listener != null) {
                DialogSignatureBinding dialogSignatureBinding = this.dialog.binding;
                View signatureView;
                String encoded;
                if (dialogSignatureBinding != null && (signatureView = dialogSignatureBinding.svFormSignature) != null) {
                    // The bitmap matches the view's current size. A width or height of 0 makes
                    // createBitmap throw IllegalArgumentException.
                    Bitmap bmpSig = Bitmap.createBitmap(signatureView.getWidth(), signatureView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmpSig);
                    Drawable bgDrawable = signatureView.getBackground();
                    // The background is drawn first so the strokes sit on top. With no background,
                    // -1 fills opaque white so the PNG is not transparent.
                    if (bgDrawable != null) {
                        bgDrawable.draw(canvas);
                    } else {
                        canvas.drawColor(-1);
                    }
                    signatureView.draw(canvas);
                    // The int cast truncates, so an 800x400 view gives 400x200 and a width of 801
                    // gives 400. true turns on filtering while scaling.
                    Bitmap bmp = Bitmap.createScaledBitmap(bmpSig, (int) (((double) bmpSig.getWidth()) * 0.5d), (int) (((double) bmpSig.getHeight()) * 0.5d), true);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 is ignored.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] b = stream.toByteArray();
                    // Flag 0 is Base64.DEFAULT, which breaks the output into lines.
                    encoded = Base64.encodeToString(b, 0);
                } else {
                    // The listener is still called, here with an empty string, when the binding or
                    // its pad is missing.
                    encoded = "";
                }
                listener.onSignatureSubmitted(encoded);
            }
        }
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
