/*
 * Builds the JSON text of one gate machine command. Builder collects id, to, from, cmd and value,
 * and build() nests them as a ParamBean inside a BodyBean inside one MessageBean. It then wraps
 * that message in a one-element list and serializes the result with fastjson. Setters may be
 * called in any order, because only build() reads them.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 门口机指令
 */

public class Base_mkjManage {

    /**
     * Serialized as the "message" array through getMessage; when created by Builder it always
     * holds exactly one entry.
     */
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public Base_mkjManage(List<MessageBean> message) {
        this.message = message;
    }

    public static class Builder {
        private int id;
        private String to;
        private String from;
        private String cmd;
        private String value;
        private List<MessageBean> message;

        /**
         * Each call makes a new list and entity, so one Builder can be reused. An unset id stays 0
         * and unset strings stay null, and fastjson by default leaves null fields out. For
         * example, id 5 with cmd "restart" and no value gives one message with id 5 and a body
         * holding cmd and an empty param object.
         */
        public String build() {
            List<MessageBean> message = new ArrayList<>();

            MessageBean messageBean = new MessageBean.Builder()
                    .setTo(to)
                    .setId(id)
                    .setFrom(from)
                    .setBody(cmd, value)
                    .build();
            message.add(messageBean);
            Base_mkjManage entity = new Base_mkjManage(message);

            // fastjson reads the beans' getters, so the output keys are message, id, to, from,
            // body, cmd, param and value.
            String entityToStr = JSON.toJSONString(entity);
            return entityToStr;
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

        public Builder setCmd(String cmd) {
            this.cmd = cmd;
            return this;
        }


        public Builder setValue(String value) {
            this.value = value;
            return this;
        }


    }
}
