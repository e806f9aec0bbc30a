/*
 * Builds recycler rows for the audit record list from the JSON text held by the DataConverter
 * base. convert parses that text, walks the top-level "data" array, and copies nineteen string
 * properties of each element into a MultipleItemEntity tagged LIST_ITEM_AUDIT_RECORD, keyed by
 * VehicleListFields constants. Each row is appended to the inherited ENTITIES list, which is also
 * what the method returns.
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
 * @file 车辆管理--审核记录list
 */

public class AuditRecordConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // The full response is parsed again on every call, and the rows are expected under the
        // "data" key of the top-level object.
        final JSONObject mObject = JSON.parseObject(getJsonData());
        final JSONArray dataArray = mObject.getJSONArray("data");
        // ObjectUtils.isEmpty is true both for a missing "data" key (null) and for an empty array,
        // so either case adds no rows and returns ENTITIES unchanged.
        if (!ObjectUtils.isEmpty(dataArray)){
            final int size = dataArray.size();
            for (int i = 0;i<size;i++){
                // fastjson getString returns null for an absent key, so a record missing a
                // property still yields a row, with a null value under that field.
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
                final String vin= data.getString("vin");
                final String engineNo = data.getString("engineNo");
                final String registerDate= data.getString("registerDate");
                final String issueDate = data.getString("issueDate");
                final String color = data.getString("color");
                final String approvedPassengersCapacity = data.getString("approvedPassengersCapacity");
                final String status = data.getString("status");
                final String origin = data.getString("origin");
                final String reason = data.getString("reason");
                final String annexPath = data.getString("annexPath");

                // These rows fill the same keys as VehicleListConverter plus REASON; the item type
                // LIST_ITEM_AUDIT_RECORD is what tells them apart from the plain vehicle rows.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ItemType.LIST_ITEM_AUDIT_RECORD)
                        .setField(VehicleListFields.ID,id)
                        .setField(VehicleListFields.COMPANY_ID,companyId)
                        .setField(VehicleListFields.PROJECT_ID,projectId)
                        .setField(VehicleListFields.INFORMANT,informant)
                        .setField(VehicleListFields.PLATE_NO,plateNo)
                        .setField(VehicleListFields.OWNERS,owners)
                        .setField(VehicleListFields.VEHICLE_TYPE,vehicleType)
                        .setField(VehicleListFields.BRAND,brand)
                        .setField(VehicleListFields.MODEL,model)
                        .setField(VehicleListFields.VIN,vin)
                        .setField(VehicleListFields.ENGINE_NO,engineNo)
                        .setField(VehicleListFields.REGISTER_DATE,registerDate)
                        .setField(VehicleListFields.ISSUE_DATE,issueDate)
                        .setField(VehicleListFields.COLOR,color)
                        .setField(VehicleListFields.APPROVED_PASSENGERS_CAPACITY,approvedPassengersCapacity)
                        .setField(VehicleListFields.ANNEX_PATH,annexPath)
                        .setField(VehicleListFields.STATUS,status)
                        .setField(VehicleListFields.ORIGIN,origin)
                        .setField(VehicleListFields.REASON,reason)
                        .build();
                // Rows are appended and convert never clears ENTITIES, so rows left from an
                // earlier call on the same instance stay in front of the new ones.
                ENTITIES.add(entity);
            }
        }
        // The caller receives the shared ENTITIES list itself rather than a copy built for this
        // call.
        return ENTITIES;
    }
}
