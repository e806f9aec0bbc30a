package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class FinishOrderParam {
    public static class FinishOrderDetail {
        public static class BaojiaOrder {
        }
        public static class ProcessOrder {
        }
        public static class WanchengOrder {
        }
    }
}
