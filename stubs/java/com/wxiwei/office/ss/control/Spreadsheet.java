package com.wxiwei.office.ss.control;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/** Stand-in for the office engine's spreadsheet: the sheet view, scrolled down and across. */
public class Spreadsheet extends ScrollView {
    private final SheetView sheetView;

    public Spreadsheet(Context context) {
        super(context);
        sheetView = new SheetView(context);
        HorizontalScrollView across = new HorizontalScrollView(context);
        across.addView(sheetView);
        addView(across);
    }

    public SheetView getSheetView() {
        return sheetView;
    }
}
