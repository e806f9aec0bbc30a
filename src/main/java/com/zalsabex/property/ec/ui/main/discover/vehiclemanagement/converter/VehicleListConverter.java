/*
 * Builds recycler rows for the vehicle list from the JSON text held by the DataConverter base.
 * convert parses that text, walks the top-level "data" array, and copies eighteen string
 * properties of each element into a MultipleItemEntity tagged LIST_ITEM_VEHICLE, using
 * VehicleListFields constants as keys. Rows go into the inherited ENTITIES list, which is
 * returned.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * @file 车辆管理list
 */

public class VehicleListConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // The rows are read from the "data" key of the parsed top-level object.
        final JSONObject mObject = JSON.parseObject(getJsonData());
        final JSONArray dataArray = mObject.getJSONArray("data");
        // A missing "data" key or an empty array both count as empty here, so no rows are added
        // and ENTITIES is returned as it was.
        if (!ObjectUtils.isEmpty(dataArray)) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                // Absent properties come back from getString as null, so an incomplete record
                // still produces a row with null in those fields.
                final JSONObject data = dataArray.getJSONObject(i);
                final String id = data.getString("id");
                final String companyId = data.getString("companyId");
                final String projectId = data.getString("projectId");
                final String informant = data.getString("informant");
                final String plateNo = data.getString("plateNo");
                final String vehicleType = data.getString("vehicleType");
                final String owners = data.getString("owners");
                final String brand = data.getString("brand");
                final String model = data.getString("model");
                final String vin = data.getString("vin");
                final String engineNo = data.getString("engineNo");
                final String registerDate = data.getString("registerDate");
                final String issueDate = data.getString("issueDate");
                final String color = data.getString("color");
                final String approvedPassengersCapacity = data.getString("approvedPassengersCapacity");
                final String status = data.getString("status");
                final String origin = data.getString("origin");
                final String annexPath = data.getString("annexPath");

                // REASON is not set for these rows, so reading that key from a vehicle row finds
                // no value; the audit record converter is the one that fills it.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.LIST_ITEM_VEHICLE)
                        .setField(VehicleListFields.ID, id)
                        .setField(VehicleListFields.COMPANY_ID, companyId)
                        .setField(VehicleListFields.PROJECT_ID, projectId)
                        .setField(VehicleListFields.INFORMANT, informant)
                        .setField(VehicleListFields.PLATE_NO, plateNo)
                        .setField(VehicleListFields.OWNERS, owners)
                        .setField(VehicleListFields.VEHICLE_TYPE, vehicleType)
                        .setField(VehicleListFields.BRAND, brand)
                        .setField(VehicleListFields.MODEL, model)
                        .setField(VehicleListFields.VIN, vin)
                        .setField(VehicleListFields.ENGINE_NO, engineNo)
                        .setField(VehicleListFields.REGISTER_DATE, registerDate)
                        .setField(VehicleListFields.ISSUE_DATE, issueDate)
                        .setField(VehicleListFields.COLOR, color)
                        .setField(VehicleListFields.APPROVED_PASSENGERS_CAPACITY, approvedPassengersCapacity)
                        .setField(VehicleListFields.ANNEX_PATH, annexPath)
                        .setField(VehicleListFields.STATUS, status)
                        .setField(VehicleListFields.ORIGIN, origin)
                        .build();
                // Rows are appended without clearing ENTITIES first, so calling convert twice on
                // one instance leaves the earlier rows in the list.
                ENTITIES.add(entity);
            }
        }
        // The returned list is the shared ENTITIES object.
        return ENTITIES;
    }
}
