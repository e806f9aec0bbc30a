package com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A person a work order can be handed to; the index bar groups people by the pinyin of their
 * names.
 */
public class Person extends BaseIndexPinyinBean {
    private String personId;
    private String personName;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    @Override
    public String getTarget() {
        return personName;
    }
}
