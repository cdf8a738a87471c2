package app.forms2;

import java.util.ArrayList;

/**
 * Any number of options; selected holds the chosen option indices in ascending order and is
 * refilled in place by the choice dialog.
 */
public final class MultiSelectItem extends FormItem {
    public ArrayList<String> options;
    public final ArrayList<Integer> selected = new ArrayList<>();

    public MultiSelectItem(ArrayList<String> options) {
        super(TYPE_MULTI_SELECT);
        this.options = options;
    }
}
