/*
 * A material of a maintenance guide: name, price, number and total.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * All four values are Strings, so price, number and total come back as given, and nothing checks
 * that total equals price times number. Any arithmetic needs parsing first, which throws on null
 * or non-numeric text.
 */
public class MaintenanceMaterialBean {
    private String script;
    private String price;
    private String number;
    private String total;

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
