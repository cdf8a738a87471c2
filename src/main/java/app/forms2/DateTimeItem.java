package app.forms2;

import ca.pridedor.android.library.models.FormDateTime;

/**
 * A date then a time, picked one after the other; the value is filled in place.
 */
public final class DateTimeItem extends FormItem {
    public FormDateTime value = new FormDateTime();

    public DateTimeItem() {
        super(TYPE_DATE_TIME);
    }
}
