/*
 * Static helpers for the photo picker's media types: a fresh set of the image types it lists, and
 * two prefix checks that sort a type string into image or video.
 */
package mime;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The media types the photo picker tells apart. */
public final class MimeType {

    private MimeType() {
    }

    /** The image types the picker lists. */
    public static Set<String> ofImage() {
        // A new set on each call, so a caller may change the one it gets without affecting later
        // calls.
        return new HashSet<>(Arrays.asList("image/jpeg", "image/png", "image/gif", "image/bmp", "image/webp"));
    }

    public static boolean isImage(String mimeType) {
        // Any type starting with "image" passes, even one not in ofImage; null gives false.
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
