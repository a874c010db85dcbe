/*
 * Lists the pages of a PdfDocumentHandle as PdfPageView rows. All views made at one parent size
 * render into a single shared bitmap, which is replaced when the parent size changes. A page size
 * is read on an AsyncTask while holding the document's lock, cached by position, and bound on the
 * UI thread. A cached size is bound at once, with no task.
 */
package app.async;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import io.buffer.PdfDictionary;
import io.buffer.PdfParser;
import ui.dialog.BaseViewBindingActivity;

public final class PdfPageAdapter extends BaseAdapter {

    /**
     * Keyed by page position and filled only with positive sizes from onPostExecute.
     */
    public final SparseArray<PointF> pageSizes;
    public final PdfDocumentHandle document;
    public final BaseViewBindingActivity host;

    /**
     * Shared by every view created at the current parent size.
     */
    public Bitmap pageBitmap;

    public PdfPageAdapter(BaseViewBindingActivity host, PdfDocumentHandle document) {
        this.pageSizes = new SparseArray<>();
        this.host = host;
        this.document = document;
    }

    @Override
    public int getCount() {
        return document.pageCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int maxWidth = parent.getWidth();
        int maxHeight = parent.getHeight();

        PdfPageView view;
        // A view is reused only while it renders into the current bitmap at the current parent
        // size, as a size change recycles the bitmap.
        if (convertView == null || ((PdfPageView) convertView).sharedBitmap != pageBitmap
                || !((PdfPageView) convertView).maxSize.equals(maxWidth, maxHeight)) {
            // The old bitmap is recycled before its replacement is made. Views still holding it
            // fail the sharedBitmap check and are rebuilt.
            if (pageBitmap == null || pageBitmap.getWidth() != maxWidth || pageBitmap.getHeight() != maxHeight) {
                if (pageBitmap != null) {
                    pageBitmap.recycle();
                }
                pageBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            }
            Point maxSize = new Point(maxWidth, maxHeight);

            view = new PdfPageView(host, document, maxSize, pageBitmap);
        } else {
            view = (PdfPageView) convertView;
        }

        PointF size = pageSizes.get(position);
        if (size != null && size.x > 0 && size.y > 0) {
            view.bindPage(position, size);
        } else {
            // With no cached size, the view is cleared, tagged with its position and given a
            // spinner once, and a background task then fetches the size.
            view.reset();

            view.page = position;
            if (view.progressBar == null) {
                view.progressBar = new ProgressBar(view.context);
                view.progressBar.setIndeterminate(true);
                view.addView(view.progressBar);
            }
            view.setBackgroundColor(Color.WHITE);

            PdfPageView target = view;
            // page size is read off the UI thread and cached once known
            new AsyncTask<Void, Void, PointF>() {
                @Override
                protected PointF doInBackground(Void... v) {
                    // Locks the same monitor as authenticate and close, so the page tree is not
                    // read while those replace or drop the parser.
                    synchronized (document) {
                        int safe = position;
                        if (safe < 0) safe = 0;
                        // A position past the end is clamped to the last page, e.g. position 12
                        // with 10 pages reads page 9.
                        if (safe >= document.pageCount) safe = document.pageCount - 1;
                        PdfDictionary page = (PdfDictionary) PdfParser.unwrap(document.parser.pageTree.getPage(safe));
                        return PdfDocumentHandle.pageSize(page);
                    }
                }

                @Override
                protected void onPostExecute(PointF s) {
                    super.onPostExecute(s);
                    // A size that is not positive is not cached, so the next getView for that
                    // position tries again.
                    if (s != null && !(s.x <= 0) && !(s.y <= 0)) {
                        pageSizes.put(position, s);
                        // The size is cached in any case, but it is bound only if the view still
                        // shows this position, because the view may have been reused for another
                        // row meanwhile.
                        if (target.getPage() == position) {
                            target.bindPage(position, s);
                        }
                    }
                }
            }.execute((Void) null);
        }
        return view;
    }
}
