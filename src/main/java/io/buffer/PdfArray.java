/*
 * Wraps a pdfbox array as a list of PdfObject items. Each item is wrapped once at construction, in
 * its original order.
 */
package io.buffer;

import com.tom_roush.pdfbox.cos.COSArray;

import java.util.ArrayList;
import java.util.List;

/** An array; its items are kept as written, so references among them stay unresolved. */
public final class PdfArray extends PdfObject {
    public final List<PdfObject> items = new ArrayList<>();

    public PdfArray(COSArray array) {
        super(array);
        for (int i = 0; i < array.size(); i++) {
            // An indirect item stays a reference object; PdfParser.unwrap resolves it when needed.
            items.add(wrap(array.get(i)));
        }
    }

    public PdfObject get(int index) {
        // Zero-based. An index outside the list throws IndexOutOfBoundsException.
        return items.get(index);
    }
}
