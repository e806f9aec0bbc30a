/*
 * Copies a template file bundled in the app's assets into a target directory, creating the
 * directory first. The copy is the file that export code then writes into. Failures are only
 * logged, and the method returns normally either way.
 */
package com.zalsabex.property.ec.ui.main.personal.generalsettings.exportExcel;

import android.content.Context;

import com.zalsabex.property.util.log.TyjLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 中的表格模板复制到导出目录，导出的数据再填进这份副本
 */
public class ExcelCreator {

    /**
     * The JVM initializes Holder once, on the first getInstance call, so the single instance is
     * created lazily.
     */
    private static final class Holder {
        private static final ExcelCreator INSTANCE = new ExcelCreator();
    }

    public static ExcelCreator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * @param sourceFileName assets 中的模板文件名
     * @param exportFile     导出目录（以分隔符结尾）
     * @param exportFileName 导出文件名
     */
    public void copy(Context context, String sourceFileName, String exportFile, String exportFileName) {
        final File dir = new File(exportFile);
        // If the directory is absent and mkdirs returns false, it could not be created, and the
        // method returns before opening the asset.
        if (!dir.exists() && !dir.mkdirs()) {
            TyjLogger.d("failed to create directory " + exportFile);
            return;
        }
        // try-with-resources closes both streams even when a read or write throws. A file with the
        // same name is overwritten.
        try (InputStream in = context.getAssets().open(sourceFileName);
             OutputStream out = new FileOutputStream(new File(dir, exportFileName))) {
            // Copies in 4096-byte chunks and writes only the count actually read, so the last
            // partial chunk is not padded.
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            TyjLogger.d("copy " + sourceFileName + " failed: " + e.getMessage());
        }
    }
}
