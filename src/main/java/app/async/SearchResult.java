/*
 * Holds one search hit: the query text, the page index it was found on and its rectangles; current
 * is a static slot any code may replace.
 */
package app.async;

import android.graphics.RectF;

public final class SearchResult {

    public static SearchResult current = null;

    public final String text;
    public final int pageIndex;
    public final RectF[] rects;

    public SearchResult(final String text, final int pageIndex, final RectF[] rects) {
        this.text = text;
        this.pageIndex = pageIndex;
        this.rects = rects;
    }
}
