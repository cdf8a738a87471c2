/*
 * Applies a choice dialog's result to a form item when its OK button is pressed, then redraws that
 * row. A fieldOrdinal of 0 treats form as a multi-select item and selected as the set of chosen
 * entries; any other value treats them as a single-select item and an IntRef holding the chosen
 * index. The casts fail if the mode does not match the objects passed.
 */
package app.dashboard;

import android.content.DialogInterface;

import app.forms2.FormItem;
import app.forms2.MultiSelectItem;
import app.forms2.SingleSelectItem;
import kotlin.jvm.internal.Ref.IntRef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class FormChoiceOkListener implements DialogInterface.OnClickListener {

  public FormChoiceOkListener(
      final FormItem form,
      final Object selected,
      final FormAdapter owner,
      final int position,
      final int mode) {
    this.fieldOrdinal = mode;
    this.form = form;
    this.selected = selected;
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    switch (this.fieldOrdinal) {
      case(0):
        MultiSelectItem multiSelect = (MultiSelectItem)form; Set chosenItems = (Set) selected;
        FormAdapter adapter = owner;

        // The item's own list is cleared and refilled in place, so any code holding that list sees
        // the new selection.
        final ArrayList selectedItems = multiSelect.selected;
        selectedItems.clear();
        selectedItems.addAll(chosenItems);
        // Sorting puts entries in natural order rather than set order, so a set holding 3 and 1
        // becomes [1, 3]; lists of zero or one entry are left as they are.
        if (selectedItems.size() > 1) {
          Collections.sort(selectedItems);
        }
        // The item is valid only when at least one entry was chosen.
        multiSelect.valid = !chosenItems.isEmpty();
        adapter.notifyItemChanged(position);
        return;
      default:
        SingleSelectItem singleSelect = (SingleSelectItem)form; IntRef state = (IntRef) selected;
        FormAdapter adapter1 = owner;

        singleSelect.selectedIndex = state.element;
        // -1 means nothing is selected, which is the value RadioToggleListener writes when the
        // checked option is tapped again, so it leaves the item invalid.
        singleSelect.valid = singleSelect.selectedIndex != -1;

        adapter1.notifyItemChanged(position);
        return;
    }
  }

  public final int fieldOrdinal;

  public final FormItem form;
  public final Object selected;
  public final FormAdapter owner;
  public final int position;
}
