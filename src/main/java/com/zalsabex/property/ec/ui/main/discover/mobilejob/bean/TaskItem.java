/*
 * One count tile of a statistics page.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class TaskItem {
    /**
     * The count is text and is kept as given; nothing here parses it, so a non-numeric value is
     * stored unchanged.
     */
    private String count;
    private String title;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
