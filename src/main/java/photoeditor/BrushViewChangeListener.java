/*
 * Called on finger lift, after the stroke is already on drawnPaths.
 */
package photoeditor;

/**
 * Told by the brush view of each stroke it finishes, so that the stroke can be undone.
 */
public interface BrushViewChangeListener {
   void pushStroke(BrushDrawingView view);
}
