/*
 * Writes a date picked in the date picker into the date form item at a fixed list position, marks
 * the item edited and redraws that row.
 */
package app.dashboard;

import ca.pridedor.android.library.models.FormDate;

import app.zallato.DatePickerFragment;

public final class DateSetListener implements DatePickerFragment.DateSelectedListener {
  public DateSetListener(final FormAdapter owner, final int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onDateSelected(FormDate date) {
    FormAdapter adapter = owner;

    // The position is fixed at construction, so the write goes to whichever item holds that index
    // when the callback runs.
    adapter.items.get(position).asDate().value = date;
    (adapter.items.get(position)).setEdited(true);

    adapter.notifyItemChanged(position);
  }

  public final FormAdapter owner;
  public final int position;
}
