/*
 * One cell of a reported-photo grid: type 1 is a photo at url, type 0 the "no photo" cell.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.databean;

public class ImageItemBean {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
