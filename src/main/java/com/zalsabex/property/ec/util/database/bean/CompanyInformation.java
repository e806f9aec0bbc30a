/*
 * Holds one row of COMPANY_INFORMATION plus two fields used only by a multi-type list adapter.
 * CompanyInformationDao builds it through the 19-argument constructor when reading and reads it
 * back through the getters when binding. itemType and isSelect have no column, so they are never
 * written, and a newly read entity starts with 0 and false.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A company / project the signed-in account belongs to (one row per entry of the server's list).
 */
public class CompanyInformation implements MultiItemEntity {

    /**
     * Primary key of the _id column; it stays null until
     * CompanyInformationDao.updateKeyAfterInsert writes back the rowid after an insert.
     */
    private Long id;
    private String mobile;
    private String accountId;
    private String companyCode;
    private String companyId;
    private String companyName;
    private String departmentCode;
    private String departmentId;
    private String departmentName;
    private String loginName;
    private String projectCode;
    private String projectId;
    private String projectName;
    private String roleCode;
    private String roleId;
    private String roleName;
    private String staffId;
    private String staffNumber;
    private String staffName;

    // list row type, not stored
    private int itemType;

    // picked in the list, not stored
    private boolean isSelect;

    /**
     * Argument order must match the column order 0 to 18 used by CompanyInformationDao.readEntity.
     * Every argument after id is a String, so swapping two still compiles but puts the values in
     * the wrong fields.
     */
    public CompanyInformation(Long id, String mobile, String accountId, String companyCode, String companyId, String companyName, String departmentCode, String departmentId, String departmentName, String loginName, String projectCode, String projectId, String projectName, String roleCode, String roleId, String roleName, String staffId, String staffNumber, String staffName) {
        this.id = id;
        this.mobile = mobile;
        this.accountId = accountId;
        this.companyCode = companyCode;
        this.companyId = companyId;
        this.companyName = companyName;
        this.departmentCode = departmentCode;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.loginName = loginName;
        this.projectCode = projectCode;
        this.projectId = projectId;
        this.projectName = projectName;
        this.roleCode = roleCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.staffId = staffId;
        this.staffNumber = staffNumber;
        this.staffName = staffName;
    }

    /**
     * Leaves every field null, itemType 0 and isSelect false, for callers that fill the object
     * through setters.
     */
    public CompanyInformation() {
    }

    /**
     * A null result means the row is not stored yet; CompanyInformationDao.hasKey tests exactly
     * this.
     */
    public Long getId() {
        return id;
    }

    /**
     * An id set before insert is bound as the _id instead of letting SQLite pick one, so an id
     * that already exists makes a plain insert hit the primary-key constraint.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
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

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    /**
     * The multi-item adapter reads this to choose the row layout. It is 0 unless setItemType was
     * called, since nothing is loaded for it from the database.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Kept only in memory; the in-place CompanyInformationDao.readEntity leaves it untouched, so a
     * refreshed entity keeps its selection.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    /**
     * Only changes this object; nothing is written to the database.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
