package app.forms2;

import ca.pridedor.android.library.models.FormTime;

/**
 * A time picked with TimePickerDialog; empty until one is picked.
 */
public final class TimeItem extends FormItem {
    public FormTime value = new FormTime();

    public TimeItem() {
        super(TYPE_TIME);
    }
}
