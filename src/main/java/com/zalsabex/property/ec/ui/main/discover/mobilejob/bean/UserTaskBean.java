/*
 * A member of an ad-hoc task with the tasks that clash with it.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

/**
 * Joins one member, known by code and name, with a task name and the list of ConflictTaskBean
 * entries that clash for that member.
 */
public class UserTaskBean {
    private String userCode;
    private String userName;
    private String taskName;
    /**
     * Null until set and kept by reference. Both an empty list and a null list are possible, so
     * callers should test for both before showing conflicts.
     */
    private List<ConflictJobBean.DataBean.ConflictTaskBean> conflictTaskBeanList;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public List<ConflictJobBean.DataBean.ConflictTaskBean> getConflictTaskBeanList() {
        return conflictTaskBeanList;
    }

    public void setConflictTaskBeanList(List<ConflictJobBean.DataBean.ConflictTaskBean> conflictTaskBeanList) {
        this.conflictTaskBeanList = conflictTaskBeanList;
    }

}
