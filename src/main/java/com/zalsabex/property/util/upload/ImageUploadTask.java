package com.zalsabex.property.util.upload;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loading.LoadingDialog;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.IGlobalCallback;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.file.BASE64_ImageUtil;
import com.zalsabex.property.util.upload.bean.ImageUploadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the images one after another (Base64, to the file upload address) and then runs the
 * callback registered under the given type with a JSON array of the uploaded file ids, e.g.
 * ["12","13"]. Images that fail are left out; when none was uploaded the callback gets null.
 * With showLoading the loading dialog is shown at the start and left for the caller to stop.
 */
public class ImageUploadTask extends AsyncTask<Void, Void, List<String>> {

    private final Fragment FRAGMENT;
    private final List<ImageUploadInfo> IMAGES;
    private final Object TYPE;
    private final boolean SHOW_LOADING;
    private final List<Object> RESULTS = new ArrayList<>();
    private List<String> mCodes = null;
    private int mIndex = 0;

    public ImageUploadTask(Fragment fragment, List<ImageUploadInfo> images, Object type, boolean showLoading) {
        this.FRAGMENT = fragment;
        this.IMAGES = images;
        this.TYPE = type;
        this.SHOW_LOADING = showLoading;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        final Context context = FRAGMENT.getContext();
        if (SHOW_LOADING && context != null) {
            LoadingDialog.showLoading(context);
        }
    }

    /**
     * Encodes every image; one that cannot be read gets null and is skipped.
     */
    @Override
    protected List<String> doInBackground(Void... voids) {
        final List<String> codes = new ArrayList<>();
        for (ImageUploadInfo image : IMAGES) {
            String code = null;
            try {
                code = BASE64_ImageUtil.encodeBase64File(image.getImgPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            codes.add(code);
        }
        return codes;
    }

    @Override
    protected void onPostExecute(List<String> codes) {
        super.onPostExecute(codes);
        mCodes = codes;
        mIndex = 0;
        upload();
    }

    private void upload() {
        if (mIndex >= IMAGES.size()) {
            finish();
            return;
        }
        final String code = mCodes.get(mIndex);
        if (code == null) {
            next();
            return;
        }
        RestClient.builder()
                .params("uploadFile", code)
                .params("imgCreateDateTime", IMAGES.get(mIndex).getImgCreateDateTime())
                .url(Constants.FILE_UPLOADFILE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (!ObjectUtils.isEmpty(response)) {
                            // The answer comes whole, or as its data part alone (see RequstCallbacks).
                            final JSONObject body = JSON.parseObject(response);
                            final JSONObject data = body.containsKey("data") ? body.getJSONObject("data") : body;
                            if (data != null && !ObjectUtils.isEmpty(data.getString("fileId"))) {
                                RESULTS.add(result(data));
                            }
                        }
                        next();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String code, String msg) {
                        next();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        next();
                    }
                })
                .build()
                .post();
    }

    private void next() {
        mIndex++;
        upload();
    }

    /**
     * What the callback gets for one uploaded image: here its file id.
     */
    protected Object result(JSONObject data) {
        return data.getString("fileId");
    }

    /**
     * Runs when every image has been tried, before the callback.
     */
    protected void onFinish() {
    }

    @SuppressWarnings("unchecked")
    private void finish() {
        onFinish();
        final IGlobalCallback<String> callback = CallbackManager.getInstance().getCallback(TYPE);
        if (callback != null) {
            callback.executeCallback(RESULTS.isEmpty() ? null : JSON.toJSONString(RESULTS));
        }
    }
}
