/*
 * One title/value row shown inside a long-term plan task.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class PlanTaskDetailBean {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
