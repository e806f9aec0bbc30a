/*
 * Holds one stored search entry: the text entered, which search screen it belongs to, the phone
 * and account it was made under, and a time string. SearchDao maps each field to a column of the
 * SEARCH table and fills instances through the six-argument constructor or the setters. As a
 * MultiItemEntity it reports a fixed item type, so a list adapter can show every entry with the
 * search-history layout.
 */
package com.zalsabex.property.ec.util.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ui.recycler.ItemType;

/**
 * A search text the user entered, per search screen and account.
 */
public class Search implements MultiItemEntity {

    /**
     * Null until SearchDao inserts the row, which then writes the generated row id back here.
     */
    private Long id;
    private String record;
    /**
     * Kept as the enum in memory; SearchDao stores it in the table as an integer.
     */
    private Dao_Content.searchType searchType;
    private String phone;
    private String accountId;
    private String time;

    public Search(Long id, String record, Dao_Content.searchType searchType, String phone, String accountId, String time) {
        this.id = id;
        this.record = record;
        this.searchType = searchType;
        this.phone = phone;
        this.accountId = accountId;
        this.time = time;
    }

    public Search() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public Dao_Content.searchType getSearchType() {
        return searchType;
    }

    public void setSearchType(Dao_Content.searchType searchType) {
        this.searchType = searchType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        // The same constant for every instance, so all entries share one view type whatever their
        // searchType.
        return ItemType.ITEM_SEARCH_HISTORY_LIST;
    }
}
