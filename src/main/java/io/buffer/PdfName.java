/*
 * Wraps a pdfbox COSName for the dictionary lookups, with constants for the MediaBox and Rotate
 * keys.
 */
package io.buffer;

import com.tom_roush.pdfbox.cos.COSName;

/** A dictionary key. */
public final class PdfName {
    public static final PdfName MEDIA_BOX = new PdfName(COSName.MEDIA_BOX);
    public static final PdfName ROTATE = new PdfName(COSName.ROTATE);

    /**
     * This is what PdfDictionary passes to pdfbox as the key.
     */
    public final COSName name;

    public PdfName(COSName name) {
        this.name = name;
    }
}
