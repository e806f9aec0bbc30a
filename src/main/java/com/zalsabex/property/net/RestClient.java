/*
 * Holds the settings of one request in final fields filled by RestClientBuilder and sends them as
 * a POST through RestCreator's service. The payload is the data object if one was given, otherwise
 * the parameter map. post sends it as plain JSON; postHeader first wraps it with the token,
 * timestamp and signature. Both fire the start callback, may show a loader, and pass the answer to
 * RequstCallbacks. downLoad uses the same URL and callbacks to fetch a file.
 */
package com.zalsabex.property.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zalsabex.property.net.Interceptor.TokenInterceptor;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.IRequert;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.net.callback.RequstCallbacks;
import com.zalsabex.property.net.download.DownLoadHandler;
import com.zalsabex.property.net.header.Request_Header;
import com.zalsabex.property.ui.loader.LoaderStyle;
import com.zalsabex.property.ui.loader.TyjLoader;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * One request of the older screens: post sends the parameters (or the data object) as JSON,
 * postHeader sends them in the signed Request_Header envelope; the answer goes through
 * RequstCallbacks.
 */
public final class RestClient {

    /**
     * Every request body is sent as JSON in UTF-8.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");

    private final String URL;
    private final Map<String, Object> PARAMS;
    private final Object DATA;
    private final IRequert REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    private final LoaderStyle LOADER_STYLE;
    private final Context CONTEXT;
    private final String DOWNLOAD_DIR;
    private final String NAME;

    /**
     * Package-private, so instances come from RestClientBuilder.
     */
    RestClient(String url, Map<String, Object> params, Object data, IRequert request,
               ISuccess success, IFailure failure, IError error, LoaderStyle loaderStyle,
               Context context, String downloadDir, String name) {
        this.URL = url;
        this.PARAMS = params;
        this.DATA = data;
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
        this.LOADER_STYLE = loaderStyle;
        this.CONTEXT = context;
        this.DOWNLOAD_DIR = downloadDir;
        this.NAME = name;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    private Object getData() {
        // A data object takes precedence over the parameter map. With neither, null is what gets
        // serialised.
        return DATA != null ? DATA : PARAMS;
    }

    private void request(RequestBody body, boolean showLoading) {
        // The start callback fires before the loader appears and before the call is queued.
        if (REQUEST != null) {
            REQUEST.onRequertStart();
        }
        if (showLoading && LOADER_STYLE != null) {
            TyjLoader.showLoading(CONTEXT, LOADER_STYLE);
        }
        // enqueue runs the call asynchronously, so post returns before any answer arrives.
        final Call<String> call = RestCreator.getRestService().postRaw(RestCreator.resolve(URL), body);
        // The loader style is passed on only when this request showed the loader; otherwise it is
        // null.
        call.enqueue(new RequstCallbacks(REQUEST, SUCCESS, FAILURE, ERROR, showLoading ? LOADER_STYLE : null));
    }

    public final void post() {
        post(true);
    }

    /**
     * showLoading false keeps the loader hidden even when the builder was given a context.
     */
    public final void post(boolean showLoading) {
        request(RequestBody.create(JSON_TYPE, JSON.toJSONString(getData())), showLoading);
    }

    public final void postHeader() {
        postHeader(true);
    }

    public final void postHeader(boolean showLoading) {
        request(RequestBody.create(JSON_TYPE, signedBody(getData())), showLoading);
    }

    /**
     * The envelope of a request: data, token, timestamp and the signature the token
     * interceptor also uses.
     */
    static String signedBody(Object data) {
        // The same timestamp string goes into both the signature and the envelope, so the two
        // match.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String token = TyjPreference.getCustomAppProfile(TyjPreferenceKey.token.name());
        // The signature covers the token, the JSON of the data alone, and the timestamp. The data
        // is serialised again below as part of the envelope.
        final String sign = new TokenInterceptor().getSign(token, JSON.toJSONString(data), timestamp);
        return JSON.toJSONString(new Request_Header.Builder<>()
                .setData(data)
                .setToken(token)
                .setTimestamp(timestamp)
                .setSign(sign)
                .build());
    }

    public final void downLoad() {
        // Nulls fill the two arguments this client holds no values for.
        new DownLoadHandler(RestCreator.resolve(URL), REQUEST, null, DOWNLOAD_DIR, null, NAME,
                SUCCESS, FAILURE, ERROR).handleDownLoad();
    }
}
