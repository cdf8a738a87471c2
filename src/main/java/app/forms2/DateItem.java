package app.forms2;

import ca.pridedor.android.library.models.FormDate;

/**
 * A date picked with DatePickerFragment; empty until one is picked.
 */
public final class DateItem extends FormItem {
    public FormDate value = new FormDate();

    public DateItem() {
        super(TYPE_DATE);
    }
}
