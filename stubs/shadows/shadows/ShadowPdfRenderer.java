// Stand-in for the platform's PDF renderer (android.graphics.pdf.PdfRenderer and its Page, native
// pdfium underneath), which the Robolectric host does not run. This Robolectric shadow hands the
// work to pdfbox-android: it opens the document behind the file descriptor with pdfbox, counts and
// sizes its pages, and draws a page into the caller's bitmap with pdfbox's own renderer
// (com.tom_roush.pdfbox.rendering.PDFRenderer).
package shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.rendering.PageDrawer;
import com.tom_roush.pdfbox.rendering.PageDrawerParameters;

import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    private PDDocument document;
    private PDFRenderer renderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The descriptor stays the caller's: it is read from its start and left open
        FileInputStream stream = new FileInputStream(input.getFileDescriptor());
        stream.getChannel().position(0);
        document = PDDocument.load(stream.readAllBytes());
        renderer = new PDFRenderer(document) {
            @Override
            protected PageDrawer createPageDrawer(PageDrawerParameters parameters) throws IOException {
                return new PageDrawer(parameters) {
                    // The page's content, images included, is drawn with an opaque paint of its own
                    @Override
                    public void drawPage(Paint paint, Canvas canvas, PDRectangle pageSize) throws IOException {
                        super.drawPage(new Paint(), canvas, pageSize);
                    }
                };
            }
        };
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    /**
     * Only the index is checked: the platform renderer also throws IllegalStateException while
     * another page is still open or after close, but this stub opens any number of pages at once.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= getPageCount()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    /**
     * Closes only the pdfbox document, while the platform renderer also closes the descriptor it
     * was given.
     */
    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer owner;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.owner = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        /** The shown width in points: the crop box's, turned with the page. */
        @Implementation
        protected int getWidth() {
            PDPage page = owner.document.getPage(index);
            return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
        }

        @Implementation
        protected int getHeight() {
            PDPage page = owner.document.getPage(index);
            return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
        }

        /** Draws the page through transform (page points to bitmap pixels), inside destClip. */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            // renderMode is ignored and the bitmap's format is never checked, while the platform
            // throws IllegalArgumentException for an invalid mode or a bitmap that is not
            // ARGB_8888.
            Canvas canvas = new Canvas(destination);
            if (destClip != null) {
                canvas.clipRect(destClip);
            }
            if (transform != null) {
                canvas.concat(transform);
            } else {
                canvas.scale((float) destination.getWidth() / getWidth(), (float) destination.getHeight() / getHeight());
            }
            // pdfbox first fills the page with this paint: transparent leaves the bitmap's
            // background, as the platform renderer does; the content gets its own paint
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            owner.renderer.renderPageToGraphics(index, paint, canvas);
        }

        @Implementation
        protected void close() {
        }
    }
}
