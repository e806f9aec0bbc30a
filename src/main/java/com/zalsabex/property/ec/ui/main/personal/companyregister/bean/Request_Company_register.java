/*
 * Plain data bean for a company registration request: ten String fields, each with a getter and
 * setter that store and return the value unchanged, plus a toString that prints every field.
 * Nothing is validated or defaulted, so each field is null until set. The five ...FileId fields
 * match by name the five UploadPictureKey constants, one per uploaded image.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister.bean;

public class Request_Company_register {

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 公司所在地
     */
    private String companyLocation;

    /**
     *公司地址
     */
    private String companyAddress;

    /**
     * 营业执照编号
     */
    private String bizRegistryLicenseNum;

    /**
     * 企业头像
     */
    private String logoFileId;

    /**
     *  营业执照上传
     */
    private String bizSaleLicenseFileId;

    /**
     * 机构代码上传
     */
    private String orgCodeFileId;

    /**
     * 税务登记证件上传
     */
    private String taxLicenseFileId;

    /**
     *物业资质文件
     */
    private String propertyCertFileId;

    /**
     * 账号姓名
     */
    private String accountName;


    /**
     * None of the accessors below check their input, so null or an empty string is stored and
     * returned as is.
     */
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLocation() {
        return companyLocation;
    }
    public void setCompanyLocation(String companyLocation) {
        this.companyLocation = companyLocation;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }
    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getBizRegistryLicenseNum() {
        return bizRegistryLicenseNum;
    }
    public void setBizRegistryLicenseNum(String bizRegistryLicenseNum) {
        this.bizRegistryLicenseNum = bizRegistryLicenseNum;
    }

    /**
     * The five ...FileId values are identifiers, not image data. In CompanyRegisterHandle, ids
     * with these names are read from the fileId entry of an upload response.
     */
    public String getLogoFileId() {
        return logoFileId;
    }
    public void setLogoFileId(String logoFileId) {
        this.logoFileId = logoFileId;
    }

    public String getBizSaleLicenseFileId() {
        return bizSaleLicenseFileId;
    }
    public void setBizSaleLicenseFileId(String bizSaleLicenseFileId) {
        this.bizSaleLicenseFileId = bizSaleLicenseFileId;
    }

    public String getOrgCodeFileId() {
        return orgCodeFileId;
    }
    public void setOrgCodeFileId(String orgCodeFileId) {
        this.orgCodeFileId = orgCodeFileId;
    }

    public String getTaxLicenseFileId() {
        return taxLicenseFileId;
    }
    public void setTaxLicenseFileId(String taxLicenseFileId) {
        this.taxLicenseFileId = taxLicenseFileId;
    }

    public String getPropertyCertFileId() {
        return propertyCertFileId;
    }
    public void setPropertyCertFileId(String propertyCertFileId) {
        this.propertyCertFileId = propertyCertFileId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so an unset field prints as the text null inside the
        // quotes, e.g. companyName='null'. That output cannot be told apart from a field that
        // holds the word null.
        return "Request_Company_register{" +
                "companyName='" + companyName + '\'' +
                ", companyLocation='" + companyLocation + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", bizRegistryLicenseNum='" + bizRegistryLicenseNum + '\'' +
                ", logoFileId='" + logoFileId + '\'' +
                ", bizSaleLicenseFileId='" + bizSaleLicenseFileId + '\'' +
                ", orgCodeFileId='" + orgCodeFileId + '\'' +
                ", taxLicenseFileId='" + taxLicenseFileId + '\'' +
                ", propertyCertFileId='" + propertyCertFileId + '\'' +
                ", accountName='" + accountName + '\'' +
                '}';
    }
}
