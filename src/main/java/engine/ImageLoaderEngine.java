/*
 * Loads a photo thumbnail from a URI into an ImageView with Picasso.
 */
package engine;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Loads the photo picker's thumbnails with Picasso. */
public final class ImageLoaderEngine {

    public void loadThumbnail(int resize, ImageView imageView, Uri uri) {
        // The image is scaled to a square of resize pixels, and centerCrop fills the square
        // without distortion by cutting off the excess.
        Picasso.get().load(uri).resize(resize, resize).centerCrop().into(imageView);
    }
}
