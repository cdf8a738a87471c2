/*
 * Stand-in for com.github.barteksc:android-pdf-viewer, which no registry serves. It is written from
 * the project's calls only (PdfViewerFragment: pdfView.fromFile(file).enableSwipe(true).load(), and
 * the layout that inflates a PDFView): a vertical list of the document's pages, each rendered to a
 * Bitmap by the platform's PdfRenderer at the view's width when it scrolls into sight. Where the
 * platform renderer cannot open the file (as under Robolectric), each page of the file (its
 * "/Type /Page" objects) shows as a plain white page at the first MediaBox's aspect ratio with its
 * number: a renderer stand-in, not a renderer.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RecyclerView {
    private File file;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private boolean swipeEnabled = true;
    /** Page count and height/width of the plain pages shown when the platform renderer cannot open file. */
    private int plainPages;
    private float plainRatio = 792f / 612f;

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
        plainPages = 0;
        setAdapter(new PageAdapter());
    }

    /** Opens the document on first use, and again after the view was detached. */
    private PdfRenderer renderer() {
        if (renderer == null && file != null) {
            try {
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
            } catch (IOException | RuntimeException | LinkageError e) {
                Log.e("PDFView", "Cannot open " + file + ", showing plain pages", e);
                close();
                readPlainPages(file);
                file = null;
            }
        }
        return renderer;
    }

    private void readPlainPages(File file) {
        try {
            String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(pdf);
            while (page.find()) {
                plainPages++;
            }
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(pdf);
            if (box.find()) {
                float width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                float height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
                if (width > 0 && height > 0) {
                    plainRatio = height / width;
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e("PDFView", "Cannot read " + file, e);
        }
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
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (pdf == null) {
            return plainPage(index, width);
        }
        try (PdfRenderer.Page page = pdf.openPage(index)) {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // PDF pages have no background of their own.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    private Bitmap plainPage(int index, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(width * plainRatio)), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(width / 8f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(String.valueOf(index + 1), width / 2f, bitmap.getHeight() / 2f, paint);
        return bitmap;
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
            return pdf == null ? plainPages : pdf.getPageCount();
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
