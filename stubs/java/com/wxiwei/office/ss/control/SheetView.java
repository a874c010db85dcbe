package com.wxiwei.office.ss.control;

import android.content.Context;
import android.graphics.Color;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wxiwei.office.ss.model.baseModel.Sheet;
import com.wxiwei.office.ss.util.ModelUtil;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Stand-in for the office engine's sheet view: the current sheet's cells in a grid, the active one
 * marked; a tap makes a cell the active one.
 */
public class SheetView extends TableLayout {
    private static final int ACTIVE = 0xFFB3D4FC;
    private Sheet currentSheet;
    private TextView activeView;

    public SheetView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public Sheet getCurrentSheet() {
        return currentSheet;
    }

    void setSheet(Sheet sheet) {
        currentSheet = sheet;
        removeAllViews();
        org.apache.poi.ss.usermodel.Sheet data = sheet.getPOISheet();
        int columns = 0;
        for (Row row : data) {
            columns = Math.max(columns, row.getLastCellNum());
        }
        for (int r = 0; r <= data.getLastRowNum(); r++) {
            TableRow line = new TableRow(getContext());
            Row row = data.getRow(r);
            for (int c = 0; c < columns; c++) {
                Cell cell = row == null ? null : row.getCell(c);
                TextView view = new TextView(getContext());
                view.setText(cell == null ? "" : ModelUtil.instance().getFormatContents(sheet.getWorkbook(), cell));
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.WHITE);
                view.setPadding(12, 6, 12, 6);
                int rowIndex = r;
                int columnIndex = c;
                view.setOnClickListener(v -> {
                    sheet.setActiveCellRowCol(rowIndex, columnIndex);
                    mark(view);
                });
                if (r == sheet.getActiveCellRow() && c == sheet.getActiveCellColumn()) {
                    mark(view);
                }
                TableRow.LayoutParams params = new TableRow.LayoutParams();
                params.setMargins(0, 0, 1, 1);
                line.addView(view, params);
            }
            addView(line);
        }
    }

    private void mark(TextView view) {
        if (activeView != null) {
            activeView.setBackgroundColor(Color.WHITE);
        }
        activeView = view;
        view.setBackgroundColor(ACTIVE);
    }
}
