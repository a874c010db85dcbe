/*
 * Loads a PDF with pdfbox from a stream or a byte array, with an optional password. It gives
 * access to the page tree and records whether the file is encrypted. Pages come out wrapped as
 * PdfObject and are read through PdfDictionary. Indirect references are resolved with unwrap. The
 * PDDocument stays open for as long as pages are read.
 */
package io.buffer;

import com.tom_roush.pdfbox.cos.COSObject;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a PDF's structure with pdfbox: its page tree and whether it is encrypted. A document that
 * needs a password which was not given, or was wrong, throws pdfbox's InvalidPasswordException.
 * The document stays open, since pages and their objects are read on demand.
 */
public final class PdfParser {
    /**
     * The loaded pdfbox document. It is never closed in this class, so the owner of the parser
     * decides when to close it.
     */
    public final PDDocument document;
    public final PageTree pageTree;
    /** Encrypted: only a copy that pdfbox writes without its security can go to the renderer. */
    public final boolean needsRewrite;

    public PdfParser(InputStream input, byte[] password) throws IOException {
        // Password bytes are turned into a String before pdfbox receives them.
        this(PDDocument.load(input, password == null ? "" : new String(password)));
    }

    public PdfParser(byte[] data, byte[] password) throws IOException {
        this(PDDocument.load(data, password == null ? "" : new String(password)));
    }

    /**
     * Both public constructors end here, so every parser has its page tree and encryption state
     * set from the same document.
     */
    private PdfParser(PDDocument document) {
        this.document = document;
        this.pageTree = new PageTree(document.getPages());
        this.needsRewrite = document.isEncrypted();
    }

    /** The object that a reference points to; any other object is returned as it is. */
    public static PdfObject unwrap(PdfObject object) {
        // Only one level is followed, so a reference to a reference comes back as a reference.
        if (object != null && object.base instanceof COSObject) {
            return PdfObject.wrap(((COSObject) object.base).getObject());
        }
        // Null and direct objects pass through unchanged.
        return object;
    }

    public static final class PageTree {
        public final PDPageTree pages;

        public PageTree(PDPageTree pages) {
            this.pages = pages;
        }

        public int count() {
            // pdfbox's count of the pages in the tree.
            return pages.getCount();
        }

        /** The dictionary of the page at the zero-based index. */
        public PdfObject getPage(int index) {
            // The page's COS dictionary is wrapped as a PdfDictionary, so MediaBox and Rotate are
            // found even when inherited.
            return PdfObject.wrap(pages.get(index).getCOSObject());
        }
    }
}
