/*
 * Holds the body of one gate machine message, a command name and its ParamBean. Its Builder turns
 * a plain value string into the ParamBean, so callers never build one themselves.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean;

/**
 * 门口机：体
 */

public class BodyBean {
    /**
     * cmd : remote_update
     * param : {"value":"xxxxxdxxxx.tar.gz"}
     */

    private String cmd;
    private ParamBean param;

    public String getCmd() {
        return cmd;
    }

    public ParamBean getParam() {
        return param;
    }

    public BodyBean(String cmd, ParamBean param) {
        this.cmd = cmd;
        this.param = param;
    }

    public static class Builder {

        private String cmd;
        private ParamBean param;

        public Builder setCmd(String cmd) {
            this.cmd = cmd;
            return this;
        }

        public BodyBean build() {
            return new BodyBean(cmd, param);
        }


        /**
         * Creates a ParamBean even when value is null, so param is set whenever this is called; if
         * it is never called, build() passes a null param.
         */
        public Builder setValue(String value) {
            ParamBean paramBean = new ParamBean.Builder()
                    .setValue(value)
                    .build();
            setParam(paramBean);
            return this;
        }

        /**
         * Private, so param can only be set through setValue.
         */
        private void setParam(ParamBean param) {
            this.param = param;
        }
    }
}
