/*
 * Reads every Build_Meter stored locally for one building code from Build_Meter_Db and returns
 * that list unchanged; the empty DATA_LIST plays no part in the result.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.meterDate.converter;

import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;

import java.util.ArrayList;
import java.util.List;

public class MeterDateListConverter {


    public MeterDateListConverter() {

    }

    public List<Build_Meter> convert(String BuildingCode) {
        final List<Build_Meter> DATA_LIST = new ArrayList<>();
        List<Build_Meter> mBuildMeterList = Build_Meter_Db.getInstance().selectAll(BuildingCode);
        return mBuildMeterList;
    }
}
