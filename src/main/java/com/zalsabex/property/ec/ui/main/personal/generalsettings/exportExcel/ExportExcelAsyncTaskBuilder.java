/*
 * Gathers the arguments for ExportExceptionExcelAsyncTask through chained setters, each returning
 * this, and passes every field to the task's constructor in build(). Callers get an instance from
 * ExportExceptionExcelAsyncTask.builder(), since the constructor here is package-private. Sheet
 * titles and row data are keyed by sheet number, and addSheetMaps lists which sheets the task will
 * fill and in what order. Fields that are never set reach the task as null, or as an empty map or
 * list.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings.exportExcel;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jxl.write.WritableCellFormat;

public class ExportExcelAsyncTaskBuilder {

    private Context mContext = null;
    private String mSourceFile = null;
    private String mSourceFileName = null;

    private String mExportFile = null;
    private String mExportFileName = null;
    /**
     * Key is a sheet number; the value is that sheet's rows, each row a list of cell strings in
     * column order.
     */
    private LinkedHashMap<Integer, ArrayList<ArrayList<String>>> mExlDate = new LinkedHashMap<>();
    private WritableCellFormat mHeadFormat = null;
    private WritableCellFormat mConnectFormat = null;
    /**
     * Duplicates are kept, so a sheet number added twice is filled twice.
     */
    private List<Integer> mSheetMap = new ArrayList<>();

    private LinkedHashMap<Integer, String> mExlHeadDate = new LinkedHashMap<>();

    ExportExcelAsyncTaskBuilder() {

    }


    /**
     * put replaces any earlier title for the same sheet number.
     */
    public final ExportExcelAsyncTaskBuilder addExlHeadDate(int sheetNumber, String headDate) {
        this.mExlHeadDate.put(sheetNumber, headDate);
        return this;
    }

    public final ExportExcelAsyncTaskBuilder addSheetMaps(int sheetMap) {
        this.mSheetMap.add(sheetMap);
        return this;
    }

    public final ExportExcelAsyncTaskBuilder connectFormat(WritableCellFormat format) {
        this.mConnectFormat = format;
        return this;
    }

    public final ExportExcelAsyncTaskBuilder headFormat(WritableCellFormat format) {
        this.mHeadFormat = format;
        return this;
    }

    /**
     * A second call with the same sheet number replaces the earlier rows.
     */
    public final ExportExcelAsyncTaskBuilder addExlDates(int sheetNumber, ArrayList<ArrayList<String>> exlDates) {
        this.mExlDate.put(sheetNumber, exlDates);
        return this;
    }

    public final ExportExcelAsyncTaskBuilder exportFileName(String fileName) {
        this.mExportFileName = fileName;
        return this;
    }

    public final ExportExcelAsyncTaskBuilder exportFile(String file) {
        this.mExportFile = file;
        return this;
    }

    public final ExportExcelAsyncTaskBuilder sourceFileName(String fileName) {
        this.mSourceFileName = fileName;
        return this;
    }

    public final ExportExcelAsyncTaskBuilder sourceFile(String dir) {
        this.mSourceFile = dir;
        return this;
    }

    public final ExportExcelAsyncTaskBuilder context(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * The maps and the list are passed as these same instances, so changing them after build()
     * changes what the task writes.
     */
    public final ExportExceptionExcelAsyncTask build() {
        return new ExportExceptionExcelAsyncTask(mContext, mSourceFile, mSourceFileName, mExportFile, mExportFileName, mExlDate, mHeadFormat, mConnectFormat, mSheetMap, mExlHeadDate);
    }
}
