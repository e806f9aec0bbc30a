package com.zalsabex.property.ec.ui.main.index.worklist.databean;

public class Staffs {
    public static class DataBean {
    }
}
