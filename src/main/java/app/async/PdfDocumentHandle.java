/*
 * Opens a PDF from a file path or from a byte array, parses it with PdfParser to count its pages,
 * and then prepares an Android PdfRenderer for drawing and a PDFBox PDDocument for text. When
 * parsing throws InvalidPasswordException, the handle is marked locked with zero pages and prepare
 * is not run; authenticate parses again with a password and then runs prepare. prepare gives the
 * renderer the original file directly when the parser reports no rewrite is needed. Otherwise it
 * writes a copy to a temp file, either the raw bytes or a copy saved by PDFBox with security
 * removed. close releases every resource, and authenticate and close both synchronize on the
 * handle.
 */
package app.async;

import android.graphics.PointF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import io.buffer.PdfArray;
import io.buffer.PdfDictionary;
import io.buffer.PdfName;
import io.buffer.PdfNumber;
import io.buffer.PdfObject;
import io.buffer.PdfParser;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class PdfDocumentHandle {
    /**
     * Each constructor sets just one of path and data, and later steps prefer path when it is set.
     */
    public String path;
    public byte[] data;
    /**
     * Stays null until authenticate succeeds, and prepare passes it to every PDFBox load.
     */
    public String password;

    public PdfRenderer renderer;
    public ParcelFileDescriptor descriptor;
    /**
     * Only set when prepare writes a copy; close deletes it and clears the field.
     */
    public File tempFile;

    public PdfParser parser;
    public PDDocument document;

    public boolean locked = false;
    /**
     * Zero while locked, so an adapter built on a locked handle shows no pages.
     */
    public int pageCount;

    /**
     * Returns the displayed page size in PDF units, taken from the MediaBox corners and swapped
     * for quarter turns. A missing MediaBox, or one with fewer than four entries, falls back to
     * 595 by 842.
     */
    public static PointF pageSize(PdfDictionary page) {
        PdfArray mediaBox = page.get(PdfName.MEDIA_BOX);
        if (mediaBox == null || mediaBox.items.size() < 4) {
            return new PointF(595f, 842f);
        }
        // Each of the four entries must unwrap to a PdfNumber, or the cast throws.
        float x1 = (float) ((PdfNumber) PdfParser.unwrap(mediaBox.get(0))).value;
        float y1 = (float) ((PdfNumber) PdfParser.unwrap(mediaBox.get(1))).value;
        float x2 = (float) ((PdfNumber) PdfParser.unwrap(mediaBox.get(2))).value;
        float y2 = (float) ((PdfNumber) PdfParser.unwrap(mediaBox.get(3))).value;
        // Abs keeps the size positive when the corners are listed in reverse, e.g. [612 792 0 0]
        // still gives 612 by 792.
        float w = Math.abs(x2 - x1);
        float h = Math.abs(y2 - y1);

        PdfNumber rotateObj = page.getNumber(PdfName.ROTATE);
        int rotation = rotateObj != null ? (int) rotateObj.value : 0;
        // Java's % keeps the sign, so a Rotate of -90 gives -90 here, and adding 360 turns it into
        // 270, which swaps 612x792 to 792x612.
        rotation = rotation % 360;
        if (rotation < 0) rotation += 360;
        if (rotation == 90 || rotation == 270) {
            float tmp = w;
            w = h;
            h = tmp;
        }

        return new PointF(w, h);
    }

    /**
     * The stream is closed once parsing ends, since prepare and authenticate reopen the path
     * themselves. Parse errors other than a password error propagate to the caller.
     */
    public PdfDocumentHandle(String filePath) throws Exception {
        this.path = filePath;
        try (FileInputStream fis = new FileInputStream(filePath)) {
            parser = new PdfParser(fis, null);
        } catch (InvalidPasswordException e) {
            // Returns before prepare, so renderer, descriptor and document stay null until
            // authenticate succeeds.
            locked = true;
            pageCount = 0;
            return;
        }
        pageCount = parser.pageTree.count();
        prepare();
    }

    public PdfDocumentHandle(byte[] pdfBytes) throws Exception {
        // Keeps a reference to the caller's array, which prepare and authenticate read later.
        this.data = pdfBytes;
        try {
            this.parser = new PdfParser(pdfBytes, null);
        } catch (InvalidPasswordException e) {
            locked = true;
            pageCount = 0;
            return;
        }
        pageCount = parser.pageTree.count();

        prepare();
    }

    /**
     * Parses the source again with the password and, on success, unlocks, recounts pages and runs
     * prepare. Any exception, whether a wrong password or a failure in prepare, is logged and
     * returns false.
     */
    public synchronized boolean authenticate(String password) {
        try {
            // getBytes() encodes with the platform default charset.
            byte[] pwd = password.getBytes();

            if (this.path != null) {
                try (FileInputStream fis = new FileInputStream(this.path)) {
                    this.parser = new PdfParser(fis, pwd);
                }
            } else if (this.data != null) {
                this.parser = new PdfParser(this.data, pwd);
            } else {
                return false;
            }
            this.locked = false;
            this.pageCount = parser.pageTree.count();
            // Must be stored before prepare, which reads it for the PDFBox loads.
            this.password = password;
            prepare();
            return true;
        } catch (Exception e) {
            Timber.e("authenticatePassword failed: %s", e.getMessage());
            return false;
        }
    }

    /**
     * Requires a parser, so it is only reached after a successful parse.
     */
    public void prepare() throws Exception {
        byte[] data = this.data;
        String path = this.path;

        // A path whose file needs no rewrite is opened in place, with no copy made.
        if (path != null && !parser.needsRewrite) {
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        } else {
            // otherwise the document is copied or decrypted into a temp file

            tempFile = File.createTempFile("pdf_render_", ".pdf");
            tempFile.deleteOnExit();
            // Runs for a path source that needs a rewrite, or for bytes the parser flags. PDFBox
            // loads the document, with the password if one is known, and saves a copy with all
            // security removed.
            if (data == null || parser.needsRewrite) {
                PDDocument doc = null;
                try {
                    if (path != null) {
                        doc = password != null ? PDDocument.load(new File(path), password) : PDDocument.load(new File(path));
                    } else {
                        doc = password != null ? PDDocument.load(data, password) : PDDocument.load(data);
                    }
                    doc.setAllSecurityToBeRemoved(true);
                    doc.save(tempFile);
                } finally {
                    if (doc != null) {
                        doc.close();
                    }
                }
            } else {
                // In-memory bytes that need no rewrite are written out unchanged.
                try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                    fos.write(data);
                }
            }

            // then we open our temp
            descriptor = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        try {
            renderer = new PdfRenderer(descriptor);
        } catch (Exception e) {
            // A constructor that throws hands no one the handle, so the descriptor and the temp
            // copy are released here.
            close();
            throw e;
        }

        // Open PDFBox for text extraction
        try {
            // Loads a second, separate PDDocument for text, again preferring the path. If it
            // fails, document stays null and prepare still returns normally.
            if (path != null) {
                document = password != null ? PDDocument.load(new File(path), password) : PDDocument.load(new File(path));
            } else if (data != null) {
                document = password != null ? PDDocument.load(data, password) : PDDocument.load(data);
            }
        } catch (Exception e) {
            Timber.w("PDFBox load failed (search will be unavailable): %s", e.getMessage());
        }

    }

    /**
     * Each resource is closed in its own try, so one failure doesn't stop the rest. A field is
     * nulled only after it closes, so a repeated call skips what is already released.
     */
    public synchronized void close() {
        try {
            if (renderer != null) {
                renderer.close();
                renderer = null;
            }
        } catch (Exception e) {
            Timber.e("Error closing renderer: %s", e.getMessage());
        }
        try {
            if (descriptor != null) {
                descriptor.close();
                descriptor = null;
            }
        } catch (Exception e) {
            Timber.e("Error closing fd: %s", e.getMessage());
        }
        try {
            if (document != null) {
                document.close();
                document = null;
            }
        } catch (Exception e) {
            Timber.e("Error closing pdDocument: %s", e.getMessage());
        }
        if (parser != null) {
            parser = null;
        }
        if (tempFile != null) {
            tempFile.delete();
            tempFile = null;
        }
    }

    /**
     * Maps an explicit destination array to a zero-based page index by comparing its first element
     * with each page dictionary in order. It returns -1 for a non-array, for no match or for any
     * exception. For example, a match on the third page leaves i at 3 and returns 2.
     */
    public int resolveDestination(PdfObject destination) {
        try {
            if (destination instanceof PdfArray) {
                PdfArray arr = (PdfArray) destination;
                PdfObject first = arr.get(0);
                for (int i = 1; i <= pageCount; i++) {
                    PdfDictionary page = (PdfDictionary) PdfParser.unwrap(parser.pageTree.getPage(i - 1));
                    if (page != null && page.equals(PdfParser.unwrap(first))) {
                        return i - 1;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("resolveDestination error: %s", e.getMessage());
        }
        return -1;
    }

    /**
     * Records one glyph's box on the page together with its place in the collected text.
     * startIndex is the offset of its characters and length is how many there are.
     */
    public static final class CharBounds {
        public final int startIndex, length;
        public final float x, y, width, height;

        public CharBounds(float x, float y, float width, float height, int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof CharBounds) {
                CharBounds that = (CharBounds) other;
                // Floats are compared with ==, so two boxes are equal only when every coordinate
                // matches exactly.
                return startIndex == that.startIndex && length == that.length && x == that.x
                        && y == that.y && width == that.width && height == that.height;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = (Integer.hashCode(startIndex) * 31 + Integer.hashCode(length)) * 31;
            result = (Float.hashCode(x) + result) * 31;
            result = (Float.hashCode(y) + result) * 31;
            result = (Float.hashCode(width) + result) * 31;
            return Float.hashCode(height) + result;
        }

        @Override
        public String toString() {
            return CharBounds.class.getSimpleName() + "[startIndex=" + startIndex + ", length=" + length
                    + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
        }
    }

}
