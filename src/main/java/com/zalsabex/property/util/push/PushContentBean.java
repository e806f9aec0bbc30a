/*
 * A plain mutable bean for a push message: the text in contents plus two category strings,
 * paterType and childType. Each field stays null until its setter runs.
 */
package com.zalsabex.property.util.push;

/**
 * 推送中的消息内容
 *
 */

public class PushContentBean {
    private String contents;
    private String paterType;
    private String childType;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getPaterType() {
        return paterType;
    }

    public void setPaterType(String paterType) {
        this.paterType = paterType;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }
}
