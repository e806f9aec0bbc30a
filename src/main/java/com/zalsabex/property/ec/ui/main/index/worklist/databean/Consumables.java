package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.io.Serializable;
import java.util.List;

public class Consumables {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ConsumablesBean> consumables;

        public List<ConsumablesBean> getConsumables() {
            return consumables;
        }

        public void setConsumables(List<ConsumablesBean> consumables) {
            this.consumables = consumables;
        }

        public static class ConsumablesBean implements Serializable {
            private long id;
            private String name;
            private String unit;
            private Double price;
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
