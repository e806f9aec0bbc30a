/*
 * Encodes one image file to a Base64 string on a background thread and hands the result to an
 * ImageDateUpdateTask, which uploads it and chains the next file. The same path goes in twice: as
 * the constructor's taskImage and as the execute argument.
 */
package com.zalsabex.property.util.asynctask;

import android.os.AsyncTask;

import com.zalsabex.property.util.file.BASE64_ImageUtil;
import com.zalsabex.property.util.show.TyjSnackBar;

public class Base64ImageAsyncTask extends AsyncTask<String, String, String> {

    private String taskImage;
    private ImageDateUpdateTask task;

    public Base64ImageAsyncTask(String taskImage, ImageDateUpdateTask task) {
        this.taskImage = taskImage;
        this.task = task;
    }

    @Override
    protected String doInBackground(String... params) {
        String code = "";
        try {
            code = BASE64_ImageUtil.encodeBase64File(params[0]);

        } catch (Exception ex) {
            ex.printStackTrace();
            TyjSnackBar.showError("文件转换失败");
        }
        // After a failed encoding the empty string is still passed to uploadImage, so the upload
        // chain keeps moving.
        return code;
    }

    @Override
    protected void onPostExecute(String code) {
        super.onPostExecute(code);
        task.uploadImage(taskImage, code);
    }
}
