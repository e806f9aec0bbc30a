package com.zalsabex.property.ui.search;

/**
 * A person in charge of a task: name and phone number.
 */
public class SuperviseItem {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
