/*
 * Handles the first step of date-time entry: it stores the picked date in the date-time item, then
 * opens a time picker whose TimeSetListener completes the entry for the same position.
 */
package app.dashboard;

import ca.pridedor.android.library.models.FormDate;
import ca.pridedor.android.library.models.FormTime;

import app.zallato.DatePickerFragment;
import app.zallato.TimePickerDialog;

public final class DateThenTimeListener implements DatePickerFragment.DateSelectedListener {

  public DateThenTimeListener(final FormAdapter owner,
                       final int position) {
    this.owner = owner;
    this.position = position;
  }

  // After the date is picked, asks for the time of the same item.
  @Override
  public final void onDateSelected(FormDate date) {
    FormAdapter adapter = owner;

    // Only the date part changes here; marking the item edited and redrawing the row are left to
    // TimeSetListener.
    adapter.items.get(position).asDateTime().value.setDate(date);

    TimePickerDialog dialog = new TimePickerDialog();
    // The time dialog opens preset to the time already stored in the item.
    FormTime time = adapter.items.get(position).asDateTime().value.getTime();
    dialog.selectedTime = time;
    dialog.listener = new TimeSetListener(adapter, position);

    dialog.show(adapter.activity.getSupportFragmentManager(), "date time picker");
  }

  public final FormAdapter owner;
  public final int position;
}
