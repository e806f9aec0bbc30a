/*
 * Chooses which of the five file-id fields an upload result is written to;
 * CompanyRegisterHandle.fileUpload switches on these constants.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister.bean;

public enum  UploadPictureKey {
    /**
     * 公司logo
     */
    LOGO_FILE_ID,
    /**
     * 营业执照
     */
    BIZ_SALE_LICENSE_FILE_ID,
    /**
     * 机构编码
     */
    ORG_CODE_FILE_ID,

    /**
     * 税务证明
     */
    TAX_LICENSE_FILE_ID,
    /**
     * 物业资质
     */
    PROPERTY_CERT_FILE_ID
}
