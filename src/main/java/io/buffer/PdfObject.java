/*
 * Base of the wrappers around pdfbox objects. Its static wrap picks the subclass that matches the
 * object's runtime type, and PdfArray and PdfDictionary call wrap for their contents. Any other
 * object, including an indirect reference, becomes a plain PdfObject.
 */
package io.buffer;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSNumber;

/**
 * An object of the document as pdfbox parsed it. A plain PdfObject is one that no subclass
 * describes, such as a reference to another object; PdfParser.unwrap follows references.
 */
public class PdfObject {
    /**
     * The underlying pdfbox object; PdfParser.unwrap tests it for COSObject.
     */
    public final COSBase base;

    public PdfObject(COSBase base) {
        this.base = base;
    }

    /** The PdfObject kind that fits the parsed object, or null for null. */
    public static PdfObject wrap(COSBase base) {
        // A missing value stays null, which is how lookups report an absent key.
        if (base == null) {
            return null;
        }
        // Dictionaries are tested first, and a COSStream is a COSDictionary in pdfbox, so streams
        // wrap as PdfDictionary.
        if (base instanceof COSDictionary) {
            return new PdfDictionary((COSDictionary) base);
        }
        if (base instanceof COSArray) {
            return new PdfArray((COSArray) base);
        }
        if (base instanceof COSNumber) {
            return new PdfNumber((COSNumber) base);
        }
        // Objects not handled above are kept as plain PdfObject, so wrap never fails on an unknown
        // type.
        return new PdfObject(base);
    }
}
