/*
 * Holds one company registration record as plain mutable fields, with no validation or logic. Most
 * values come in pairs: a current value and an Audit counterpart that, per the field comments,
 * holds the version awaiting review, so a submitted change is kept apart from the value in effect.
 * orgCodeFileId is the only file field without an Audit partner. Objects are built either all at
 * once through the 20-argument constructor or empty and then filled through setters.
 */
package com.zalsabex.property.ec.util.database.bean;

public class CompanyRegister {

    /**
     * A boxed Long so it can be null before a key is assigned; only the constructor and setId set
     * it.
     */
    private Long id;
    /**
     * Free-form status string; nothing in this class restricts or checks its values.
     */
    private String status;
    /**
     * Kept apart from id: id is a Long, while companyId is a String, and nothing here derives one
     * from the other.
     */
    private String companyId;
    private String companyName;           //公司名称
    /**
     * Pending-review copy of companyName; nothing in this class moves it into companyName.
     */
    private String companyNameAudit;      //公司名称待审核
    private String companyLocation;       //公司地址
    private String companyLocationAudit;  //公司地址待审核
    private String companyAddress;        //公司详细地址
    private String companyAddressAudit;   //公司详细地址待审核
    private String bizRegistryLicenseNum; //营业执照编号
    private String bizRegistryLicenseNumAudit; //营业执照编号待审核
    /**
     * The FileId fields hold string identifiers rather than file contents. The logo identifier and
     * its pending-review copy follow the same pairing as the text fields.
     */
    private String logoFileId;                  //公司logo
    private String logoFileIdAudit;             //待审核
    private String bizSaleLicenseFileId;         //营业执照
    private String bizSaleLicenseFileIdAudit;    //营业执照待审核
    /**
     * Organization-code file identifier, the one file field with no Audit counterpart.
     */
    private String orgCodeFileId;                //组织代码
    /**
     * The tax licence fields and the property certificate fields below carry no inline comments,
     * but they follow the same value and Audit pattern.
     */
    private String taxLicenseFileId;
    private String taxLicenseFileIdAudit;
    private String propertyCertFileId;
    private String propertyCertFileIdAudit;
    /**
     * Arguments are assigned in declaration order, and every parameter after id is a String, so
     * swapping two arguments still compiles. For example, passing companyName and companyNameAudit
     * the other way round exchanges the current and pending values.
     */
    public CompanyRegister(Long id, String status, String companyId,
            String companyName, String companyNameAudit, String companyLocation,
            String companyLocationAudit, String companyAddress,
            String companyAddressAudit, String bizRegistryLicenseNum,
            String bizRegistryLicenseNumAudit, String logoFileId,
            String logoFileIdAudit, String bizSaleLicenseFileId,
            String bizSaleLicenseFileIdAudit, String orgCodeFileId,
            String taxLicenseFileId, String taxLicenseFileIdAudit,
            String propertyCertFileId, String propertyCertFileIdAudit) {
        this.id = id;
        this.status = status;
        this.companyId = companyId;
        this.companyName = companyName;
        this.companyNameAudit = companyNameAudit;
        this.companyLocation = companyLocation;
        this.companyLocationAudit = companyLocationAudit;
        this.companyAddress = companyAddress;
        this.companyAddressAudit = companyAddressAudit;
        this.bizRegistryLicenseNum = bizRegistryLicenseNum;
        this.bizRegistryLicenseNumAudit = bizRegistryLicenseNumAudit;
        this.logoFileId = logoFileId;
        this.logoFileIdAudit = logoFileIdAudit;
        this.bizSaleLicenseFileId = bizSaleLicenseFileId;
        this.bizSaleLicenseFileIdAudit = bizSaleLicenseFileIdAudit;
        this.orgCodeFileId = orgCodeFileId;
        this.taxLicenseFileId = taxLicenseFileId;
        this.taxLicenseFileIdAudit = taxLicenseFileIdAudit;
        this.propertyCertFileId = propertyCertFileId;
        this.propertyCertFileIdAudit = propertyCertFileIdAudit;
    }

    /**
     * Leaves every field null, including id, for callers that fill the object through setters.
     */
    public CompanyRegister() {

    }

    /**
     * The getters and setters below read and write the fields directly, with no copying, null
     * checks or side effects, so setting an Audit field never changes its paired field.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNameAudit() {
        return companyNameAudit;
    }

    public void setCompanyNameAudit(String companyNameAudit) {
        this.companyNameAudit = companyNameAudit;
    }

    public String getCompanyLocation() {
        return companyLocation;
    }

    public void setCompanyLocation(String companyLocation) {
        this.companyLocation = companyLocation;
    }

    public String getCompanyLocationAudit() {
        return companyLocationAudit;
    }

    public void setCompanyLocationAudit(String companyLocationAudit) {
        this.companyLocationAudit = companyLocationAudit;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyAddressAudit() {
        return companyAddressAudit;
    }

    public void setCompanyAddressAudit(String companyAddressAudit) {
        this.companyAddressAudit = companyAddressAudit;
    }

    public String getBizRegistryLicenseNum() {
        return bizRegistryLicenseNum;
    }

    public void setBizRegistryLicenseNum(String bizRegistryLicenseNum) {
        this.bizRegistryLicenseNum = bizRegistryLicenseNum;
    }

    public String getBizRegistryLicenseNumAudit() {
        return bizRegistryLicenseNumAudit;
    }

    public void setBizRegistryLicenseNumAudit(String bizRegistryLicenseNumAudit) {
        this.bizRegistryLicenseNumAudit = bizRegistryLicenseNumAudit;
    }

    public String getLogoFileId() {
        return logoFileId;
    }

    public void setLogoFileId(String logoFileId) {
        this.logoFileId = logoFileId;
    }

    public String getLogoFileIdAudit() {
        return logoFileIdAudit;
    }

    public void setLogoFileIdAudit(String logoFileIdAudit) {
        this.logoFileIdAudit = logoFileIdAudit;
    }

    public String getBizSaleLicenseFileId() {
        return bizSaleLicenseFileId;
    }

    public void setBizSaleLicenseFileId(String bizSaleLicenseFileId) {
        this.bizSaleLicenseFileId = bizSaleLicenseFileId;
    }

    public String getBizSaleLicenseFileIdAudit() {
        return bizSaleLicenseFileIdAudit;
    }

    public void setBizSaleLicenseFileIdAudit(String bizSaleLicenseFileIdAudit) {
        this.bizSaleLicenseFileIdAudit = bizSaleLicenseFileIdAudit;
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

    public String getTaxLicenseFileIdAudit() {
        return taxLicenseFileIdAudit;
    }

    public void setTaxLicenseFileIdAudit(String taxLicenseFileIdAudit) {
        this.taxLicenseFileIdAudit = taxLicenseFileIdAudit;
    }

    public String getPropertyCertFileId() {
        return propertyCertFileId;
    }

    public void setPropertyCertFileId(String propertyCertFileId) {
        this.propertyCertFileId = propertyCertFileId;
    }

    public String getPropertyCertFileIdAudit() {
        return propertyCertFileIdAudit;
    }

    public void setPropertyCertFileIdAudit(String propertyCertFileIdAudit) {
        this.propertyCertFileIdAudit = propertyCertFileIdAudit;
    }
}
