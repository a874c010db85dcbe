/*
 * Wraps a pdfbox dictionary. Its lookups go through pdfbox's inheritable-attribute search, so a
 * key a page leaves out is taken from the nearest parent page-tree node that has it.
 */
package io.buffer;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;

/**
 * A dictionary. A key that a page leaves out is looked up in its parents, as page attributes such
 * as MediaBox and Rotate are inherited.
 */
public final class PdfDictionary extends PdfObject {
    public final COSDictionary dictionary;

    public PdfDictionary(COSDictionary dictionary) {
        super(dictionary);
        this.dictionary = dictionary;
    }

    /** The array under key, or null when there is none or the value is no array. */
    public PdfArray get(PdfName key) {
        // If a page has no MediaBox but its parent Pages node does, the parent's array is
        // returned. If neither has one, wrap(null) gives null.
        PdfObject value = wrap(PDPageTree.getInheritableAttribute(dictionary, key.name));
        return value instanceof PdfArray ? (PdfArray) value : null;
    }

    /** The number under key, or null when there is none or the value is no number. */
    public PdfNumber getNumber(PdfName key) {
        PdfObject value = wrap(PDPageTree.getInheritableAttribute(dictionary, key.name));
        // A Rotate key holding a name rather than a number yields null, not an exception.
        return value instanceof PdfNumber ? (PdfNumber) value : null;
    }
}
