/*
 * Keeps a reference to a PDFView as a PdfViewHandler implementation.
 */
package app.pdf;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewHolder implements PdfViewHandler {
    public final PDFView view;

    public PdfViewHolder(PDFView view) {
        this.view = view;
    }
}
