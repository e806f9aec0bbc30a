/*
 * A scanned code in the form {"params":{"code":...}}.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Nesting mirrors the params object: reading the code means getParams().getCode(), and getParams
 * returns null when params was never set, so check it first.
 */
public class CodeParamsResponse {
    private Params params;

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

    }
}
