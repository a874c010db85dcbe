/*
 * Reporting opacity lets the view system skip drawing whatever lies behind this view.
 */
package app.async;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
* {@link androidx.appcompat.widget.AppCompatImageView} that is always opaque.
*/
public final class OpaqueImageView extends AppCompatImageView {

   public OpaqueImageView(Context context) {
      super(context);
   }

   @Override
   public boolean isOpaque() {
      return true;
   }
}
