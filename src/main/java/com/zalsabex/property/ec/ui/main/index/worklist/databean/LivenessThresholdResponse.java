/*
 * Models a response whose data part carries a single float threshold, wrapped in a string code and
 * a message.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class LivenessThresholdResponse {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * A primitive float, so it reads 0.0 when never set; data itself stays null until setData
         * is called.
         */
        private float threshold;

        public float getThreshold() {
            return threshold;
        }

        public void setThreshold(float threshold) {
            this.threshold = threshold;
        }
    }
}
