package com.wxiwei.office.system;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the office engine's page and slide views: each page's text on a sheet of its own,
 * the sheets one under another (view 0) or side by side (view 2) in a scroll view. A match that
 * find shows is marked.
 */
final class PageView extends FrameLayout implements Find.Target {
    private final IMainFrame frame;
    private final List<TextView> pages = new ArrayList<>();
    private final LinearLayout sheets;
    private final BackgroundColorSpan mark = new BackgroundColorSpan(Color.YELLOW);
    private ViewGroup scroller;
    private TextView marked;
    int current;

    PageView(Context context, IMainFrame frame, List<String> texts) {
        super(context);
        this.frame = frame;
        sheets = new LinearLayout(context);
        int space = (int) (8 * getResources().getDisplayMetrics().density);
        for (String text : texts) {
            TextView page = new TextView(context);
            page.setText(text, TextView.BufferType.SPANNABLE);
            page.setTextColor(Color.BLACK);
            page.setBackgroundColor(Color.WHITE);
            page.setPadding(2 * space, 2 * space, 2 * space, 2 * space);
            pages.add(page);
            sheets.addView(page);
        }
        setViewMode(0);
    }

    int getPageCount() {
        return pages.size();
    }

    /** 2 lays the pages side by side, any other mode one under another. */
    void setViewMode(int mode) {
        boolean across = mode == 2;
        if (scroller != null) {
            scroller.removeView(sheets);
            removeView(scroller);
        }
        sheets.setOrientation(across ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int space = (int) (8 * getResources().getDisplayMetrics().density);
        for (TextView page : pages) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    across ? getResources().getDisplayMetrics().widthPixels - 2 * space : LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(space, space, space, space);
            page.setLayoutParams(params);
        }
        scroller = across ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.addView(sheets);
        addView(scroller);
        scrollToPage(current);
    }

    /** Makes the page (0-based, kept within the document) the current one; tells the frame if it changed. */
    void showPage(int index) {
        int page = Math.max(0, Math.min(index, pages.size() - 1));
        scrollToPage(page);
        if (page != current) {
            current = page;
            frame.changePage();
        }
    }

    private void scrollToPage(int index) {
        if (index < pages.size()) {
            View page = pages.get(index);
            ViewGroup view = scroller;
            view.post(() -> view.scrollTo(page.getLeft(), page.getTop()));
        }
    }

    @Override
    public int getPartCount() {
        return pages.size();
    }

    @Override
    public String getPartText(int part) {
        return pages.get(part).getText().toString();
    }

    @Override
    public void select(int part, int start, int end) {
        if (marked != null) {
            ((Spannable) marked.getText()).removeSpan(mark);
        }
        marked = pages.get(part);
        ((Spannable) marked.getText()).setSpan(mark, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showPage(part);
    }
}
