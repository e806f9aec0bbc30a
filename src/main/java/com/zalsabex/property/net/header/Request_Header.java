package com.zalsabex.property.net.header;

/**
 * The signed envelope a request body is sent in: the data, the token, the time it was signed and
 * the signature over the three.
 */
public class Request_Header<T> {

    private T data;
    private String token;
    private String timestamp;
    private String sign;

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public static class Builder<T> {
        private final Request_Header<T> header = new Request_Header<>();

        public Builder<T> setData(T data) {
            header.data = data;
            return this;
        }

        public Builder<T> setToken(String token) {
            header.token = token;
            return this;
        }

        public Builder<T> setTimestamp(String timestamp) {
            header.timestamp = timestamp;
            return this;
        }

        public Builder<T> setSign(String sign) {
            header.sign = sign;
            return this;
        }

        public Request_Header<T> build() {
            return header;
        }
    }
}
