package app.forms2;

import android.text.InputType;

/**
 * A single-line text input. inputType is an android.text.InputType value for the EditText.
 */
public final class InputItem extends FormItem {
    public String hint = "";
    public String value = "";
    public int inputType;

    public InputItem() {
        this(InputType.TYPE_CLASS_TEXT);
    }

    public InputItem(int inputType) {
        super(TYPE_SINGLE_LINE);
        this.inputType = inputType;
    }
}
