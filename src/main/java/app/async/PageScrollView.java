/*
 * Lays out at most three page views, the displayed one and its neighbours, keyed by page index in
 * childViews, and recycles the rest. current and dragOffset are the shared state: scrolling
 * changes dragOffset and relayouts, and every layout places each page at its index distance from
 * current plus dragOffset. On release, onTouchEvent compares dragOffset with a quarter screen and
 * moves current through setDisplayedViewIndex, which keeps it in range and calls onMoveToChild.
 * The gesture detector sees every event before that check, so a fling on the final event has
 * already set dragOffset.
 */
package app.async;

import android.content.Context;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayDeque;

/**
 * Shows the adapter's pages one after another, down the screen or across it. The page at the
 * displayed index is centred, its two neighbours wait one screen away, and a drag or fling past a
 * quarter of the screen moves to them. A tap and the start of a drag are handed to
 * onTapMainDocArea and onDocMotion.
 */
public class PageScrollView extends AdapterView<Adapter> implements GestureDetector.OnGestureListener {
    /** Space between two pages, in pixels. */
    public static final int GAP = 20;

    /** The page views now in the layout, by page index. */
    public final SparseArray<View> childViews = new SparseArray<>();
    /**
     * Views taken out of the layout, handed back to the adapter as convertView; poll gives null
     * when it is empty, and the adapter then builds a new view.
     */
    public final ArrayDeque<View> recycledViews = new ArrayDeque<>();
    /**
     * Sends this view's touch events to onDown, onScroll and onFling below.
     */
    public final GestureDetector gestureDetector;
    public Adapter adapter;
    /**
     * Index of the displayed page; setDisplayedViewIndex only stores it when it lies inside the
     * adapter's count.
     */
    public int current;
    /**
     * -1 until rememberPosition copies current into it.
     */
    public int rememberedIndex = -1;
    /**
     * Picks the axis: width and x when true, height and y when false.
     */
    public boolean horizontalScrolling;
    /**
     * Read by PdfPageView.onDraw through its parent; setting it does not redraw, so redrawPages
     * must follow.
     */
    public boolean nightMode;
    /** How far the pages are dragged from their resting place, along the scrolling direction. */
    public int dragOffset;

    public PageScrollView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Views from the old adapter are dropped, recycled ones too, so a new adapter is never
        // handed a view it did not build.
        removeAllViewsInLayout();
        childViews.clear();
        recycledViews.clear();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return getDisplayedView();
    }

    @Override
    public void setSelection(int position) {
        setDisplayedViewIndex(position);
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    /** Shows the page at index; an index outside the document is ignored. */
    public void setDisplayedViewIndex(int index) {
        if (adapter != null && index >= 0 && index < adapter.getCount()) {
            current = index;
            // A new page always lands centred, with no drag left over from before.
            dragOffset = 0;
            onMoveToChild(index);
            requestLayout();
        }
    }

    public View getDisplayedView() {
        // Null until a layout has put the displayed page into childViews.
        return childViews.get(current);
    }

    /** Called whenever another page becomes the displayed one. */
    public void onMoveToChild(int pageNumber) {
    }

    public void onTapMainDocArea() {
    }

    public void onDocMotion() {
    }

    public void setHorizontalScrolling(boolean horizontal) {
        horizontalScrolling = horizontal;
        // An offset built up along one axis would misplace the pages on the other, so it is
        // cleared.
        dragOffset = 0;
        requestLayout();
    }

    public void rememberPosition() {
        rememberedIndex = current;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Draws every page again, with the current night mode and search hits. */
    public void redrawPages() {
        // Only the up to three pages in the layout; the others are drawn anew when they are laid
        // out again.
        for (int i = 0; i < childViews.size(); i++) {
            childViews.valueAt(i).invalidate();
        }
    }

    public void refreshHighlights() {
        redrawPages();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // With no size there is nothing to place, and a zero size would make the page step only
        // GAP.
        if (adapter == null || width == 0 || height == 0) {
            return;
        }
        // Pages that are neither displayed nor beside it leave the layout for reuse
        for (int k = childViews.size() - 1; k >= 0; k--) {
            // The loop runs backwards because removeAt shifts the entries after k.
            int index = childViews.keyAt(k);
            if (index < current - 1 || index > current + 1) {
                View view = childViews.valueAt(k);
                removeViewInLayout(view);
                childViews.removeAt(k);
                recycledViews.add(view);
            }
        }
        // Distance between page origins: with a height of 1000, the next page sits 1020 below the
        // displayed one.
        int pageStep = (horizontalScrolling ? width : height) + GAP;
        // Clamped at both document ends: with current 0 only pages 0 and 1 are laid out.
        int last = Math.min(adapter.getCount() - 1, current + 1);
        for (int index = Math.max(0, current - 1); index <= last; index++) {
            View view = childViews.get(index);
            if (view == null) {
                view = adapter.getView(index, recycledViews.poll(), this);
                // The true flag keeps this add from requesting another layout while one is
                // running.
                addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
                childViews.put(index, view);
            }
            // AT_MOST lets a page be smaller than the screen; the lines below centre it.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            // Example, vertical: height 1000 and dragOffset -300 put page current+1 at 1020 - 300
            // = 720 from its centred place.
            int shift = (index - current) * pageStep + dragOffset;
            int x = (width - view.getMeasuredWidth()) / 2 + (horizontalScrolling ? shift : 0);
            int y = (height - view.getMeasuredHeight()) / 2 + (horizontalScrolling ? 0 : shift);
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The gesture ends here; the release decides the page, and the detector above has already
        // run onFling for this event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A page is turned when it was dragged past a quarter of the screen
            int size = horizontalScrolling ? getWidth() : getHeight();
            int target = current;
            // Example: width 800 gives a threshold of 200; a drag to -250 turns to the next page,
            // one to -150 springs back.
            if (dragOffset <= -size / 4) {
                // A target past either end is ignored by setDisplayedViewIndex, so the page only
                // springs back.
                target = current + 1;
            } else if (dragOffset >= size / 4) {
                target = current - 1;
            }
            dragOffset = 0;
            if (target != current) {
                setDisplayedViewIndex(target);
            }
            // Always relayouts, so the pages return to rest even when no page was turned.
            requestLayout();
        }
        // Every event is consumed, so the detector sees the whole gesture from its first touch.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        onTapMainDocArea();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Fires at the start of a drag, and again whenever a drag passes back through exactly
        // zero.
        if (dragOffset == 0) {
            onDocMotion();
        }
        // The distances are the previous position minus the new one: a finger moving down 30 gives
        // -30, and subtracting it moves the pages 30 with the finger.
        dragOffset -= (int) (horizontalScrolling ? distanceX : distanceY);
        requestLayout();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling along the pages turns the page whatever the distance: it counts as a drag of a
        // whole screen
        float velocity = horizontalScrolling ? velocityX : velocityY;
        // A fling more across the pages than along them is left to the drag handling.
        if (Math.abs(velocity) < Math.abs(horizontalScrolling ? velocityY : velocityX)) {
            return false;
        }
        int size = horizontalScrolling ? getWidth() : getHeight();
        // A negative velocity, the finger moving up or left, sets a full negative screen, so the
        // release turns to the next page.
        dragOffset = velocity < 0 ? -size : size;
        return true;
    }
}
