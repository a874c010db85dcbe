/*
 * An immutable pair of a Path and the Paint copy it was drawn with, replayed by the brush view on
 * every redraw.
 */
package photoeditor;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finished stroke: its path and the paint it was drawn with (an eraser stroke clears).
 */
public final class BrushStroke {
   public final Path path;
   public final Paint paint;

   public BrushStroke(Path path, Paint paint) {
      this.path = path;
      this.paint = paint;
   }
}
