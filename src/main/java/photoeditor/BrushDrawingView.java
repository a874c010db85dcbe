/*
 * A transparent view that records finger strokes as paths while brush mode is on. On every frame
 * it repaints all finished strokes, plus the one in progress, into its own ARGB bitmap and then
 * draws that bitmap onto the view. Touch events build currentPath, and on lift the path is frozen
 * with a copy of drawPaint and changeListener is told. The stroke width follows brushSize or
 * eraserSize depending on eraserMode, and each size setter touches the paint only for the active
 * mode.
 */
package photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import snap.ui.ColorAdapter;

/**
 * The layer the user draws on over the editor's image. Each finished stroke goes onto drawnPaths
 * and is reported to changeListener; undo moves strokes to redoPaths and redo moves them back. The
 * strokes are painted into the view's own bitmap, so an eraser stroke (CLEAR) only wipes strokes,
 * never the image below.
 */
public class BrushDrawingView extends View {
   /**
    * Finished strokes in drawing order. onDraw replays them all, so taking one off the stack
    * removes it at the next redraw.
    */
   public final Stack<BrushStroke> drawnPaths = new Stack<>();
   /**
    * Emptied on every new touch-down.
    */
   public final Stack<BrushStroke> redoPaths = new Stack<>();
   /**
    * The paint of the stroke in progress. Each finished stroke gets its own copy, so later colour
    * or size changes leave past strokes as they were.
    */
   public final Paint drawPaint = new Paint();
   /**
    * Stays null until the view first gets a non-zero size; onDraw draws nothing before that.
    */
   public Canvas canvas;
   public boolean eraserMode;
   public float brushSize = 25.0F;
   public float eraserSize = 50.0F;
   public BrushViewChangeListener changeListener;
   private Bitmap canvasBitmap;
   private boolean brushDrawMode;
   private Path currentPath;
   /**
    * Last touch point, used as the control point of the next curve segment.
    */
   private float lastX;
   private float lastY;

   public BrushDrawingView(Context context) {
      super(context);
      drawPaint.setAntiAlias(true);
      drawPaint.setDither(true);
      drawPaint.setStyle(Paint.Style.STROKE);
      drawPaint.setStrokeJoin(Paint.Join.ROUND);
      drawPaint.setStrokeCap(Paint.Cap.ROUND);
      drawPaint.setStrokeWidth(brushSize);
      // The palette of the settings sheet shows its first colour as chosen until another is picked.
      drawPaint.setColor(Color.parseColor((String) ColorAdapter.defaultColors().get(0)));
   }

   /** Turning brush mode on shows the layer and leaves eraser mode. */
   public void setBrushDrawingMode(boolean brushDrawMode) {
      this.brushDrawMode = brushDrawMode;
      // Turning the mode off changes nothing else: the layer stays visible, and touches are simply
      // no longer taken.
      if (brushDrawMode) {
         setVisibility(VISIBLE);
         eraserMode = false;
         // With no transfer mode, the paint draws colour again instead of clearing.
         drawPaint.setXfermode(null);
         drawPaint.setStrokeWidth(brushSize);
      }
   }

   public void setBrushViewChangeListener(BrushViewChangeListener listener) {
      this.changeListener = listener;
   }

   public void setBrushColor(int color) {
      drawPaint.setColor(color);
   }

   public void setBrushSize(float size) {
      brushSize = size;
      // While erasing, the new size is only stored; setBrushDrawingMode(true) applies it later.
      if (!eraserMode) {
         drawPaint.setStrokeWidth(size);
      }
   }

   public void setBrushEraserSize(float size) {
      eraserSize = size;
      if (eraserMode) {
         drawPaint.setStrokeWidth(size);
      }
   }

   @Override
   protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // Bitmap.createBitmap throws on a zero size, so the old bitmap is kept then. A fresh empty
      // bitmap loses nothing, because onDraw repaints every stroke from drawnPaths.
      if (width > 0 && height > 0) {
         canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         canvas = new Canvas(canvasBitmap);
      }
   }

   @Override
   protected void onDraw(Canvas viewCanvas) {
      super.onDraw(viewCanvas);
      if (canvas == null) {
         return;
      }
      // The whole layer is cleared to transparent first, so undone strokes vanish and a clearing
      // stroke wipes only this layer.
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      for (BrushStroke stroke : drawnPaths) {
         canvas.drawPath(stroke.path, stroke.paint);
      }
      if (currentPath != null) {
         // The stroke in progress uses the live paint; finished strokes use their saved copies.
         canvas.drawPath(currentPath, drawPaint);
      }
      viewCanvas.drawBitmap(canvasBitmap, 0.0F, 0.0F, null);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Returning false lets touches reach the views below when not drawing.
      if (!brushDrawMode) {
         return false;
      }
      float x = event.getX();
      float y = event.getY();
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            // A new stroke makes the undone ones unreachable.
            redoPaths.clear();
            currentPath = new Path();
            currentPath.moveTo(x, y);
            break;
         case MotionEvent.ACTION_MOVE:
            if (currentPath != null) {
               // Each segment curves toward the previous point and ends halfway to the new one,
               // which smooths the line: previous (10,0) and new (20,10) add a curve controlled by
               // (10,0) ending at (15,5).
               currentPath.quadTo(lastX, lastY, (x + lastX) / 2.0F, (y + lastY) / 2.0F);
            }
            break;
         case MotionEvent.ACTION_UP:
            if (currentPath != null) {
               // Ends the path at the lift point, which the midpoint curves stop short of.
               currentPath.lineTo(x, y);
               // Copying the paint freezes this stroke's colour, width and transfer mode.
               drawnPaths.push(new BrushStroke(currentPath, new Paint(drawPaint)));
               currentPath = null;
               if (changeListener != null) {
                  changeListener.pushStroke(this);
               }
            }
            break;
         default:
            // Other actions, such as a second finger, are consumed but move neither the last point
            // nor the drawing.
            return true;
      }
      lastX = x;
      lastY = y;
      invalidate();
      return true;
   }
}
