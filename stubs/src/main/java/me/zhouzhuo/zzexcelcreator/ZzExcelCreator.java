/*
 * Stand-in for ZzExcelCreator (me.zhouzhuo.zzexcelcreator), written over jxl: openExcel opens an
 * existing .xls for writing, openSheet picks the sheet the next cells go to, fillContent writes a
 * text cell (column, row, from 0) with a format, and close writes the workbook back to its file.
 */
package me.zhouzhuo.zzexcelcreator;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ZzExcelCreator {

    private static final ZzExcelCreator INSTANCE = new ZzExcelCreator();

    private Workbook mSource;
    private WritableWorkbook mWorkbook;
    private WritableSheet mSheet;

    private ZzExcelCreator() {
    }

    public static ZzExcelCreator getInstance() {
        return INSTANCE;
    }

    public ZzExcelCreator openExcel(File file) throws IOException, BiffException {
        mSource = Workbook.getWorkbook(file);
        mWorkbook = Workbook.createWorkbook(file, mSource);
        mSheet = null;
        return this;
    }

    public ZzExcelCreator openSheet(int index) {
        mSheet = mWorkbook.getSheet(index);
        return this;
    }

    public ZzExcelCreator fillContent(int column, int row, String content, WritableCellFormat format) throws WriteException {
        mSheet.addCell(new Label(column, row, content, format));
        return this;
    }

    public void close() throws IOException, WriteException {
        try {
            mWorkbook.write();
            mWorkbook.close();
        } finally {
            mSource.close();
            mWorkbook = null;
            mSource = null;
            mSheet = null;
        }
    }
}
