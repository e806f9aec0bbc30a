package com.zalsabex.property.ec.ui.main.discover.visitor.bean;

/**
 * The visitor code scanned from an invitation: {"number":"..."}.
 */
public class ArrangeNoBean {

    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
