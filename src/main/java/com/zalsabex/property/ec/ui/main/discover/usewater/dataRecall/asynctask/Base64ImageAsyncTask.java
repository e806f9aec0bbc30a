package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.asynctask;

import android.os.AsyncTask;

import com.zalsabex.property.ec.util.database.bean.Local_history_task;
import com.zalsabex.property.util.file.BASE64_ImageUtil;
import com.zalsabex.property.util.show.TyjSnackBar;

/**
 * Encodes one image file to Base64 off the main thread, then hands the record and the encoded text
 * back to the ImageDateUpdateTask that started it, which sends the upload.
 */
public class Base64ImageAsyncTask extends AsyncTask<String, String, String> {

    /**
     * 镜像多线程
     * 这里继承的是AsyncTask
     *
     * doInBackground(Params…)后台执行,比较耗时的操作都可以放在这里
     * onPostExecute(Result)相当于Handler 处理UI的方式,在这里面可以使用在doInBackground 得到的结果处理操作UI
     * Params 参数的类型。
     * Progress 后台任务的执行进度的类型。
     * Result 后台执行任务最终返回的结果的类型。
     */
    private Local_history_task taskImage ;
    private ImageDateUpdateTask task ;

    public Base64ImageAsyncTask(Local_history_task taskImage , ImageDateUpdateTask task) {
        this.taskImage = taskImage;
        this.task = task;
    }

    @Override
    protected String doInBackground(String... strings) {
        /*
         * 参数
           String... params 小数点效果，在函数里面相当于String[] params
         */
        String code = "";
        // If encoding throws, null is returned and nothing is uploaded; the owning task then
        // counts the image as a failed upload and moves on to the next one.
        try {
            code = BASE64_ImageUtil.encodeBase64File(strings[0]);
        } catch (Exception e) {
            e.printStackTrace();
            TyjSnackBar.showError("文件转换失败");
            return null;
        }
        return code;
    }

    @Override
    protected void onPostExecute(String code) {
        super.onPostExecute(code);
        // Runs on the main thread; this call is what keeps the upload chain going.
        if (code == null) {
            task.updateDB(null, taskImage);
            return;
        }
        task.uploadImage(taskImage,code);
    }

}
