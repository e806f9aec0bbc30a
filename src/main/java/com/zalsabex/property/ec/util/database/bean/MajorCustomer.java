/*
 * Data holder for a MAJOR_CUSTOMER row that also feeds the index bar list through
 * BaseIndexPinyinBean. Text fields pass through plain accessors. Two Dao_Content enums hold the
 * push and update state, and MajorCustomerDao turns them into integers through converters when it
 * stores a row.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.zalsabex.property.ec.util.database.type.Dao_Content;

/**
 * A key customer of the project; the list shows it and the index bar files it by getTarget, its name.
 */
public class MajorCustomer extends BaseIndexPinyinBean {

    /**
     * Text primary key of the table. It is never generated, so it must be set before the record is
     * inserted.
     */
    private String id;
    private String name;
    private String header;
    private String phone;
    private String accoutCode;
    private String attr;
    private String remark;
    private String custType;
    /**
     * Only setTarget and the constructor write this field; getTarget does not read it.
     */
    private String target;
    /**
     * isPush and updateTag are stored as integers through IsPushConverter and UpdateTagConverter.
     * A null value stays NULL in the table.
     */
    private Dao_Content.IsPush isPush;
    private Dao_Content.update_Tag updateTag;

    public MajorCustomer(String id, String name, String header, String phone, String accoutCode, String attr, String remark, String custType, String target, Dao_Content.IsPush isPush, Dao_Content.update_Tag updateTag) {
        this.id = id;
        this.name = name;
        this.header = header;
        this.phone = phone;
        this.accoutCode = accoutCode;
        this.attr = attr;
        this.remark = remark;
        this.custType = custType;
        this.target = target;
        this.isPush = isPush;
        this.updateTag = updateTag;
    }

    public MajorCustomer() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccoutCode() {
        return accoutCode;
    }

    public void setAccoutCode(String accoutCode) {
        this.accoutCode = accoutCode;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    /**
     * Returns name, so the index bar groups by name, and MajorCustomerDao writes the name, not the
     * target field, into the TARGET column.
     */
    @Override
    public String getTarget() {
        return name;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Dao_Content.IsPush getIsPush() {
        return isPush;
    }

    public void setIsPush(Dao_Content.IsPush isPush) {
        this.isPush = isPush;
    }

    public Dao_Content.update_Tag getUpdateTag() {
        return updateTag;
    }

    public void setUpdateTag(Dao_Content.update_Tag updateTag) {
        this.updateTag = updateTag;
    }
}
