/*
 * Writes row data into a copy of an Excel template off the main thread, then shares the result.
 * doInBackground copies the template to EXPORT_FILE plus EXPORT_FILE_NAME through ExcelCreator and
 * opens the copy with ZzExcelCreator. For each sheet number in SHEET_MAP it writes the sheet title
 * at cell (0,0) and the data rows from the third row down. It returns 1 on success, or 0 on an IO,
 * write or read error. onPostExecute, on the main thread, then either shares the file or shows an
 * error snackbar.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings.exportExcel;

import android.content.Context;
import android.os.AsyncTask;

import com.zalsabex.property.util.file.shareUtil;
import com.zalsabex.property.util.show.TyjSnackBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jxl.read.biff.BiffException;
import jxl.write.WritableCellFormat;
import jxl.write.WriteException;

import me.zhouzhuo.zzexcelcreator.ZzExcelCreator;

public class ExportExceptionExcelAsyncTask extends AsyncTask<String, Void, Integer> {

    private final Context CONTEXT;
    private final String SOURCE_FILE;
    private final String SOURCE_FILE_NAME;
    private final String EXPORT_FILE;
    private final String EXPORT_FILE_NAME;
    private final LinkedHashMap<Integer, ArrayList<ArrayList<String>>> EXLDATE;
    private final WritableCellFormat HEAD_FORMAT;
    private final WritableCellFormat CONNECT_FORMAT;
    private final List<Integer> SHEET_MAP;
    private final LinkedHashMap<Integer, String> EXL_HEAD_DATE;


    public ExportExceptionExcelAsyncTask(Context mContext, String mSourceFile, String mSourceFileName, String mExportFile, String mExportFileName, LinkedHashMap<Integer,ArrayList<ArrayList<String>>> mExlDate, WritableCellFormat mHeadFormat, WritableCellFormat mConnectFormat, List<Integer> mSheetMap, LinkedHashMap<Integer, String> mExlHeadDate) {
        this.CONTEXT = mContext;
        this.SOURCE_FILE = mSourceFile;
        this.SOURCE_FILE_NAME = mSourceFileName;
        this.EXPORT_FILE = mExportFile;
        this.EXPORT_FILE_NAME = mExportFileName;
        this.EXLDATE = mExlDate;
        this.HEAD_FORMAT = mHeadFormat;
        this.CONNECT_FORMAT = mConnectFormat;
        this.SHEET_MAP=mSheetMap;
        this.EXL_HEAD_DATE=mExlHeadDate;
    }

    /**
     * The only entry point to the package-private builder from outside this package.
     */
    public static ExportExcelAsyncTaskBuilder builder() {
        return new ExportExcelAsyncTaskBuilder();
    }

    @Override
    protected Integer doInBackground(String... strings) {
        int result = 0;
        ExcelCreator.getInstance().copy(CONTEXT, SOURCE_FILE_NAME, EXPORT_FILE, EXPORT_FILE_NAME);
        // The path is a plain concatenation, so EXPORT_FILE must end with a separator; for example
        // "/sdcard/out/" plus "a.xls".
        File file = new File(EXPORT_FILE + EXPORT_FILE_NAME);
        ZzExcelCreator mZzExcelCreator = null;
        try {
            mZzExcelCreator = ZzExcelCreator.getInstance().openExcel(file);
            for (Integer key : SHEET_MAP) {
                mZzExcelCreator.openSheet(key);
                // A sheet number with no title entry passes null as the content here.
                mZzExcelCreator.fillContent(0, 0, EXL_HEAD_DATE.get(key), HEAD_FORMAT);
                // Every sheet number in SHEET_MAP needs an entry in EXLDATE; a missing one yields
                // null, and size() then throws a NullPointerException, which the catch does not
                // cover.
                ArrayList<ArrayList<String>> mExlDates = EXLDATE.get(key);
                for (int i = 0; i < mExlDates.size(); i++) {
                    ArrayList<String> exlDate = mExlDates.get(i);
                    for (int j = 0; j < exlDate.size(); j++) {
                        // j is the column and i + 2 the row, so list row 0 lands on sheet row 2
                        // and row 1 is not written; for example i = 3, j = 1 gives fillContent(1,
                        // 5, ...).
                        mZzExcelCreator.fillContent(j, i + 2, exlDate.get(j), CONNECT_FORMAT);
                    }
                }
            }
            // The field is cleared before close, so if close throws, the catch block does not try
            // to close it a second time.
            ZzExcelCreator openedCreator = mZzExcelCreator;
            mZzExcelCreator = null;
            openedCreator.close();
            result = 1;
        } catch (IOException | WriteException | BiffException e) {
            result = 0;
            e.printStackTrace();
            if (mZzExcelCreator != null) {
                try {
                    mZzExcelCreator.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // The result is unboxed and compared with 1, the value doInBackground returns only after a
        // successful close.
        if (integer == 1) {
            // Shares the same path that doInBackground wrote.
            shareUtil.shareFile(CONTEXT, new File(EXPORT_FILE + EXPORT_FILE_NAME));
        } else {
            TyjSnackBar.showError("导出失败");
        }
    }


}
