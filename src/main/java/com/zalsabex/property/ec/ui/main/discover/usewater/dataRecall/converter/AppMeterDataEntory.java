/*
 * Request body for the batch add-and-modify meter data upload; WaterDateUpdateTask puts a single
 * ModifyData in each request.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.dataRecall.converter;

import java.util.ArrayList;

public class AppMeterDataEntory {
    public ArrayList<ModifyData> appMeterDataEntory;

    public ArrayList<ModifyData> getAppMeterDataEntory() {
        return appMeterDataEntory;
    }

    public void setAppMeterDataEntory(ArrayList<ModifyData> appMeterDataEntory) {
        this.appMeterDataEntory = appMeterDataEntory;
    }
}
