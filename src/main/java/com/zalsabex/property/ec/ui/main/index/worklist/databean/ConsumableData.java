package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class ConsumableData {
    public static class ConsumableDataItem {
        public static class ConsumableItem {
        }
    }
}
