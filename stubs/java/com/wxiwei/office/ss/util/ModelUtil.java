package com.wxiwei.office.ss.util;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Stand-in for the office engine's model helper: a cell's contents as the sheet shows them, with
 * its number format, and a formula's last result as the file holds it.
 */
public class ModelUtil {
    private static final ModelUtil UTIL = new ModelUtil();
    private final DataFormatter formatter = new DataFormatter();

    private ModelUtil() {
        formatter.setUseCachedValuesForFormulaCells(true);
    }

    public static ModelUtil instance() {
        return UTIL;
    }

    public String getFormatContents(Workbook workbook, Cell cell) {
        return formatter.formatCellValue(cell);
    }
}
