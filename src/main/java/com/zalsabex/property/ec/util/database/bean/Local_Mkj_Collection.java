/*
 * Plain data object for one row of the LOCAL__MKJ__COLLECTION table: a Long key, seven text
 * fields, a Boolean flag and a Local_update_Tag enum. Local_Mkj_CollectionDao fills it, either
 * through the full constructor when reading a new row or through the setters when refreshing an
 * existing object. Two setters, setIsCheck and setCheck, write the same flag.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.zalsabex.property.ec.util.database.type.Dao_Content;

/**
 * A door machine of the project, one row per gating code.
 */
public class Local_Mkj_Collection {

    /**
     * Null for an object not yet saved; after insert the DAO sets it to the row id SQLite
     * assigned.
     */
    private Long id;
    private String gatingCode;
    private String accountName;
    private String passWord;
    private String online;
    private String address;
    private String gatingId;
    private String version;
    /**
     * Boxed Boolean, so it has three states: null for a NULL column, otherwise true or false from
     * the stored 1 or 0.
     */
    private Boolean isCheck;
    /**
     * Stored as an integer through LocalUpdateTagConverter; a null tag leaves the column NULL.
     */
    private Dao_Content.Local_update_Tag LocalUpdateTag;

    /**
     * Argument order is the DAO's column order, _id through LOCAL_UPDATE_TAG. Seven adjacent
     * String parameters mean a swapped pair still compiles but fills the wrong fields.
     */
    public Local_Mkj_Collection(Long id, String gatingCode, String accountName, String passWord, String online, String address, String gatingId, String version, Boolean isCheck, Dao_Content.Local_update_Tag LocalUpdateTag) {
        this.id = id;
        this.gatingCode = gatingCode;
        this.accountName = accountName;
        this.passWord = passWord;
        this.online = online;
        this.address = address;
        this.gatingId = gatingId;
        this.version = version;
        this.isCheck = isCheck;
        this.LocalUpdateTag = LocalUpdateTag;
    }

    /**
     * Leaves every field null, for setter-based filling or for the DAO's in-place readEntity.
     */
    public Local_Mkj_Collection() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGatingCode() {
        return gatingCode;
    }

    public void setGatingCode(String gatingCode) {
        this.gatingCode = gatingCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGatingId() {
        return gatingId;
    }

    public void setGatingId(String gatingId) {
        this.gatingId = gatingId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }

    public Dao_Content.Local_update_Tag getLocalUpdateTag() {
        return LocalUpdateTag;
    }

    public void setLocalUpdateTag(Dao_Content.Local_update_Tag LocalUpdateTag) {
        this.LocalUpdateTag = LocalUpdateTag;
    }

    /**
     * Same effect as setIsCheck; either name writes the one isCheck field.
     */
    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
