/*
 * OkHttp interceptor that renews an expired token and resends the request once. Non-GET responses
 * with status 200 are checked for code 100001 or 100002. On those codes it logs in again through a
 * separate client, stores the new token in TOKEN and in preferences, re-signs the JSON body and
 * resends the request. If the login fails, the body is rewritten with code 99999.
 */
package com.zalsabex.property.net.Interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.net.Interceptor.bean.Login;
import com.zalsabex.property.net.header.Request_Header;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.HttpConstants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.log.TyjLogger;
import com.zalsabex.property.util.storage.TyjPreference;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 添加token
 */

public class TokenInterceptor extends BaseInterceptor {
    private static final String TAG = "TokenInterceptor";
    public static String TOKEN = "";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();


        // 不需要修改Body的请求
        Response response;
        RequestBody requestBody = request.body();

        // GET requests pass through untouched; their responses are never checked for an expired
        // token.
        if ("GET".equals(request.method())) {
            response = chain.proceed(request);
        } else {
            response = chain.proceed(request);

            MediaType mediaType = response.body().contentType();
            // string() consumes the body, so every branch below returns a response built with a
            // new body; the content type is saved first for that.
            String content = response.body().string();
            String verification;
            //请求成功 过滤请求
            if (response.code() == 200 && content.length() > 0) {
                // Null means a new token was obtained and the request must be resent; otherwise
                // the content, possibly rewritten, goes back to the caller.
                verification = isResponse(content);
                if (verification != null) {
                    // 组装新的 Response
                    response = response.newBuilder()
                            .body(ResponseBody.create(mediaType, verification))
                            .build();

                } else {
                    // token已刷新，重新签名后再次请求
                    if (requestBody != null) {
                        MediaType contentType = requestBody.contentType();
                        String body = bodyToString(request);

                        JSONObject jsonObject = parseJsonObject(body);
                        // If the body cannot be parsed, the request is resent with its old token
                        // and sign.
                        if (jsonObject != null) {
                            // The original data field is signed again together with the new token
                            // and a fresh timestamp, since the signature covers all three.
                            String data = jsonObject.getString("data");
                            String timestamp = String.valueOf(new Date().getTime());

                            jsonObject.put("token", TOKEN);
                            jsonObject.put("timestamp", timestamp);
                            jsonObject.put("sign", getSign(TOKEN, data, timestamp));

                            RequestBody newRequestbody = RequestBody.create(requestBody.contentType(), jsonObject.toString());
                            request = request.newBuilder().method(request.method(), newRequestbody).build();
                        }
                    } else {
                        // With no body there is nothing to re-sign, so the same request is sent
                        // again.
                        request = request.newBuilder().build();
                    }
                    // The resent response is returned as it comes, without a second token check,
                    // so a request is resent at most once here.
                    response = chain.proceed(request);
                }
            } else {
                // 组装新的 Response
                response = response.newBuilder()
                        .body(ResponseBody.create(mediaType, content))
                        .build();
            }
        }

