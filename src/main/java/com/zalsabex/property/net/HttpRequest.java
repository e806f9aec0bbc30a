package com.zalsabex.property.net;

/**
 * Requests of the newer screens: the same builder and answer handling as RestClient.
 */
public final class HttpRequest {

    public static RestClientBuilder builder() {
        return RestClient.builder();
    }
}
