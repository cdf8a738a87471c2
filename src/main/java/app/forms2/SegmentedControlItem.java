package app.forms2;

import java.util.ArrayList;

/**
 * Two segments showing the first two options; selectedIndex is -1 while neither is chosen.
 */
public final class SegmentedControlItem extends FormItem {
    public ArrayList<String> options;
    public int selectedIndex;

    public SegmentedControlItem(ArrayList<String> options, int selectedIndex) {
        super(TYPE_SEGMENTED_CONTROL);
        this.options = options;
        this.selectedIndex = selectedIndex;
    }
}
