/*
 * Holds one rendered bitmap for a page, with its page index, bounds, thumbnail flag and rotation.
 * Two instances count as equal when they cover the same page and the same bounds, whatever their
 * pixels, thumbnail flag or rotation.
 */
package pdf.render;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * The rendered bitmap for a page.
 */
public final class PageBitmap {
    public final int pageIndex;
    public final Bitmap bitmap;

    public final RectF bounds;
    public final boolean isThumbnail;
    /**
     * The only mutable field, so rotation can change after construction.
     */
    public int rotation;

    public PageBitmap(int pageIndex, Bitmap bitmap, RectF bounds, boolean isThumbnail, int rotation) {
        this.pageIndex = pageIndex;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.isThumbnail = isThumbnail;
        this.rotation = rotation;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PageBitmap)) {
            return false;
        }

        PageBitmap o = (PageBitmap) other;
        // The bounds edges are compared with exact float ==, so a value that differs in the last
        // bit counts as a different region.
        return o.pageIndex == this.pageIndex &&
                o.bounds.left == this.bounds.left &&
                o.bounds.right == this.bounds.right &&
                o.bounds.top == this.bounds.top &&
                o.bounds.bottom == this.bounds.bottom;
    }

}
