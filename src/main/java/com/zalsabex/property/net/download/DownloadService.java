/*
 * Retrofit service that fetches a file from a full URL given per call, streaming the body instead
 * of loading it into memory.
 */
package com.zalsabex.property.net.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> downloadWithDynamicUrl(@Url String fileUrl);
}
