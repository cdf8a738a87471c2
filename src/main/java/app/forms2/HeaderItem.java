package app.forms2;

import android.graphics.Typeface;

/**
 * A section title and/or text with no input. The styles are Typeface styles (NORMAL, BOLD,
 * ITALIC, BOLD_ITALIC) applied by app.utils.TextViewUtils.applyTextStyle.
 */
public final class HeaderItem extends FormItem {
    public String title = "";
    public int titleStyle = Typeface.BOLD;
    public int descriptionStyle = Typeface.NORMAL;

    public HeaderItem() {
        super(TYPE_HEADER);
    }
}
