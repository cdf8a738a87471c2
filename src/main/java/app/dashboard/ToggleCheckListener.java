/*
 * Records a user's change to a form toggle switch in the matching form item and reports that row's
 * position to the adapter's listener.
 */
package app.dashboard;

import android.widget.CompoundButton;

import app.forms.ExtensionsKt;
import ca.pridedor.android.library.databinding.FormItemToggleBinding;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
  public ToggleCheckListener(final FormAdapter.ToggleViewHolder holder,
                      final FormItemToggleBinding binder,
                      final FormAdapter adapter) {
    this.holder = holder;
    this.binder = binder;
    this.adapter = adapter;
  }

  // Only user presses update the form item, not programmatic changes.
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    FormAdapter.ToggleViewHolder toggleHolder = this.holder;
    FormItemToggleBinding toggleBinding = this.binder;
    FormAdapter formAdapter = this.adapter;

    if (toggleHolder.toggle.isPressed()) {
      // The position is looked up when the change happens; null means the holder is not bound to a
      // row, and the change is dropped.
      Number it = (Number) ExtensionsKt.getAdapterPositionOrNull(toggleHolder);

      if (it != null) {
        int position = ((Number)it).intValue();

        // The row's root view is asked to take focus before the item is updated.
        toggleBinding.getRoot().requestFocus();
        // The checked state and the edited flag are set on the same item; the listener is then
        // told the position, and the adapter itself is not notified here.
        formAdapter.items.get(position).asToggle().checked = isChecked;
        formAdapter.items.get(position).asToggle().setEdited(true);

        FormAdapter.OnItemChangeListener listener = formAdapter.listener;

        if (listener != null) {
          listener.onItemSelected(position);
        }
      }
    }
  }

  public final FormAdapter.ToggleViewHolder holder;
  public final FormItemToggleBinding binder;
  public final FormAdapter adapter;
}
