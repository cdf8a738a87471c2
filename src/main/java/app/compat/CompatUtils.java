package app.compat;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;

/**
 * Utility class for compatibility helpers.
 */
public final class CompatUtils {

    /**
     * Parse HTML string to Spanned object in legacy mode.
     *
     * @param htmlString HTML string to parse
     * @return Spanned object
     */
    public static Spanned parseHtml(String htmlString) {
        // Html.fromHtml with a flags argument exists from API 24. Legacy mode separates
        // block-level elements with blank lines.
        return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Parse HTML string to Spanned object in compact mode.
     *
     * @param htmlString HTML string to parse
     * @return Spanned object
     */
    public static Spanned parseHtmlCompacted(String htmlString) {
        // Compact mode separates block-level elements with a single newline instead of blank
        // lines.
        return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * Get the system hand pointer icon.
     *
     * @param context Context to get icon from
     * @return PointerIcon object
     */
    public static PointerIcon getSystemPointerIcon(Context context) {
        // PointerIcon.getSystemIcon is available from API 24. The type is passed as the raw value
        // 1002.
        return PointerIcon.getSystemIcon(context, 1002);
    }
}
