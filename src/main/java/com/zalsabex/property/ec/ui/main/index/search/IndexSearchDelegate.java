/*
 * A search screen whose title bar holds a SearchView from menu_search_view. The SearchView opens
 * already expanded with a hint, and its hint and query text are drawn in white.
 */
package com.zalsabex.property.ec.ui.main.index.search;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;

public class IndexSearchDelegate extends TyjDelegate {
    private SearchView mSearchView;
    private SearchView.SearchAutoComplete mSearchAutoComplete;

    @Override
    public Object setLayout() {
        return R.layout.delegate_index_search;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("搜索").setTitleLeft();
    }

    @Override
    public void onBackPressListener() {

    }

    public int setLocalTheme() {
        return R.style.TTitleTextStyle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes menu items added elsewhere, so only the search item shows.
        menu.clear();
        inflater.inflate(R.menu.menu_search_view, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setQueryHint("输入工单内容查找");
        // Expanding the view and turning off iconified shows the text field straight away instead
        // of a collapsed search icon.
        mSearchView.onActionViewExpanded();
        mSearchView.setIconified(false);
        // The inner text field is found through the appcompat id search_src_text so that its
        // colours can be set directly.
        mSearchAutoComplete = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        mSearchAutoComplete.setHintTextColor(getResources().getColor(android.R.color.white));
        mSearchAutoComplete.setTextColor(getResources().getColor(android.R.color.white));
    }
}
