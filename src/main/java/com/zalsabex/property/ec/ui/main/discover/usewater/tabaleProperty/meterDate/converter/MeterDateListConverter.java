/*
 * Loads the stored meters for one building code from the local Build_Meter_Db and returns the list
 * that selectAll gives back.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.meterDate.converter;

import com.zalsabex.property.ec.util.database.bean.Build_Meter;
import com.zalsabex.property.ec.util.database.db.Build_Meter_Db;

import java.util.ArrayList;
import java.util.List;

public class MeterDateListConverter {

    public List<Build_Meter> convert(String BuildingCode) {

        final List<Build_Meter> Build_Meters = new ArrayList<>();
        return Build_Meter_Db.getInstance().selectAll(BuildingCode);
    }
}
