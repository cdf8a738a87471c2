/*
 * Mutable record of one drawn stroke: the android.graphics.Path together with the color int and
 * stroke width used to draw it.
 */
package ca.pridedor.android.library.models;

import android.graphics.Path;

public final class FingerPath {
    private int color;
    private Path path;
    private float strokeWidth;

    /**
     * Parameter order is color, strokeWidth, path, which differs from the field order.
     */
    public FingerPath(int color, float strokeWidth, Path path) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.path = path;
    }

    public final int getColor() {
        return this.color;
    }

    /**
     * Returns the stored Path reference itself, so changes made through it change this stroke.
     */
    public final Path getPath() {
        return this.path;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setPath(Path path) {
        this.path = path;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
