package com.zalsabex.property.net;

import android.os.Handler;
import android.os.Looper;

import com.zalsabex.property.app.ConfigKeys;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit service once, on the configured API host with the configured interceptors.
 * Answers are handed back on the main thread.
 */
public final class RestCreator {

    private static final class ParamsHolder {
        private static final WeakHashMap<String, Object> PARAMS = new WeakHashMap<>();
    }

    public static WeakHashMap<String, Object> getParams() {
        return ParamsHolder.PARAMS;
    }

    public static RestService getRestService() {
        return RestServiceHolder.REST_SERVICE;
    }

    /**
     * A url of the form Constants.BASEURL + path goes to the current API host (the test/formal
     * switch is read on every call); any other url is used as it is.
     */
    public static String resolve(String url) {
        if (url != null && url.startsWith(Constants.BASEURL)) {
            return new HttpConstants().HTTP_URL() + url.substring(Constants.BASEURL.length());
        }
        return url;
    }

    private static final class RetrofitHolder {
        private static final String BASE_URL = Tyj.getConfiguration(ConfigKeys.API_HOST);
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OKHttpHolder.OK_HTTP_CLIENT)
                .callbackExecutor(HANDLER::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    private static final class OKHttpHolder {
        private static final int TIME_OUT = 60;
        private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();
        private static final ArrayList<Interceptor> INTERCEPTORS = Tyj.getConfiguration(ConfigKeys.INTERCEPTOR);

        private static OkHttpClient.Builder addInterceptor() {
            if (INTERCEPTORS != null && !INTERCEPTORS.isEmpty()) {
                for (Interceptor interceptor : INTERCEPTORS) {
                    BUILDER.addInterceptor(interceptor);
                }
            }
            return BUILDER;
        }

        private static final OkHttpClient OK_HTTP_CLIENT = addInterceptor()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    private static final class RestServiceHolder {
        private static final RestService REST_SERVICE =
                RetrofitHolder.RETROFIT_CLIENT.create(RestService.class);
    }
}
