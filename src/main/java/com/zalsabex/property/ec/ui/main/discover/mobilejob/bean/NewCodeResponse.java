/*
 * A scanned code in the form {"params":{"newCode":...}}.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * params is null when never set, so calling getParams().getNewCode() directly throws
 * NullPointerException in that case. Check each level first.
 */
public class NewCodeResponse {
    private Params params;

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params {
        /**
         * newCode is null until set, even when params itself is present.
         */
        private String newCode;

        public String getNewCode() {
            return newCode;
        }

        public void setNewCode(String newCode) {
            this.newCode = newCode;
        }

    }
}
