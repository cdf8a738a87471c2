package pdf.render;

import android.graphics.RectF;

/**
 * Represents a link in a PDF document.
 */
public final class PdfLink {

    /**
     * Only the link is stored. The coordinate and bounds arguments are not kept.
     */
    public final com.shockwave.pdfium.a_2.b_2 link;

    public PdfLink(float left, float top, float right, float bottom, RectF bounds, com.shockwave.pdfium.a_2.b_2 link) {
        this.link = link;
    }
}
