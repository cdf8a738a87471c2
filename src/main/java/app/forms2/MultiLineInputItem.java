/*
 * Form row for free text; FormItem.fromNodeInput copies the input's placeholder into hint.
 */
package app.forms2;

/**
 * A multi-line text input.
 */
public final class MultiLineInputItem extends FormItem {
    public String hint = "";
    public String value = "";

    public MultiLineInputItem() {
        super(TYPE_MULTI_LINE);
    }
}
