/*
 * Models a response envelope of a string code, a message and a data part whose only content is a
 * list of consumables; each element is a ConsumablesBean, which adds no members, so it carries
 * exactly the fields of ConsumableItem.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class Consumables {
    /**
     * The code is a String, so compare it with equals rather than ==.
     */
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
        /**
         * Null until set; getConsumables returns this same list, not a copy.
         */
        private List<ConsumablesBean> consumables;

        public List<ConsumablesBean> getConsumables() {
            return consumables;
        }

        public void setConsumables(List<ConsumablesBean> consumables) {
            this.consumables = consumables;
        }

        /**
         * A consumable as the list request returns it; the newer screens take the same item as a
         * ConsumableItem.
         */
        public static class ConsumablesBean extends ConsumableData.ConsumableDataItem.ConsumableItem {
        }
    }
}
