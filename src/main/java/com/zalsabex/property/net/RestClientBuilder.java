package com.zalsabex.property.net;

import android.content.Context;

import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.FailCallback;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.IRequert;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.loader.LoaderStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects one RestClient request. params(key, value) adds a field; params(object) sends that
 * object as the data instead of the fields.
 */
public final class RestClientBuilder {

    private final Map<String, Object> PARAMS = new HashMap<>();
    private String mUrl = null;
    private Object mData = null;
    private IRequert mIRequest = null;
    private ISuccess mISuccess = null;
    private IFailure mIFailure = null;
    private IError mIError = null;
    private Context mContext = null;
    private LoaderStyle mLoaderStyle = null;
    private String mDownloadDir = null;
    private String mName = null;

    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public final RestClientBuilder params(String key, Object value) {
        PARAMS.put(key, value);
        return this;
    }

    public final RestClientBuilder params(Object data) {
        this.mData = data;
        return this;
    }

    public final RestClientBuilder onRequest(IRequert iRequest) {
        this.mIRequest = iRequest;
        return this;
    }

    public final RestClientBuilder success(ISuccess iSuccess) {
        this.mISuccess = iSuccess;
        return this;
    }

    public final RestClientBuilder failure(IFailure iFailure) {
        this.mIFailure = iFailure;
        return this;
    }

    public final RestClientBuilder fail(FailCallback failCallback) {
        this.mIFailure = failCallback;
        return this;
    }

    public final RestClientBuilder error(IError iError) {
        this.mIError = iError;
        return this;
    }

    /**
     * A context shows the loader while the request runs; null shows none.
     */
    public final RestClientBuilder loader(Context context) {
        this.mContext = context;
        this.mLoaderStyle = context == null ? null : LoaderStyle.BallClipRotatePulseIndicator;
        return this;
    }

    public final RestClientBuilder downloadDir(String dir) {
        this.mDownloadDir = dir;
        return this;
    }

    public final RestClientBuilder name(String name) {
        this.mName = name;
        return this;
    }

    public final RestClient build() {
        return new RestClient(mUrl, PARAMS, mData, mIRequest, mISuccess, mIFailure, mIError,
                mLoaderStyle, mContext, mDownloadDir, mName);
    }
}
