/*
 * Opens the system share chooser for one file. On Android 7.0 and above it shares a content Uri
 * from FileProvider, and on older versions a plain file Uri. When the file is null or absent, it
 * shows an error snackbar instead.
 */
package com.zalsabex.property.util.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import com.zalsabex.property.util.show.TyjSnackBar;

import java.io.File;

/**
 * 文件分享
 *
 */

public class shareUtil {



    public static void shareFile(Context context, File file) {
        // 检查一下传入的File对象是否是空的
        if (file == null || !file.exists()) {
            // This message appears only when the home toolbar view is configured; otherwise the
            // method just returns.
            TyjSnackBar.showError("分享文件不存在");
            return;
        }
        // 创建一个Intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        Uri uri;
        // From API 24, a file Uri handed to another app is refused, so a FileProvider content Uri
        // is used here; its authority must match a provider declared in the manifest whose paths
        // cover the file.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            //对目标应用临时授权该Uri所代表的文件
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 在新任务中启动（setFlags会覆盖之前设置的标志）
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //设置分享文件的Uri

            uri = FileProvider.getUriForFile(context, "com.wp.tyj_property.activity.fileProvider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        }else {
            //设置分享文件的Uri
            uri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        //	设置分享得内容的类型
        shareIntent.setType("*/*");
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, "分享");
        context.startActivity(shareIntent);
    }





}
