/*
 * Builds jxl cell formats for exported sheets. The title format is 14-point bold Arial, centred
 * both ways; the content format is 10-point Arial, centred, with thin borders on all sides. Each
 * call returns a new WritableCellFormat, and if a setter throws, the trace is printed and the
 * partly set format is still returned.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings.exportExcel;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/**
 * 导出表格的单元格格式：标题(粗体居中)与内容(细边框居中)
 */
public class ExcelFormat {

    /**
     * Lazily created single instance, built on the first getInstance call.
     */
    private static final class Holder {
        private static final ExcelFormat INSTANCE = new ExcelFormat();
    }

    public static ExcelFormat getInstance() {
        return Holder.INSTANCE;
    }

    public WritableCellFormat getHeadFormat() {
        // A new format object on each call, so changing one caller's format does not affect cells
        // that use another.
        final WritableCellFormat format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD));
        try {
            format.setAlignment(Alignment.CENTRE);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }

    public WritableCellFormat getConnectFormat() {
        final WritableCellFormat format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10));
        try {
            format.setAlignment(Alignment.CENTRE);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            // Only content cells get borders; the title has no frame.
            format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return format;
    }
}
