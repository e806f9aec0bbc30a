package com.zalsabex.property.util.push;

/**
 * Outer form of a push payload; content, when present, holds the PushContentBean as JSON text.
 */
public class PushBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
