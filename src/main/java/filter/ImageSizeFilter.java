/*
 * Filters photos by file size and pixel size. The byte limit is checked first, and the dimensions
 * are read from the image header without decoding the pixels.
 */
package filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.internal.entity.Item;

import java.io.InputStream;

/** Keeps the photos at least minWidth x minHeight pixels and at most maxSize bytes. */
public final class ImageSizeFilter {
    public int minWidth;
    public int minHeight;
    public int maxSize;

    /** True when the item passes; one that can't be read does not. */
    public boolean filter(Context context, Item item) {
        // The byte check comes first, so an oversized item is rejected without opening a stream.
        if (item.size > maxSize) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth and outHeight get filled without allocating a
        // bitmap.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.contentUri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // Any failure to open or read the stream rejects the item.
            return false;
        }
        // Both dimensions must reach their minimums. A 1000x500 photo fails minHeight 600 even if
        // it passes minWidth.
        return options.outWidth >= minWidth && options.outHeight >= minHeight;
    }
}
