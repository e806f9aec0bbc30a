/*
 * Tabs are read once in onCreate from the subclass's setItems into two parallel lists, so index i
 * means the same tab in the bar, in TAB_BEANS and in ITEM_DELEGATES. onBindView inflates one bar
 * item per tab and loads every page with the setIndexDelegate tab shown. onClick then switches by
 * the tag each item carries. mCurrentDelegate tracks the page on screen, so the next click knows
 * which page to hide.
 */
package com.zalsabex.property.delegate.bottom;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsabex.property.R;
import com.zalsabex.property.delegate.base.TyjDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The main screen's bottom bar: one bar item per tab (icon text, image, title), every tab page
 * loaded into the container at once, a tap shows its page and recolours the bar.
 */
public abstract class BaseBottomDelegate extends TyjDelegate implements View.OnClickListener {

    /**
     * These are the colours of unselected tabs; the selected tab's icon text and title take
     * mClickedColor instead.
     */
    private static final int COLOR_ICON = Color.parseColor("#FF313F8B");
    private static final int COLOR_TITLE = Color.parseColor("#FF999999");
    private final ArrayList<BottomTabBean> TAB_BEANS = new ArrayList<>();
    private final ArrayList<BottomItemDelegate> ITEM_DELEGATES = new ArrayList<>();
    private int mCurrentDelegate = 0;
    private int mIndexDelegate = 0;
    /**
     * Stays red unless setClickedColor returns non-zero, because 0 means keep this default.
     */
    private int mClickedColor = Color.RED;
    private LinearLayoutCompat mBottomBar = null;

    public abstract LinkedHashMap<BottomTabBean, BottomItemDelegate> setItems(ItemBuilder builder);

    public abstract int setIndexDelegate();

    public abstract int setClickedColor();

    public abstract void setBadgeView(RelativeLayout item, int index);

    /**
     * Runs after the bar is built and after every tab change.
     */
    public abstract void finalLoading();

    @Override
    public Object setLayout() {
        return R.layout.delegate_bottom;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIndexDelegate = setIndexDelegate();
        if (setClickedColor() != 0) {
            mClickedColor = setClickedColor();
        }
        final LinkedHashMap<BottomTabBean, BottomItemDelegate> items = setItems(ItemBuilder.builder());
        // keySet and values of a LinkedHashMap iterate in the same insertion order, so both lists
        // line up by index.
        TAB_BEANS.addAll(items.keySet());
        ITEM_DELEGATES.addAll(items.values());
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        mBottomBar = $(R.id.bottom_bar);
        final int size = TAB_BEANS.size();
        for (int i = 0; i < size; i++) {
            // Inflating with the bar as root attaches the item to the bar; getChildAt(i) finds it
            // only because the bar starts with no children.
            LayoutInflater.from(getContext()).inflate(R.layout.bottom_item_icon_text_layout, mBottomBar);
            final RelativeLayout item = (RelativeLayout) mBottomBar.getChildAt(i);
            setBadgeView(item, i);
            // The tag is the tab index that onClick reads back.
            item.setTag(i);
            item.setOnClickListener(this);
            ((TextView) item.getChildAt(0)).setText(TAB_BEANS.get(i).getIcon());
            ((TextView) item.getChildAt(2)).setText(TAB_BEANS.get(i).getTitle());
        }
        // setIndexDelegate must be a valid tab index; for example, 0 selects the first tab.
        colorTabs(mIndexDelegate);
        final ISupportFragment[] delegates = ITEM_DELEGATES.toArray(new ISupportFragment[size]);
        // Every page is added at once, and only the one at mIndexDelegate is shown; the others
        // stay hidden until their tab is clicked.
        getSupportDelegate().loadMultipleRootFragment(R.id.bottom_bar_delegate_container, mIndexDelegate, delegates);
        mCurrentDelegate = mIndexDelegate;
        finalLoading();
    }

    private void colorTabs(int selected) {
        // Child i of the bar and TAB_BEANS.get(i) are the same tab; the code reads child 0 as icon
        // text, child 1 as image and child 2 as title.
        for (int i = 0; i < mBottomBar.getChildCount(); i++) {
            final RelativeLayout item = (RelativeLayout) mBottomBar.getChildAt(i);
            final BottomTabBean bean = TAB_BEANS.get(i);
            final boolean isSelected = i == selected;
            ((TextView) item.getChildAt(0)).setTextColor(isSelected ? mClickedColor : COLOR_ICON);
            ((AppCompatImageView) item.getChildAt(1)).setImageResource(
                    isSelected ? bean.getImageUnPressed() : bean.getImagePressed());
            ((TextView) item.getChildAt(2)).setTextColor(isSelected ? mClickedColor : COLOR_TITLE);
        }
    }

    @Override
    public void onClick(View v) {
        // For example, tapping the third item gives 2: that page is shown, the page at
        // mCurrentDelegate is hidden, and 2 becomes current.
        final int tag = (int) v.getTag();
        colorTabs(tag);
        getSupportDelegate().showHideFragment(ITEM_DELEGATES.get(tag), ITEM_DELEGATES.get(mCurrentDelegate));
        mCurrentDelegate = tag;
        finalLoading();
    }

    /**
     * Starts a screen over the whole tab screen rather than inside one tab's container.
     */
    public void startBrotherFragment(TyjDelegate targetDelegate) {
        getSupportDelegate().start(targetDelegate);
    }
}
