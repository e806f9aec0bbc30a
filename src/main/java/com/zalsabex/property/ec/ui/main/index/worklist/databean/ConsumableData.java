/*
 * Exists to carry one serializable consumable item, two classes deep, with an id, name, unit,
 * price, amount and a selection flag; the two outer classes have no fields or methods of their own
 * and serve only as the naming path to the item.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.io.Serializable;

public class ConsumableData {
    public static class ConsumableDataItem {
        /**
         * Because this class implements Serializable and its fields are primitives, Strings and a
         * Double, subclasses such as Consumables.DataBean.ConsumablesBean are serializable as
         * well.
         */
        public static class ConsumableItem implements Serializable {
            private long id;
            private String name;
            private String unit;
            /**
             * Boxed, so it stays null when never set; unboxing that null throws
             * NullPointerException.
             */
            private Double price;
            /**
             * A plain int, so an item starts with amount 0 and selected false rather than with any
             * null.
             */
            private int amount;
            private boolean selected;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
