/*
 * Keeps undo and redo lists of the views placed on the photo editor, and can wipe all drawing.
 * pushStroke records a brush view in the undo list and drops the newest redo entry. clearDrawing
 * removes every recorded view from the editor view and reattaches the brush view if it was
 * recorded. It then empties both lists and erases the brush view's paths and canvas.
 */
package photoeditor;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.PhotoEditorView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

import java.util.ArrayList;

public final class DrawingState implements UndoListener {

   public ArrayList undoStack;


   public ArrayList redoStack;


   public PhotoEditorView editorView;

   public SnapScreenActivity activity;


   public BrushDrawingView drawingView;

   public final void clearDrawing() {

      final ViewGroup parentView = this.editorView;
      final BrushDrawingView currentDrawingView = this.drawingView;

      int i = 0;

      // Each view in the undo list is detached from the editor view, which is why the brush view
      // has to be added back below.
      for (int count = undoStack.size(); i < count; ++i) {
         parentView.removeView((View) undoStack.get(i));
      }

      // The brush view itself stays attached to the editor
      if (undoStack.contains(currentDrawingView)) {
         parentView.addView(currentDrawingView);
      }

      this.undoStack.clear();
      this.redoStack.clear();

      if (currentDrawingView != null) {
         currentDrawingView.drawnPaths.clear();
         currentDrawingView.redoPaths.clear();
         Canvas canvas = currentDrawingView.canvas;
         if (canvas != null) {
            // Drawing colour 0 in CLEAR mode makes every pixel of the brush bitmap transparent.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
         }

         // The invalidate call makes the brush view redraw its now-empty canvas.
         currentDrawingView.invalidate();
         return;
      }

   }

   public final void pushStroke(BrushDrawingView view) {
      // Drop the last redo entry
      if (redoStack.size() > 0) {
         // Only the most recent redo entry is removed, and older ones are kept.
         redoStack.remove(redoStack.size() - 1);
      }

      // Record the drawing view as an added element
      undoStack.add(view);

      if (this.activity != null) {
         ElementType elementType = ElementType.BRUSH_DRAWING;
         undoStack.size();
      }
   }
}
