package app.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TextViewUtils {
    private TextViewUtils() {
    }

    /**
     * Gives the text view's font the Typeface style (NORMAL, BOLD, ITALIC or BOLD_ITALIC). The
     * style replaces any earlier one, so a recycled row does not keep the bold of its last item.
     */
    public static void applyTextStyle(TextView view, int style) {
        view.setTypeface(Typeface.create(view.getTypeface(), style));
    }
}
