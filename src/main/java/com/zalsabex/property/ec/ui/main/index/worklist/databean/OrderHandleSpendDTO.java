/*
 * Describes one material spent while handling an order: order id, material id and name, unit, unit
 * price, amount, stock, product name, handling type, total charge and an out-of-stock marker. It
 * is serializable, and every value is stored and returned as given.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderHandleSpendDTO implements Serializable {
    private Long orderId;
    private String materialId;
    private String materialName;
    private String unit;
    /**
     * The price is a nullable Double while totalCharge is a BigDecimal, and nothing here
     * multiplies price by amount, so a price of 2.5 with an amount of 4 leaves totalCharge unset
     * unless a caller sets it to 10.
     */
    private Double price;
    private int amount;
    /**
     * A boxed Integer, so unlike amount it can be null; unboxing it then throws
     * NullPointerException.
     */
    private Integer stock;
    private String productName;
    /**
     * A plain int that defaults to 0; the class gives no fixed set of values for it.
     */
    private int handleType;
    private BigDecimal totalCharge;
    /**
     * A String, not a boolean, so test its contents rather than its truth; the class fixes no
     * values for it.
     */
    private String outOfStock;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public BigDecimal getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(BigDecimal totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(String outOfStock) {
        this.outOfStock = outOfStock;
    }
}
