/*
 * Looks up image data for a list of file ids one at a time and passes the results to the
 * IMAGES_GET_DATE global callback. onPreExecute resets the state and shows the loader,
 * doInBackground adopts the caller's list, and onPostExecute requests the first id. Each reply,
 * whether it succeeds or fails, goes to setDate. setDate counts the reply and then either requests
 * the next id or, after the last one, stops the loader and sends the collected beans as a JSON
 * array.
 */
package com.zalsabex.property.util.asynctask;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.asynctask.bean.ImageBean;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.log.TyjLogger;

import java.util.ArrayList;
import java.util.List;

public class ImageDateGetTask extends AsyncTask<String, String, Integer> {
    private TyjDelegate DELEGATE;
    private List<String> list;
    private List<String> imageList = new ArrayList<>();
    private List<ImageBean> DateList = new ArrayList<>();
    private int imageCount = 0;
    private String code;

    public ImageDateGetTask(TyjDelegate DELEGATE, List<String> list) {
        this.DELEGATE = DELEGATE;
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        imageList.clear();
        DateList.clear();
        imageCount = 0;
        TyjLoader.showLoading(DELEGATE.getContext());
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Takes the caller's list object itself rather than a copy, replacing the list that
        // onPreExecute cleared.
        imageList = list;
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // A null or empty list only stops the loader, and the callback never fires.
        if (ObjectUtils.isEmpty(imageList)) {
            TyjLoader.stopLoading();
        } else {
            if (imageList.size() > 0) {
                getImage(imageList.get(imageCount));
            } else {
                TyjLoader.stopLoading();
            }
        }
    }

    /**
     * Posts the id as fileId. Error and failure both pass null to setDate, so the count still
     * advances and one bad id does not stall the chain.
     */
    public void getImage(String taskImage) {
        RestClient.builder()
                .params("fileId", taskImage)
                .url(Constants.GITFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        setDate(response, taskImage);
                    }
                }).error(new IError() {
            @Override
            public void onError(String coder, String msg) {
                setDate(null, taskImage);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                setDate(null, taskImage);
            }
        }).build().post();
    }

    public void setDate(String result, String taskImage) {
        TyjLogger.d("@@ response" + result);
        TyjLogger.d("@@ imageCount" + imageCount);
        // The count is raised before parsing, so every reply moves the index forward whether or
        // not it yields a bean.
        imageCount++;
        // A bean is kept only when the reply has a data object with a non-empty imgUrl, so the
        // result can hold fewer entries than there are ids.
        if (!ObjectUtils.isEmpty(result)) {
            JSONObject object = JSON.parseObject(result);
            String dataStr = object.getString("data");
            if (!ObjectUtils.isEmpty(dataStr)) {
                JSONObject dataObj = JSON.parseObject(dataStr);
                String url = dataObj.getString("imgUrl");
                String fileId = dataObj.getString("fileId");
                if (!ObjectUtils.isEmpty(url)) {
                    ImageBean data = new ImageBean();
                    data.setFileId(fileId);
                    data.setImgUrl(url);
                    DateList.add(data);
                }
            }
        }

        // 全部获取完毕后回调，否则继续获取下一张
        if (imageCount >= imageList.size()) {
            TyjLoader.stopLoading();
            IGlobalCallback<String> callback = CallbackManager
                    .getInstance()
                    .getCallback(CallbackType.IMAGES_GET_DATE);
            if (callback != null) {
                callback.executeCallback(JSON.toJSONString(DateList));
            }
        } else {
            getImage(imageList.get(imageCount));
        }
    }
}
