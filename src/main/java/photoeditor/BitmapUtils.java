/*
 * Trims a bitmap to the bounding box of its non-transparent pixels before it is saved.
 */
package photoeditor;

import android.graphics.Bitmap;

public final class BitmapUtils {

   private BitmapUtils() {
   }

   /**
    * Cuts away the fully transparent border around the drawn content, so the saved image holds the
    * picture and its strokes without the empty space of the editor around them. A bitmap with no
    * visible pixel is returned as it is.
    */
   public static Bitmap prepareForSave(Bitmap source) {
      int width = source.getWidth();
      int height = source.getHeight();
      // All width*height pixels are held at once, for example 4,000,000 bytes for a 1000x1000
      // bitmap.
      int[] pixels = new int[width * height];
      source.getPixels(pixels, 0, width, 0, 0, width, height);
      // The bounds start inverted (left=width, right=-1) so the first visible pixel sets all four;
      // right still at -1 afterwards means none was found.
      int left = width;
      int top = height;
      int right = -1;
      int bottom = -1;
      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            // Alpha is the top byte of each ARGB int, and >>> keeps it unsigned, so any alpha from
            // 1 to 255 counts as visible.
            if ((pixels[y * width + x] >>> 24) != 0) {
               left = Math.min(left, x);
               right = Math.max(right, x);
               top = Math.min(top, y);
               bottom = Math.max(bottom, y);
            }
         }
      }
      if (right < 0) {
         return source;
      }
      // The bounds are inclusive, hence the +1: visible pixels only in columns 3 to 7 give a width
      // of 5.
      return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
   }
}
