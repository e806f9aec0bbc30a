/*
 * Lists 38 keys, each the prefix tS_ joined to a field name of ParentMeterBean. The enum is
 * package-private, so it is usable only inside this package. Its constant order differs from the
 * parcel order (oldCode before outCode, type after them), so these ordinals do not match parcel
 * positions.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean;

enum ParentMeterKey {
    tS_meterClient,
    tS_buildingCode,
    tS_buildingName,
    tS_meterBuilding,
    tS_houseCode,
    tS_meterClientCode,
    tS_id,
    tS_meterName,
    tS_meterDescribe,
    tS_state,
    tS_level,
    tS_minMeterReading,
    tS_maxMeterReading,
    tS_initMeterReading,
    tS_rate,
    tS_parentTableCode,
    tS_meterCode,
    tS_meterSize,
    tS_natureOfUse,
    tS_isCharging,
    tS_isPublic,
    tS_isCheck,
    tS_isShare,
    tS_readingMeter,
    tS_oldCode,
    tS_outCode,
    tS_type,
    tS_groupCode,
    tS_groupName,
    tS_operator,
    tS_brand,
    tS_specificationModel,
    tS_initialPeak,
    tS_initialValleyValue,
    tS_initialLevel,
    tS_maximumFlatValue,
    tS_maximumValleyValue,
    tS_maxPeakValue
}
