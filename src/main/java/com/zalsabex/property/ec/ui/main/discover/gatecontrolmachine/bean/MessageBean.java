/*
 * Holds one addressed gate machine message: a numeric id, to and from strings, and a BodyBean. Its
 * Builder turns a command and a value into the nested BodyBean and ParamBean.
 * Base_mkjManage.Builder uses it to fill its single message entry.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean;

/**
 * 门口机：组
 */

public class MessageBean {

    /**
     * Stays 0 when the builder's setId is never called.
     */
    private int id;
    private String to;
    private String from;
    private BodyBean body;

    public int getId() {
        return id;
    }
    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public BodyBean getBody() {
        return body;
    }

    public MessageBean(int id, String to, String from, BodyBean body) {
        this.id = id;
        this.to = to;
        this.from = from;
        this.body = body;
    }

    public static class Builder {
        private int id;
        private String to;
        private String from;
        private BodyBean body;

        public MessageBean build() {
            return new MessageBean(id, to, from, body);
        }


        public Builder setId(int id) {
            this.id = id;
            return this;
        }


        public Builder setTo(String to) {
            this.to = to;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }


        /**
         * Builds the whole body at once from the command and the value; calling it again replaces
         * the earlier body.
         */
        public Builder setBody(String cmd, String value) {
            BodyBean bodyBean = new BodyBean.Builder().setCmd(cmd)
                    .setValue(value)
                    .build();
            setBody(bodyBean);
            return this;
        }

        /**
         * Private overload, so outside code passes strings and never a ready BodyBean.
         */
        private void setBody(BodyBean body) {
            this.body = body;
        }
    }
}
