/*
 * A plain mutable bean holding the fields of a request to add a project. Each field has one getter
 * and one setter, with no checks or conversion. Every value is a String except annex, a list of
 * Strings. money and the four time fields are therefore kept as text exactly as set. Any field
 * never set stays null.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class AddProjectRequest {
    private String companyId;
    private String projectCode;
    private String projectName;
    /**
     * workOrderProjectName and workOrderProjectTypeId are kept apart from projectName and
     * projectCode. Setting one pair does not fill the other.
     */
    private String workOrderProjectName;
    private String workOrderProjectTypeId;
    /**
     * The amount is kept as text. This class enforces no numeric format, sign or scale.
     */
    private String money;
    private String fundSourceTypeId;
    /**
     * handlerName and handlerId are set independently, and nothing here keeps them matching.
     */
    private String handlerName;
    /**
     * beginTime and endTime form one pair, dealStartTime and dealEndTime another. Each is stored
     * as given, with no format or start-before-end check.
     */
    private String beginTime;
    private String endTime;
    private String goalAchieved;
    private String content;
    private String dealStartTime;
    private String dealEndTime;
    /**
     * Held by reference. The setter stores the caller's list and the getter returns that same
     * list, so later edits to it appear here. It is null until set.
     */
    private List<String> annex;
    private String handlerId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getWorkOrderProjectName() {
        return workOrderProjectName;
    }

    public void setWorkOrderProjectName(String workOrderProjectName) {
        this.workOrderProjectName = workOrderProjectName;
    }

    public String getWorkOrderProjectTypeId() {
        return workOrderProjectTypeId;
    }

    public void setWorkOrderProjectTypeId(String workOrderProjectTypeId) {
        this.workOrderProjectTypeId = workOrderProjectTypeId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFundSourceTypeId() {
        return fundSourceTypeId;
    }

    public void setFundSourceTypeId(String fundSourceTypeId) {
        this.fundSourceTypeId = fundSourceTypeId;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGoalAchieved() {
        return goalAchieved;
    }

    public void setGoalAchieved(String goalAchieved) {
        this.goalAchieved = goalAchieved;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDealStartTime() {
        return dealStartTime;
    }

    public void setDealStartTime(String dealStartTime) {
        this.dealStartTime = dealStartTime;
    }

    public String getDealEndTime() {
        return dealEndTime;
    }

    public void setDealEndTime(String dealEndTime) {
        this.dealEndTime = dealEndTime;
    }

    public List<String> getAnnex() {
        return annex;
    }

    /**
     * Stores the list itself, not a copy. Passing null clears the annex.
     */
    public void setAnnex(List<String> annex) {
        this.annex = annex;
    }

    public String getHandlerId() {
        return handlerId;
    }

    /**
     * Stored as given, even if it does not match handlerName.
     */
    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }
}
