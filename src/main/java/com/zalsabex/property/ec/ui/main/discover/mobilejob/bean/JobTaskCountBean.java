/*
 * A tile of the jobs home: its icon and name.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class JobTaskCountBean {
    private int iconRes;
    private String name;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
