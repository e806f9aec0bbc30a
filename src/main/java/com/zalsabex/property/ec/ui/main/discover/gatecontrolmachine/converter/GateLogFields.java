/*
 * Keys for gate log values: the daily open counts by method, filled by GateManagementConverter,
 * and the per-record open details, filled by LogDetailsConverter.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.converter;

public enum GateLogFields {
    CALL_COUNT,
    INVITATION_COUNT,
    LOG_DATE,
    ONE_KEY_COUNT,
    PASSWORD_COUNT,
    SCAN_COUNT,
    TOTAL_COUNT,
    OPEN_DOOR_LOG_DATE,
    OPEN_DOOR_TYPE,
    OPEN_DOOR_STATUS,
    SERIAL_NO,
    ID,
    visitBuildingFullName,
    visitBuildingId,
    GATEING_MACHINECODE,
    gatingUsername,
    gatingAddress,
    accountCode,
    companyId,
    projectId,
    openType,
    openStatus,
    openTime,
    recordTime,
    cardNumber,
    openRemark,
    faceId;
}
