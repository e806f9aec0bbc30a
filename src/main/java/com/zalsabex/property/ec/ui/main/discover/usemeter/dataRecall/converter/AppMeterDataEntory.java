/*
 * Request body for the batch post of meter readings, holding the list of ModifyData entries.
 * WattHourMeterDateUpdateTask sends it with a single entry per upload.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.dataRecall.converter;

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
