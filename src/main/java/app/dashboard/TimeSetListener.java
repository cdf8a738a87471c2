/*
 * Handles the second step of date-time entry after DateThenTimeListener: it replaces only the time
 * part of the date-time item, keeping the date chosen just before, then marks the item edited and
 * redraws the row.
 */
package app.dashboard;

import ca.pridedor.android.library.models.FormTime;

import app.zallato.TimePickerDialog;

public final class TimeSetListener implements TimePickerDialog.TimePickedListener {
  public TimeSetListener(final FormAdapter owner, final int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onTimeSelected(FormTime time) {
    FormAdapter adapter = owner;

    adapter.items.get(position).asDateTime().value.setTime(time);
    (adapter.items.get(position)).setEdited(true);

    adapter.notifyItemChanged(position);
  }

  public final FormAdapter owner;
  public final int position;
}
