package com.wxiwei.office.ss.model.baseModel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellAddress;

/**
 * Stand-in for the office engine's sheet model: an Apache POI sheet and its active cell, at first
 * the one that the file names (else A1).
 */
public class Sheet {
    private final org.apache.poi.ss.usermodel.Sheet sheet;
    private int activeCellRow;
    private int activeCellColumn;

    public Sheet(org.apache.poi.ss.usermodel.Sheet sheet) {
        this.sheet = sheet;
        CellAddress active = sheet.getActiveCell();
        if (active != null) {
            setActiveCellRowCol(active.getRow(), active.getColumn());
        }
    }

    public org.apache.poi.ss.usermodel.Sheet getPOISheet() {
        return sheet;
    }

    public Workbook getWorkbook() {
        return sheet.getWorkbook();
    }

    /** 0: the selection is one cell, the only kind that this view makes. */
    public short getActiveCellType() {
        return 0;
    }

    /** The active cell, or null when it holds nothing. */
    public Cell getActiveCell() {
        Row row = sheet.getRow(activeCellRow);
        return row == null ? null : row.getCell(activeCellColumn);
    }

    public int getActiveCellRow() {
        return activeCellRow;
    }

    public int getActiveCellColumn() {
        return activeCellColumn;
    }

    public void setActiveCellRowCol(int row, int column) {
        activeCellRow = row;
        activeCellColumn = column;
    }
}
