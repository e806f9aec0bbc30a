/*
 * Turns Retrofit string responses into the app's success, error and failure callbacks. onResponse
 * parses the body as JSON for code and message, then either hands it to parsingResponse or reports
 * an error, while onFailure routes transport errors. Any callback left null falls back to this
 * class's own onError or onFailure, which show a snackbar. Both paths end by calling the request
 * listener's onRequestEnd and then onRequestFinish, which stops the loader after the configured
 * delay when a loader style was given.
 */
package com.zalsabex.property.net.callback;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.app.ConfigKeys;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ui.loader.LoaderStyle;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.show.TyjSnackBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequstCallbacks implements Callback<String> {
    private static final String TAG = "@@net";

    private static final Handler HANDLER = Tyj.getHandler();
    private final IRequert REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    private final LoaderStyle LOADER_STYLE;


    public RequstCallbacks(IRequert REQUEST, ISuccess SUCCESS, IFailure FAILURE, IError ERROR, LoaderStyle LOADER_STYLE) {
        this.REQUEST = REQUEST;
        this.SUCCESS = SUCCESS;
        this.FAILURE = FAILURE;
        this.ERROR = ERROR;
        this.LOADER_STYLE = LOADER_STYLE;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        TyjLogger.d(TAG, response.toString());
        TyjLogger.json(TAG, response.body());
        // If parsing yields null, code and message stay empty strings; a JSON body without a code
        // field gives a null code, which code + "" turns into the text "null".
        JSONObject profileJson = JSON.parseObject(response.body());
        String code = "";
        String message = "";
        if (profileJson != null) {
            code = profileJson.getString("code");
            message = profileJson.getString("message");
        }
        if (response.isSuccessful()) {
            // Only an executed call's body is parsed; otherwise nothing is reported, but the end
            // callbacks below still run.
            if (call.isExecuted()) {
                parsingResponse(response.body(), code + "", message);
            }
        } else {
            if (ERROR != null) {
                ERROR.onError(code + "", message);
            } else {
                onError(code + "", message);
            }
        }
        // Runs for every response, success or not. REQUEST.onRequestEnd is called on this
        // path too.
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
        onRequestFinish();
    }

    /**
     * 解析返回体
     */
    private void parsingResponse(String response, String code, String message) {

        // Without a success listener nothing is reported, not even the error for an unaccepted
        // code.
        if (SUCCESS != null) {
            JSONObject profileJson = JSON.parseObject(response);
            //有success字段时按success和code判断
            if (profileJson != null && profileJson.getBoolean("success") != null) {
                boolean success = profileJson.getBoolean("success");
                if ("000000".equals(code) && success) {
                    String data = profileJson.getString("data");
                    SUCCESS.onSuccess(data);
                } else {
                    if (ERROR != null) {
                        ERROR.onError(code, message);
                    } else {
                        onError(code, message);
                    }
                }

                //返回有些没有success字段只有code字段
            } else if ("000000".equals(code) || "0".equals(code)) {
                SUCCESS.onSuccess(response);
            } else if ("200000".equals(code)) {
                SUCCESS.onSuccess(response);
            }else if ("".equals(code)){
                SUCCESS.onSuccess(response);
            } else {
                //不是以上情况都有提示错误信息
                if (ERROR != null) {
                    ERROR.onError(code, message);
                } else {
                    onError(code, message);
                }
            }
        }
    }


    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A FailCallback receives the Throwable itself, while a plain IFailure only gets the
        // signal.
        if (FAILURE instanceof FailCallback) {
            ((FailCallback) FAILURE).onFail(t);
        } else if (FAILURE != null) {
            FAILURE.onFailure();
        } else {
            onFailure();
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
        onRequestFinish();
    }

    private void onRequestFinish() {
        // The configured value is unboxed to long, so it has to be stored as a Long.
        final long delayed = (long) Tyj.getConfiguration(ConfigKeys.LOADER_DELAYED);
        if (LOADER_STYLE != null) {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TyjLoader.stopLoading();
                }
            }, delayed);
        }
    }

    public void onError(String coder, String msg) {
        TyjSnackBar.showError(msg);
    }

    public void onFailure() {
        TyjSnackBar.showError("网络请求异常");
    }


}
