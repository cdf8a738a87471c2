/*
 * Stand-in for com.github.barteksc:android-pdf-viewer, which no registry serves. It is written from
 * the project's calls only (PdfViewerFragment: pdfView.fromFile(file).enableSwipe(true).load(), and
 * the layout that inflates a PDFView): a vertical list of the document's pages, each rendered to a
 * Bitmap by the platform's PdfRenderer at the view's width when it scrolls into sight.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

public class PDFView extends RecyclerView {
    private File file;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private boolean swipeEnabled = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public Configurator fromFile(File file) {
        return new Configurator(this, file);
    }

    private void load(File file, boolean swipeEnabled) {
        close();
        this.file = file;
        this.swipeEnabled = swipeEnabled;
        setAdapter(new PageAdapter());
    }

    /** Opens the document on first use, and again after the view was detached. */
    private PdfRenderer renderer() {
        if (renderer == null && file != null) {
            try {
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "Cannot open " + file, e);
                close();
                file = null;
            }
        }
        return renderer;
    }

    private void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException ignored) {
        }
        renderer = null;
        descriptor = null;
    }

    private Bitmap renderPage(int index) {
        PdfRenderer pdf = renderer();
        if (pdf == null) {
            return null;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (PdfRenderer.Page page = pdf.openPage(index)) {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // PDF pages have no background of their own.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipeEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return swipeEnabled && super.onTouchEvent(e);
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            PdfRenderer pdf = renderer();
            return pdf == null ? 0 : pdf.getPageCount();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setAdjustViewBounds(true);
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(renderPage(position));
        }
    }

    /** Collects the options of one load, as the library's configurator does. */
    public static final class Configurator {
        private final PDFView view;
        private final File file;
        private boolean swipeEnabled = true;

        Configurator(PDFView view, File file) {
            this.view = view;
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.swipeEnabled = enableSwipe;
            return this;
        }

        public void load() {
            view.load(file, swipeEnabled);
        }
    }
}
