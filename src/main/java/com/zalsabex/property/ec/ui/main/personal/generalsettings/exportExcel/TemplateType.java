/*
 * Holds the file name of an .xls template as a constant.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings.exportExcel;

public class TemplateType {
    public static final String EXPORT_EXCEPTION = "Template1.xls";//导出的异常表格模板
}
