package app.forms2;

/**
 * An on/off switch showing the label as its text.
 */
public final class ToggleItem extends FormItem {
    public boolean checked;

    public ToggleItem() {
        super(TYPE_TOGGLE);
    }
}
