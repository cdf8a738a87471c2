/*
 * Writes a time picked in the time picker into the time-only form item at a fixed position, marks
 * the item edited and asks the adapter to redraw that row.
 */
package app.dashboard;

import ca.pridedor.android.library.models.FormTime;

import app.zallato.TimePickerDialog;

public final class TimeChangedListener implements TimePickerDialog.TimePickedListener {
  public TimeChangedListener(final FormAdapter owner, final int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onTimeSelected(FormTime time) {
    FormAdapter adapter = owner;

    adapter.items.get(position).asTime().value = time;
    (adapter.items.get(position)).setEdited(true);

    adapter.notifyItemChanged(position);
  }

  public final FormAdapter owner;
  public final int position;
}
