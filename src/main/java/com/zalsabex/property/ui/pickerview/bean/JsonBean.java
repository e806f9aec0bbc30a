/*
 * Holds a list of ProvincialBean under data; getData returns whatever setData last stored, or null
 * before that.
 */
package com.zalsabex.property.ui.pickerview.bean;

import java.util.List;

public class JsonBean {

    private List<ProvincialBean> data;
    public List<ProvincialBean> getData() {
        return data;
    }

    public void setData( List<ProvincialBean> data) {
        this.data = data;
    }
}
