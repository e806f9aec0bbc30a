/*
 * Keys under which both vehicle converters store each record's string properties; REASON is filled
 * only for audit records.
 */
package com.zalsabex.property.ec.ui.main.discover.vehiclemanagement.converter;

public enum VehicleListFields {
    /**
     * 车辆的data参数集合
     */
    ID,
    COMPANY_ID,
    PROJECT_ID,
    INFORMANT,
    PLATE_NO,
    OWNERS,
    VEHICLE_TYPE,
    BRAND,
    MODEL,
    VIN,
    ENGINE_NO,
    REGISTER_DATE,
    ISSUE_DATE,
    COLOR,
    APPROVED_PASSENGERS_CAPACITY,
    ANNEX_PATH,
    STATUS,
    ORIGIN,
    REASON
}
