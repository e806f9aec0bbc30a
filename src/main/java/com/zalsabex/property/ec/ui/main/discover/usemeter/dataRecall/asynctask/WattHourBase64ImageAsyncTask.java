/*
 * Encodes one local image to Base64 in the background for WattHourImageDateUpdateTask. It then
 * passes the text to that task's uploadImage or, when encoding threw, calls updateDB as a failure
 * so the next image is still processed.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.asynctask;

import android.os.AsyncTask;

import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.util.file.BASE64_ImageUtil;
import com.zalsabex.property.util.show.TyjSnackBar;

public class WattHourBase64ImageAsyncTask extends AsyncTask<String, String, String> {
    private Local_history_task taskImage;
    private WattHourImageDateUpdateTask task;

    public WattHourBase64ImageAsyncTask(Local_history_task taskImage, WattHourImageDateUpdateTask task) {
        this.taskImage = taskImage;
        this.task = task;
    }

    @Override
    protected String doInBackground(String... strings) {
        String base64Image = "";
        try {
            base64Image = BASE64_ImageUtil.encodeBase64File(strings[0]);
        } catch (Exception e) {
            e.printStackTrace();
            TyjSnackBar.showError("文件转换失败");
            // Null is the failure signal checked in onPostExecute; an empty string from the
            // encoder would instead go on to be uploaded.
            return null;
        }
        return base64Image;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s == null) {
            // Nothing is uploaded: the image counts as a failed upload and the chain goes on.
            task.updateDB(null, taskImage);
            return;
        }
        task.uploadImage(taskImage, s);
    }
}
