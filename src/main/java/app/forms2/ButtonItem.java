package app.forms2;

/**
 * The positive and negative buttons at the end of a form. Without callbacks the buttons do
 * nothing.
 */
public final class ButtonItem extends FormItem {
    public FormControls.FormCallbacks callbacks;

    public ButtonItem() {
        super(TYPE_BUTTONS);
    }
}
