/*
 * Renders one page under the document lock into a bitmap shared by all pages, copies the filled
 * part into pageBitmap, and sizes the view to that copy. Until a page is bound it measures as
 * maxSize with a centred spinner child. onDraw scales the copy to the view, picks the inverting
 * paint from the parent PageScrollView's night mode, and scales the current search hit's
 * rectangles from points to pixels.
 */
package app.async;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import ui.dialog.BaseViewBindingActivity;

/**
 * One page of the document, fitted into the largest size the page container allows. The page is
 * rendered into the adapter's shared bitmap and kept as a copy of the part it fills; search hits
 * on this page are drawn over it, and night mode shows it inverted.
 */
public final class PdfPageView extends ViewGroup {
    /** Inverts the colours: white paper becomes black and black text white. */
    public static final Paint NIGHT_PAINT = new Paint();
    /**
     * Half-transparent (alpha 128), so the text under a search hit stays readable.
     */
    public static final Paint HIGHLIGHT_PAINT = new Paint();

    static {
        // Each colour channel becomes 255 minus itself and alpha is kept: a grey of 200 turns into
        // 55.
        NIGHT_PAINT.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0})));
        HIGHLIGHT_PAINT.setColor(Color.argb(128, 255, 200, 0));
    }

    public final BaseViewBindingActivity context;
    public final PdfDocumentHandle document;
    public final Point maxSize;
    /**
     * Used by every page; it must be at least maxSize, since the render writes up to that size
     * into it.
     */
    public final Bitmap sharedBitmap;
    /**
     * -1 while no page is bound.
     */
    public int page = -1;
    /** The page size in points, once it is known. */
    public PointF size;
    /**
     * Owned by this view and recycled whenever another page is bound or the view is reset.
     */
    public Bitmap pageBitmap;
    public ProgressBar progressBar;

    public PdfPageView(BaseViewBindingActivity context, PdfDocumentHandle document, Point maxSize, Bitmap sharedBitmap) {
        super(context);
        this.context = context;
        this.document = document;
        this.maxSize = maxSize;
        this.sharedBitmap = sharedBitmap;
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
    }

    public int getPage() {
        return page;
    }

    /** Forgets the page shown, so the view can wait for another. */
    public void reset() {
        page = -1;
        size = null;
        recycle();
        requestLayout();
        invalidate();
    }

    public void recycle() {
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
    }

    /** Renders page at the given size in points, scaled to fit maxSize. */
    public void bindPage(int page, PointF size) {
        this.page = page;
        this.size = size;
        // The waiting spinner leaves once a page is bound.
        if (progressBar != null) {
            removeView(progressBar);
            progressBar = null;
        }
        setBackgroundColor(Color.TRANSPARENT);
        // Example: maxSize 1080x1920 and a 612x792 page give scale min(1.7647, 2.4242) = 1.7647,
        // so 1080x1397 pixels.
        float scale = Math.min(maxSize.x / size.x, maxSize.y / size.y);
        // At least 1 pixel, so createBitmap below never gets a zero size.
        int width = Math.max(1, (int) (size.x * scale));
        int height = Math.max(1, (int) (size.y * scale));
        // PdfRenderer opens one page at a time, and the shared bitmap is written here, so both are
        // used only under this lock.
        synchronized (document) {
            if (document.renderer == null) {
                return;
            }
            // White first, so the page has paper behind it and no pixels remain from the page
            // rendered before.
            sharedBitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page pdfPage = document.renderer.openPage(page);
            Matrix matrix = new Matrix();
            // Maps the page's own units onto the fitted pixel size; the destination rectangle
            // limits drawing to that area.
            matrix.setScale((float) width / pdfPage.getWidth(), (float) height / pdfPage.getHeight());
            pdfPage.render(sharedBitmap, new Rect(0, 0, width, height), matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfPage.close();
        }
        recycle();
        // Takes only the width x height corner that this render filled.
        pageBitmap = Bitmap.createBitmap(sharedBitmap, 0, 0, width, height);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before a page is bound, the view takes the full maxSize, so the spinner sits in a
        // page-sized blank.
        int width = maxSize.x;
        int height = maxSize.y;
        if (pageBitmap != null) {
            width = pageBitmap.getWidth();
            height = pageBitmap.getHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Children take their own size; only the spinner is expected here.
            getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The waiting spinner sits in the middle
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (right - left - child.getMeasuredWidth()) / 2;
            int y = (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageBitmap == null || pageBitmap.isRecycled()) {
            return;
        }
        boolean night = getParent() instanceof PageScrollView && ((PageScrollView) getParent()).nightMode;
        canvas.drawBitmap(pageBitmap, null, new Rect(0, 0, getWidth(), getHeight()), night ? NIGHT_PAINT : null);
        // A single hit is current at a time, and it is drawn only on its own page.
        SearchResult hit = SearchResult.current;
        if (hit != null && hit.pageIndex == page && size != null) {
            // The hit rectangles are in page points; example: a width of 1080 over 612 points
            // scales each by 1.7647.
            float scale = getWidth() / size.x;
            for (RectF rect : hit.rects) {
                canvas.drawRect(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale, HIGHLIGHT_PAINT);
            }
        }
    }
}
