/*
 * Holds one row of the MY__MKJ__COLLECTION table as a plain bean. My_Mkj_CollectionDao fills it
 * through the full constructor when reading a cursor, and reads it through the getters when
 * binding an insert or update. Apart from the numeric database id, every value is a String and is
 * stored as text without any checking. So a caller may set any field to null or to any text, and
 * it is saved exactly as given.
 */
package com.zalsabex.property.ec.util.database.bean;

/**
 * A door machine the user added to "my door machines" for a project.
 */
public class My_Mkj_Collection {

    /**
     * Primary key of the row. Left null on a new object so SQLite assigns it;
     * My_Mkj_CollectionDao.updateKeyAfterInsert then stores the new row id here.
     */
    private Long id;
    private String accountName;
    private String projectId;
    private String address;
    private String gatingCode;
    private String gatingId;
    /**
     * Kept as a string, not a boolean, and written to a TEXT column as it stands.
     */
    private String online;
    private String passWord;
    private String version;

    /**
     * Parameter order matches the column order My_Mkj_CollectionDao.readEntity reads, so a new
     * field must take the same position in both.
     */
    public My_Mkj_Collection(Long id, String accountName, String projectId, String address, String gatingCode, String gatingId, String online, String passWord, String version) {
        this.id = id;
        this.accountName = accountName;
        this.projectId = projectId;
        this.address = address;
        this.gatingCode = gatingCode;
        this.gatingId = gatingId;
        this.online = online;
        this.passWord = passWord;
        this.version = version;
    }

    /**
     * Lets a caller create an empty object and fill it through the setters before inserting it.
     */
    public My_Mkj_Collection() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGatingCode() {
        return gatingCode;
    }

    public void setGatingCode(String gatingCode) {
        this.gatingCode = gatingCode;
    }

    public String getGatingId() {
        return gatingId;
    }

    public void setGatingId(String gatingId) {
        this.gatingId = gatingId;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
