/*
 * Downloads a file through the shared rest service and saves it in the background. handleDownLoad
 * signals the request start and enqueues a GET with the URL and params. A successful response
 * hands its body to a SaveFileTask together with the target directory, extension and name. HTTP
 * errors go to the error listener with the status code and transport failures to the failure
 * listener, and both then signal request end; null listeners are skipped without any fallback
 * message.
 */
package com.zalsabex.property.net.download;

import android.os.AsyncTask;

import com.zalsabex.property.net.RestCreator;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.IRequert;
import com.zalsabex.property.net.callback.ISuccess;

import java.util.WeakHashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownLoadHandler {


    /**
     * Taken from RestCreator when the handler is built and sent along with the download request.
     */
    private final WeakHashMap<String, Object> PARAMS = RestCreator.getParams();
    private final String URL;
    private final IRequert REQUEST;
    private final RequestBody BODY;
    private final String DOWNLOAD_DIR;
    private final String EXTENSION;
    private final String NAME;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;

    public DownLoadHandler(String url, IRequert request, RequestBody body, String download_dir
            , String ext, String name, ISuccess success, IFailure failure, IError error) {

        this.URL = url;
        this.REQUEST = request;
        this.BODY = body;
        this.DOWNLOAD_DIR = download_dir;
        this.EXTENSION = ext;
        this.NAME = name;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
    }

    /**
     * 开启下载
     */
    public void handleDownLoad() {
        // Signalled before the call is queued. The HTTP error and failure paths below also call
        // onRequestEnd.
        if (REQUEST != null) {
            REQUEST.onRequertStart();
        }

        RestCreator.getRestService().download(URL, PARAMS).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //后台开启任务
                if (response.isSuccessful()) {
                    final ResponseBody requestBody = response.body();
                    final SaveFileTask task = new SaveFileTask(REQUEST, SUCCESS);
                    //在线程池中执行，AsyncTask默认是串行执行的
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DOWNLOAD_DIR,
                            EXTENSION, requestBody, NAME);
                    //加载结束回调
                    if (task.isCancelled()) {
                        if (REQUEST != null) {
                            REQUEST.onRequestEnd();
                        }
                    }
                } else {
                    if (ERROR != null) {
                        // The status code becomes text, so 404 gives "404", with the HTTP reason
                        // phrase as the message.
                        ERROR.onError(response.code() + "", response.message());
                    }
                    if (REQUEST != null) {
                        REQUEST.onRequestEnd();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (FAILURE != null) {
                    FAILURE.onFailure();
                }
                if (REQUEST != null) {
                    REQUEST.onRequestEnd();
                }
            }
        });
    }
}
