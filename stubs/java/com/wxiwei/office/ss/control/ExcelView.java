package com.wxiwei.office.ss.control;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wxiwei.office.ss.model.baseModel.Sheet;
import com.wxiwei.office.ss.util.ModelUtil;
import com.wxiwei.office.system.Find;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the office engine's workbook view: a tab a sheet (when there are several) over the
 * current sheet's cells. Find searches the cells, sheet by sheet, and makes a match the active cell.
 */
public class ExcelView extends LinearLayout implements Find.Target {
    private final Workbook workbook;
    private final List<Sheet> sheets = new ArrayList<>();
    private final List<Cell> cells = new ArrayList<>();
    private final LinearLayout tabs;
    private final Spreadsheet spreadsheet;

    public ExcelView(Context context, Workbook workbook) {
        super(context);
        this.workbook = workbook;
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        for (org.apache.poi.ss.usermodel.Sheet data : workbook) {
            Sheet sheet = new Sheet(data);
            sheets.add(sheet);
            for (Row row : data) {
                for (Cell cell : row) {
                    cells.add(cell);
                }
            }
            TextView tab = new TextView(context);
            tab.setText(data.getSheetName());
            tab.setTextColor(Color.BLACK);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(v -> showSheet(sheet));
            tabs.addView(tab);
        }
        if (sheets.size() > 1) {
            HorizontalScrollView bar = new HorizontalScrollView(context);
            bar.addView(tabs);
            addView(bar);
        }
        spreadsheet = new Spreadsheet(context);
        addView(spreadsheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showSheet(sheets.get(workbook.getActiveSheetIndex()));
    }

    public Spreadsheet getSpreadsheet() {
        return spreadsheet;
    }

    private void showSheet(Sheet sheet) {
        for (int i = 0; i < sheets.size(); i++) {
            tabs.getChildAt(i).setBackgroundColor(sheets.get(i) == sheet ? Color.WHITE : Color.LTGRAY);
        }
        spreadsheet.getSheetView().setSheet(sheet);
    }

    @Override
    public int getPartCount() {
        return cells.size();
    }

    @Override
    public String getPartText(int part) {
        return ModelUtil.instance().getFormatContents(workbook, cells.get(part));
    }

    @Override
    public void select(int part, int start, int end) {
        Cell cell = cells.get(part);
        Sheet sheet = sheets.get(workbook.getSheetIndex(cell.getSheet()));
        sheet.setActiveCellRowCol(cell.getRowIndex(), cell.getColumnIndex());
        showSheet(sheet);
    }
}
