package app.forms2;

/**
 * A signature drawn in SignatureDialog, stored as Base64 PNG bytes; "" until one is drawn.
 */
public final class SignatureItem extends FormItem {
    public String value = "";

    public SignatureItem() {
        super(TYPE_SIGNATURE);
    }
}
