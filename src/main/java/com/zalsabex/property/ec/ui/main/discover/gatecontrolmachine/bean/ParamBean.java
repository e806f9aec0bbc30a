/*
 * Carries the single value string placed under a message body's param. It has no setter, so the
 * value is fixed once the constructor or Builder creates it.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean;

public class ParamBean {
    /**
     * value : xxxxxdxxxx.tar.gz
     */

    private String value;

    public String getValue() {
        return value;
    }

    public ParamBean(String value) {
        this.value = value;
    }

    public static class Builder {
        private String value;

        public ParamBean build() {
            return new ParamBean(value);
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
