// Stand-in for the GPU query of the image cropper (com.canhub.cropper.BitmapUtils), which asks the
// device's EGL driver for the largest texture size before it decodes an image. The Robolectric host
// has no EGL driver: its EGL classes load outside the sandbox with no native part, and asking them
// fails with an UnsatisfiedLinkError. Here the query answers the size that the cropper itself falls
// back to when EGL gives no answer.
package shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class ShadowCropperBitmapUtils {

    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}
