/*
 * Mutable data holder for one LOCAL_WORK_ORDER row. Local_work_orderDao fills it through the
 * four-argument constructor when it reads a row, and through the setters when it refreshes an
 * existing instance.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * A work order handled on this device in the current month.
 */
public class Local_work_order {

    /**
     * Null until the row is inserted. The DAO then writes the SQLite row id back here.
     */
    private Long id;
    private String orderCode;
    /**
     * Month and year are kept as free text, and nothing in this class checks their format.
     */
    private String month;
    private String year;

    public Local_work_order(Long id, String orderCode, String month, String year) {
        this.id = id;
        this.orderCode = orderCode;
        this.month = month;
        this.year = year;
    }

    public Local_work_order() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
