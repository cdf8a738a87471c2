/*
 * Keeps the set of checked option indices in a multi-choice dialog in step with each tap.
 */
package app.dashboard;

import android.content.DialogInterface;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
  public MultiChoiceListener(final Set selected) {
    this.selected = selected;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
    Set/* <java.lang.Integer> */ selectedSet = selected;
    // The index is boxed to Integer so that it equals the Integer elements already in the set when
    // it is removed.
    Integer key = which;

    // Adding an index that is already present, or removing one that is absent, leaves the set
    // unchanged.
    if (isChecked) {
      selectedSet.add(key);
    } else {
      selectedSet.remove(key);
    }
    return;
  }

  public final Set selected;
}
