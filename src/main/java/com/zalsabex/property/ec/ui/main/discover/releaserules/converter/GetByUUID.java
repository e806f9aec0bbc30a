/*
 * Request body with a Tag string and a nested params object carrying an ID and a UUID, whose
 * getters return defaults instead of null.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules.converter;

public class GetByUUID {

    private String Tag;
    private ParamsBean params;

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public ParamsBean getParams() {
        // A null params yields a fresh ParamsBean on each call that is not stored, so values set
        // on it are lost until setParams is called.
        return params == null ? new ParamsBean() : params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {

        private String ID;
        private String UUID;

        public String getID() {
            return ID == null ? "" : ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUUID() {
            return UUID == null ? "" : UUID;
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }
    }
}
