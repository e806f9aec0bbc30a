/*
 * Fluent builder that collects search settings through chained setters and passes them, in a fixed
 * order, to a new SearchBean in build.
 */
package com.zalsabex.property.ec.ui.search.base;

import com.zalsabex.property.ec.util.database.type.Dao_Content;

public class SearchBeanBuilder {
    /**
     * Stays 0, equal to WMETER, when setType is never called.
     */
    private int type;
    private String code;// 点击事件传递的 baseccode
    private int level; //搜索的条目搜索的最大层级
    /**
     * Wrapper Booleans stay null if their setters are not called, and build passes that null on.
     */
    private Boolean isEvenSearch; //是否搜索二级数据
    private Dao_Content.searchType itemType;//是否有Fragment传值过来，限制将哪些item 右边箭头
    private Boolean isButton;
    private String item;

    /**
     * Values the type is compared against, as WatchPropertyAdapter does when a row is tapped.
     */
    public static int WMETER=0;
    public static int METER=1;

    /**
     * @param type 数据类型 0 水表抄表数据 1 电表抄表数据
     */
    public SearchBeanBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * @param isButton 点击的是按钮么
     */
    public SearchBeanBuilder setIsButton(boolean isButton) {
        this.isButton = isButton;
        return this;
    }

    /**
     * @param code 点击事件传递的 baseccode
     */
    public SearchBeanBuilder setCode( String code) {
        this.code = code;
        return this;
    }


    /**
     * @param itemType 是否有Fragment传值过来，限制将哪些item 右边箭头
     */
    public SearchBeanBuilder setItemType( Dao_Content.searchType itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * @param level 搜索的条目搜索的最大层级
     */
    public SearchBeanBuilder setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * @param evenSearch 是否搜索二级数据
     */
    public SearchBeanBuilder setEvenSearch(Boolean evenSearch) {
        isEvenSearch = evenSearch;
        return this;
    }

    public SearchBeanBuilder setItem(String item) {
        this.item = item;
        return this;
    }

    /**
     * Each call creates a new SearchBean from the current field values, all immutable types, so
     * later setter calls do not change a bean already built.
     */
    public final SearchBean build() {

        return new SearchBean(
                type, code, level,isEvenSearch,itemType,isButton,item
        );
    }
}
