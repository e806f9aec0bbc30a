/*
 * Request kinds the network layer distinguishes, including POST and PUT variants.
 */
package com.zalsabex.property.net;

/**
 * 请求的类型
 */

public enum HttpMethod {
    GET,
    POST,
    POST_RAM,
    POST_HEADER,
    POST_IMAGE,
    PUT,
    PUT_RAM,
    DELETE,
    UPLOAD
}
