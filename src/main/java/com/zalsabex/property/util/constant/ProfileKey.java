package com.zalsabex.property.util.constant;

/**
 * Keys of the profile entries the newer screens read; they are stored under these names, as
 * TyjPreferenceKey's are.
 */
public enum ProfileKey {
    Company_Id,
    HEAD_PORTRAIT_IMAGE,
    Project_Code,
    Project_Name,
    RegId,
    Staff_Name,
    accountId,
    departmentCode,
    departmentName,
    livenessThreshold,
    phoneNumber,
    staffId,
    staffNumber
}
