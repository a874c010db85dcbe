// Stand-in for the host's part of MediaStore.Images.Media.getBitmap. On a device the call opens the
// image through the content resolver and decodes it; Robolectric's own shadow answers a made-up
// 100x100 transparent bitmap instead, so nothing of the image reaches the caller. Here the image is
// opened and decoded as a device does.
package shadows;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream input = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