        return response;
    }

    /**
     * 验证返回的code，token已刷新时返回null
     */
    private String isResponse(String t) {
        String errBean = t;
        // Example: a body with code 100001 triggers a login; if that returns null, the body
        // becomes the same JSON with code 99999 and message 网络异常.
        if (isTokenExpired(t)) {
            if (SignIn() == null) {
                JSONObject profileJson = JSON.parseObject(t);
                profileJson.put("code", "99999");
                profileJson.put("message", "网络异常");

                errBean = profileJson.toString();
            } else {
                errBean = null;
            }
        }

        return errBean;
    }

    /**
     * 保持同步
     */
    private synchronized String SignIn() {
        // Synchronized on this interceptor instance, so concurrent renewals through it run one
        // after another; each caller still performs its own login.
        return getNewToken();
    }

    /**
     * 根据返回的code判断Token是否过期
     */
    private boolean isTokenExpired(String res) {
        boolean tokenInvalid = false;
        if (!ObjectUtils.isEmpty(res)) {
            JSONObject jsonObject = JSON.parseObject(res);
            String errorCode = jsonObject.getString("code");
            if (ObjectUtils.equals("100001", errorCode) || ObjectUtils.equals("100002", errorCode)) {
                tokenInvalid = true;
            }
        }

        return tokenInvalid;
    }

    /**
     * 获取新的Token
     */
    private String getNewToken() {
        // Logs in with the phone number and MD5 password saved in preferences; an IOException from
        // the call is printed and yields null.
        String token = null;
        Login login = new Login();
        login.setMobile(TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name()));
        login.setPassword(TyjPreference.getCustomAppProfile(TyjPreferenceKey.pwdMD5.name()));
        login.setSourceType("android");
        try {
            token = okPost(Constants.LOGIN, login);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 获取token
     */
    public String okPost(String url, Login json) throws IOException {
        String URL = "";
        TyjLogger.d("@@ 获取新的token开始-----------------------------");
        // A fresh client with no interceptors, so the login request does not pass back through
        // this one; reads time out after 5 seconds.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        String r_url = RefactoringURL(url);
        Request request = new Request.Builder()
                .url(r_url)
                .post(setHeader(json))
                .build();
        Response response = client.newCall(request).execute();

        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            TyjLogger.d("@@ 获取新的token开始-----------------------------");
            response.body().close();

            JSONObject jsonObject = JSON.parseObject(responseBody);
            String code = jsonObject.getString("code");

            // Only code 000000 counts as a successful login; the token is read from the nested
            // data object.
            if (ObjectUtils.equals("000000", code)) {
                String data = jsonObject.getString("data");
                JSONObject j = JSON.parseObject(data);
                String token = j.getString("token");
                URL = TOKEN = token;

                TyjPreference.addCustomAppProfile(TyjPreferenceKey.token.name(), token);
            } else {
                // Null here makes isResponse rewrite the response as code 99999. If the HTTP
                // status itself fails, URL keeps its initial value, which is not null.
                URL = null;
            }
        } else {
            response.close();
        }
        return URL;
    }


    /**
     * 封装Head
     */
    private RequestBody setHeader(Login mEntityParams) {
        String timestamp = String.valueOf(new Date().getTime());

        String data = JSON.toJSONString(mEntityParams);
        String token = TyjPreference.getCustomAppProfile(TyjPreferenceKey.token.name());
        String sign = getSign(token, data, timestamp);

        Request_Header<Login> request_header = new Request_Header.Builder<Login>()
                .setData(mEntityParams)
                .setSign(sign)
                .setTimestamp(String.valueOf(timestamp))
                .setToken(token)
                .build();

        String param = JSON.toJSONString(request_header);

        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
    }


    /**
     * 加密的规则
     *
     * @param data 加密的data
     */
    public String getSign(String token, String data) {
        String timestamp = String.valueOf(new Date().getTime());
        // Signs data&timestamp&token plus a fixed suffix as an upper-cased MD5; the timestamp is
        // made here and is not returned to the caller.
        String originStr = data + "&" + timestamp + "&" + token + "<SIGN_SALT>";
        String targetStr = Decodeutils.MD5encode(originStr).toUpperCase();
        return targetStr;
    }

    /**
     * 加密的规则
     *
     * @param data      加密的data
     * @param timestamp 时间戳
     */
    public String getSign(String token, String data, String timestamp) {

        // Same scheme with the caller's timestamp: data D, timestamp T and token K sign "D&T&K"
        // followed by the suffix.
        String originStr = data + "&" + timestamp + "&" + token + "<SIGN_SALT>";
        String targetStr = Decodeutils.MD5encode(originStr).toUpperCase();
        return targetStr;
    }

    private String bodyToString(final Request request) {
        try {
            // Reads the body of a copy through an Okio buffer as UTF-8; on IOException a fixed
            // message is returned in place of the body.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

    private JSONObject parseJsonObject(String body) {
        try {
            return JSON.parseObject(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * url处理
     */
    private String RefactoringURL(String url) {
        // Keeps the text after the first "@", or the whole url when there is none, since indexOf
        // gives -1. It prefixes the host from HttpConstants when the url contains BASEURL or
        // COMMUNICATION_HTTP_URL; any other url is used as given.
        int i = url.indexOf("@");
        String str = url.substring(i + 1);
        String banso_url;
        if (url.contains(Constants.BASEURL)) {
            banso_url = new HttpConstants().HTTP_URL() + str;
        } else if (url.contains(Constants.COMMUNICATION_HTTP_URL)) {
            banso_url = new HttpConstants().HTTP_COMMUNICATION_URL() + str;
        } else {
            banso_url = url;
        }

        return banso_url;
    }

}
