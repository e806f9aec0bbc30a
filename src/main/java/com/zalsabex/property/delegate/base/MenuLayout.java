/*
 * Holds one toolbar menu setup: a layout id, a search hint, search and menu-item listeners, and
 * whether the search submit button is enabled. Values are set once in the constructor, either
 * directly or through builder(), and read back through getters. There are no setters.
 */
package com.zalsabex.property.delegate.base;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

public class MenuLayout {
    /**
     * These initial values are always replaced, because the constructor assigns every field.
     */
    private int menuLayout = 0;
    private String mQueryHint = null;
    private SearchView.OnQueryTextListener mOnQueryTextListener = null;
    private Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = null;
    /**
     * Boxed Boolean: a null from the constructor or the builder is stored as given, not turned
     * into false.
     */
    private Boolean mSubmitButtonEnabled = false;
    /**
     * 在构造器就要赋值,先决条件
     */
    public MenuLayout(int layout,String QueryHint,SearchView.OnQueryTextListener OnQueryTextListener, Toolbar.OnMenuItemClickListener mOnMenuItemClickListener,
                      Boolean submitButtonEnabled) {
        this.menuLayout =layout;
        this.mQueryHint = QueryHint;
        this.mOnQueryTextListener = OnQueryTextListener;
        this.mOnMenuItemClickListener = mOnMenuItemClickListener;
        this.mSubmitButtonEnabled = submitButtonEnabled;
    }
    /**
     * Returns a fresh builder on each call. The builder's constructor is package-private, so code
     * outside this package can only get one here.
     */
    public static MenuLayoutBuilder builder() {
        return new MenuLayoutBuilder();
    }

    public int getMenuLayout() {
        return menuLayout;
    }

    public String getQueryHint() {
        return mQueryHint;
    }

    public Boolean getSubmitButtonEnabled() {
        return mSubmitButtonEnabled;
    }

    public Toolbar.OnMenuItemClickListener getmOnMenuItemClickListener() {
        return mOnMenuItemClickListener;
    }

    public SearchView.OnQueryTextListener getOnQueryTextListener() {
        return mOnQueryTextListener;
    }
}
