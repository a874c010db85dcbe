/*
 * An ImageView whose setImageBitmap also forwards the bitmap to bitmapUpdater, which keeps the
 * filter layer's source in step with what is shown; getBitmap reads the bitmap back from the
 * drawable.
 */
package photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The editor's source image. Each new bitmap is also handed to the filter layer through
 * bitmapUpdater.
 */
public class EditorImageView extends ImageView {
   public EditorBitmapUpdater bitmapUpdater;

   public EditorImageView(Context context) {
      super(context);
   }

   @Override
   public void setImageBitmap(Bitmap bitmap) {
      super.setImageBitmap(bitmap);
      // With no updater set, only this view gets the new bitmap.
      if (bitmapUpdater != null) {
         bitmapUpdater.setSourceBitmap(bitmap);
      }
   }

   /** The bitmap shown, or null when the image is not a bitmap. */
   public Bitmap getBitmap() {
      Drawable drawable = getDrawable();
      return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
   }
}
