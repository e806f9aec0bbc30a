/*
 * The server's verdict on a sign.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class SignResultResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * result is a primitive boolean, so a missing value reads as false; a null data must be
     * checked before isResult is called.
     */
    public static class Data {
        private boolean result;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

    }
}
