/*
 * Captures freehand finger strokes and shows them. Each touch-down starts a new Path, which is
 * stored in paths as a FingerPath with the view's color and width; moves extend it with smoothed
 * curves and touch-up finishes it. onSizeChanged builds an offscreen bitmap with a canvas over it.
 * Each onDraw paints that bitmap white, replays every stored path onto it and then copies it to
 * the screen, so onDraw needs onSizeChanged to have run first.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import ca.pridedor.android.library.models.FingerPath;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SignatureView extends View {
  public final Paint bitmapPaint;
  public Bitmap bitmap;
  public Canvas canvas;
  /**
   * ARGB value of opaque black, equal to Color.BLACK; every new stroke takes it.
   */
  public final int color;
  public boolean hasSignature;
  public float lastX;
  public float lastY;
  public final Paint paint;
  public final ArrayList<FingerPath> paths;
  /**
   * Stroke in progress; it is the same object held by the newest FingerPath, so extending it
   * changes what onDraw replays.
   */
  public Path path;
  /**
   * 6 dp converted to pixels, e.g. 12 px on a display of density 2.
   */
  public final float strokeWidth;

  static {
    new Companion(null);
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
      super();
    }
  }


  public interface SignatureListener {
  }

  public SignatureView(Context context) {
    this(context, null, 2, null);
  }

  public SignatureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.path = new Path();
    this.paint = new Paint();
    this.paths = new ArrayList();
    this.color = -16777216;
    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
    this.strokeWidth = TypedValue.applyDimension(1, 6.0f, resources.getDisplayMetrics());
    this.bitmapPaint = new Paint(4);
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setColor(Color.BLACK);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.paint.setXfermode(null);
    this.paint.setAlpha(0xFF);
  }

  // Default-argument constructor: bit 2 of the mask means attrs was left out.
  public SignatureView(Context context, AttributeSet attrs, int style, DefaultConstructorMarker marker) {
    this(context, (style & 2) != 0 ? null : attrs);
  }

  public final SignatureListener getListener() {
    return null;
  }

  /**
   * Returns the live list, so changes made through it appear only at the next redraw.
   */
  public final ArrayList<FingerPath> getPaths() {
    return this.paths;
  }

  @Override  // android.view.View
  public final void onDraw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    int saveCount = canvas.save();
    // canvas is set only by onSizeChanged; before that has run, this throws instead of drawing.
    Canvas drawCanvas = this.canvas;
    if(drawCanvas == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mCanvas");
      drawCanvas = null;
    }
    // Repainting white before the replay drops strokes removed by setPaths and keeps strokes from
    // being drawn twice over old pixels.
    drawCanvas.drawColor(-1);
    for(FingerPath fingerPath: this.paths) {
      Paint strokePaint = this.paint;
      strokePaint.setColor(fingerPath.getColor());
      strokePaint.setStrokeWidth(fingerPath.getStrokeWidth());
      strokePaint.setMaskFilter(null);
      Canvas pathCanvas = this.canvas;
      if(pathCanvas == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mCanvas");
        pathCanvas = null;
      }
      pathCanvas.drawPath(fingerPath.getPath(), strokePaint);
    }
    Bitmap drawBitmap = this.bitmap;
    if(drawBitmap == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBitmap");
      drawBitmap = null;
    }
    canvas.drawBitmap(drawBitmap, 0.0f, 0.0f, this.bitmapPaint);
    canvas.restoreToCount(saveCount);
  }

  @Override  // android.view.View
  public final boolean onTouchEvent(MotionEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    float x = event.getX();
    float y = event.getY();
    // Codes 0, 1 and 2 are down, up and move; any other action, such as cancel, is consumed
    // without a redraw.
    switch(event.getAction()) {
      case 0: {
        this.hasSignature = true;
        this.path = new Path();
        FingerPath fingerPath = new FingerPath(this.color, this.strokeWidth, this.path);
        this.paths.add(fingerPath);
        this.path.reset();
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
        break;
      }
      case 1: {
        // The move curves stop at midpoints short of the last accepted point, so a straight line
        // closes the gap; the up event's own coordinates are not used.
        this.path.lineTo(this.lastX, this.lastY);
        break;
      }
      case 2: {
        // Moves under 4 px on both axes are skipped without updating lastX and lastY, so small
        // steps add up until one axis reaches 4. The previous point is the control point and the
        // curve ends at the midpoint: from (10, 10) to (20, 14) it curves to (15, 12), and (20,
        // 14) becomes the last point.
        float dx = Math.abs(x - this.lastX);
        float dy = Math.abs(y - this.lastY);
        // Ignore movements smaller than the touch tolerance
        if(dx >= 4f || dy >= 4f) {
          Path currentPath = this.path;
          float previousX = this.lastX;
          float previousY = this.lastY;
          currentPath.quadTo(previousX, previousY, (x + previousX) / 2, (y + previousY) / 2);
          this.lastX = x;
          this.lastY = y;
        }
        break;
      }
      default: {
        return true;
      }
    }
    this.invalidate();
    return true;
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Earlier pixels are dropped with the old bitmap, but no stroke is lost because onDraw replays
    // paths; a zero width or height makes createBitmap throw.
    Bitmap createdBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
    Intrinsics.checkNotNullExpressionValue(createdBitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");
    this.bitmap = createdBitmap;
    Bitmap canvasBitmap = this.bitmap;
    if(canvasBitmap == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBitmap");
      canvasBitmap = null;
    }
    this.canvas = new Canvas(canvasBitmap);
  }

  public final void setListener(SignatureListener listener) {
  }

  /**
   * Copies the elements into the view's own list, so later changes to the caller's list do not
   * show here, then requests a redraw.
   */
  public final void setPaths(ArrayList<FingerPath> newPaths) {
    Intrinsics.checkNotNullParameter(newPaths, "newPaths");
    this.paths.clear();
    this.paths.addAll(newPaths);
    this.invalidate();
  }
}
