/*
 * Collects menu settings through chained setters, each returning the same builder, then build()
 * passes them to the MenuLayout constructor in its parameter order. Fields never set keep their
 * defaults: layout 0, a null hint, null listeners and a false submit-button flag.
 */
package com.zalsabex.property.delegate.base;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

public class MenuLayoutBuilder {
    private int menuLayout = 0;
    private String mQueryHint = null;
    private SearchView.OnQueryTextListener mOnQueryTextListener = null;
    private Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = null;
    private Boolean mSubmitButtonEnabled = false;

    MenuLayoutBuilder() {
    }

    public final MenuLayoutBuilder submitButtonEnabled(Boolean submitButtonEnabled) {
        this.mSubmitButtonEnabled = submitButtonEnabled;
        return this;
    }

    /**
     * Sets the int that becomes MenuLayout.getMenuLayout().
     */
    public final MenuLayoutBuilder url(int url) {
        this.menuLayout = url;
        return this;
    }

    public final MenuLayoutBuilder queryHint(String QueryHint) {
        this.mQueryHint = QueryHint;
        return this;
    }

    /**
     * 搜索监听
     */
    public final MenuLayoutBuilder onQueryTextListener(SearchView.OnQueryTextListener OnQueryTextListener) {
        this.mOnQueryTextListener = OnQueryTextListener;
        return this;
    }


    /**
     * 监听
     */
    public final MenuLayoutBuilder onQueryTextListener(Toolbar.OnMenuItemClickListener OnMenuItemClickListener) {
        this.mOnMenuItemClickListener = OnMenuItemClickListener;
        return this;
    }


    /**
     * May be called repeatedly. Each call makes a new MenuLayout from the current values, and
     * later setter calls do not change layouts already built.
     */
    public final MenuLayout build() {
        return new MenuLayout(menuLayout, mQueryHint, mOnQueryTextListener, mOnMenuItemClickListener, mSubmitButtonEnabled);
    }
}
