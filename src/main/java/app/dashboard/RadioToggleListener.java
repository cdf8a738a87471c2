/*
 * Handles a click on one option of a radio-group dialog, tracking the selected option id in a
 * shared IntRef and letting a second tap deselect it.
 */
package app.dashboard;

import android.view.View;

import ca.pridedor.android.library.databinding.DialogRadioGroupBinding;

import kotlin.jvm.internal.Ref.IntRef;

public final class RadioToggleListener implements View.OnClickListener {
  public RadioToggleListener(final int radioId,
                      final IntRef selected,
                      final DialogRadioGroupBinding radioViewBinding) {
    this.radioId = radioId;
    this.selected = selected;
    this.radioViewBinding = radioViewBinding;
  }

  // Tapping the already selected option clears the selection.
  @Override
  public final void onClick(final View it) {
    IntRef selectedRef = selected; DialogRadioGroupBinding binding = radioViewBinding;

    // For example, with 5 selected, tapping 5 sets -1 and clears the group's check; tapping 7
    // records 7, and the radio group checks that button itself.
    if (radioId == selectedRef.element) {
      selectedRef.element = -1;
      binding.dialogRadioGroup.clearCheck();
    } else {
      selectedRef.element = radioId;
    }
  }

  public final int radioId;
  public final IntRef selected;
  public final DialogRadioGroupBinding radioViewBinding;
}
