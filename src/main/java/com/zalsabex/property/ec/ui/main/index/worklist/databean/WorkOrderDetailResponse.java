package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class WorkOrderDetailResponse {
    public static class WorkOrderData {
        public static class WorkOrderDetails {
            public static class FinishedOrderInfo {
            }
            public static class HandleOrderInfo {
            }
            public static class QuoteOrder {
            }
            public static class WorkOrderAction {
            }
        }
    }
}
