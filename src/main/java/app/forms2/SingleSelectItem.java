package app.forms2;

import java.util.ArrayList;

/**
 * One choice out of options; selectedIndex is -1 while nothing is chosen.
 */
public final class SingleSelectItem extends FormItem {
    public ArrayList<String> options;
    public int selectedIndex = -1;

    public SingleSelectItem(ArrayList<String> options) {
        super(TYPE_SINGLE_SELECT);
        this.options = options;
    }
}
