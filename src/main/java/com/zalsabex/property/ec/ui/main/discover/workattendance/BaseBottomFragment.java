/*
 * Base for a screen with a bottom tab bar, where each tab owns a child delegate. In onCreate a
 * subclass supplies an ordered tab-to-delegate map, and the base splits it into two index-aligned
 * lists. In onBindView it inflates one bar item per tab, tags each item with its index and
 * highlights the default tab. It then loads every delegate into the container, showing only the
 * default one. A click recolours the bar, shows the clicked delegate, hides the current one,
 * records the new index and calls finalLoading again.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.joanzapata.iconify.widget.IconTextView;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.delegate.bottom.BottomTab;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.util.log.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 底栏切换类
 */

public abstract class BaseBottomFragment extends TyjDelegate implements View.OnClickListener {

    private static final String TAG = "BaseBottomDelegate";
    /**
     * TAB
     */
    private final ArrayList<BottomTab> TAB_BEANS = new ArrayList<>();
    private final ArrayList<TyjDelegate> ITEM_DELEGATES = new ArrayList<>();
    /**
     * A LinkedHashMap keeps the subclass's insertion order. The tab order in the bar follows this
     * map.
     */
    private final LinkedHashMap<BottomTab, TyjDelegate> ITEMS = new LinkedHashMap<>();

    /**
     * Index of the delegate the next click will hide. It starts at the default tab index and is
     * then updated in onClick.
     */
    private int mCurrentDelegate = 0;
    /**
     * 被默认选定的tab索引
     */
    private int mIndexDelegate = 0;
    /**
     * 点击时候tab和标题的颜色
     */
    private int mClickedColor = Color.RED;
    /**
     * Assigned in onBindView. The colour helpers read the bar's children from it, so they must not
     * run before that.
     */
    private LinearLayoutCompat mBottomBar = null;

    /**
     * Returns the live list, so callers can reach the same delegate instances that were loaded
     * into the container.
     */
    public ArrayList<TyjDelegate> getItemDelegates() {
        return ITEM_DELEGATES;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_bottom;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mBottomBar = $(com.zalsabex.property.R.id.bottom_bar);
        // Inflating with the bar as root appends each new item, so child i is the item just
        // inflated. This holds only if the bar starts empty.
        int size = ITEMS.size();
        for (int i = 0; i < size; i++) {
            LayoutInflater.from(getContext())
                    .inflate(R.layout.bottom_item_icon_text_layout, mBottomBar);
            // Each item is expected to hold an icon text at child 0, an image at child 1 and a
            // title at child 2. Any other layout breaks the casts below.
            RelativeLayout item = (RelativeLayout) mBottomBar.getChildAt(i);
            setBadgeView(item,i);
            // The index stored as the tag is what onClick later reads to pick the tab and
            // delegate.
            item.setTag(i);
            item.setOnClickListener(this);
            TextView imageView = (IconTextView) item.getChildAt(0);
            AppCompatImageView imageView2 = (AppCompatImageView) item.getChildAt(1);
            TextView textView = (AppCompatTextView) item.getChildAt(2);
            BottomTab bottomTab = TAB_BEANS.get(i);
            imageView2.setImageResource(bottomTab.getImagePressed());
            textView.setText(bottomTab.getTitle());

            // The default tab gets the clicked colour and its "unpressed" image. All other tabs
            // keep the "pressed" image set above.
            if (i == mIndexDelegate) {
                imageView.setTextColor(mClickedColor);
                textView.setTextColor(mClickedColor);
                imageView2.setImageResource(bottomTab.getImageUnPressed());
            }
        }
        // All delegates are loaded at once as roots in the container, with only the one at
        // mIndexDelegate shown. Later switches therefore only show and hide fragments that already
        // exist.
        final ISupportFragment[] delegateArray = ITEM_DELEGATES.toArray(new ISupportFragment[size]);
        getSupportDelegate().loadMultipleRootFragment(R.id.bottom_bar_delegate_container,
                mIndexDelegate,
                delegateArray);


        // Called once here after the initial load, and again after every tab click.
        finalLoading();
    }

    /**
     * 一些设置badgeView的方法
     */
    public abstract void setBadgeView(RelativeLayout item,int index);

    /**
     * 最终初始化完毕，一些处理，比如第一次显示某个Delegate
     */
    public abstract void finalLoading();

    /**
     * @return 设定选中的颜色
     */
    public abstract int setClickedColor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onBindView, so the default index and items are ready before the bar
        // is built.
        mIndexDelegate = setIndexDelegate();
        mCurrentDelegate = mIndexDelegate;

        // A return of 0 keeps the red default. setClickedColor is called a second time to read the
        // value to store.
        if (setClickedColor() != 0) {
            mClickedColor = setClickedColor();
        }
        // This local map shadows the field. Its entries are copied into the field so the field
        // itself stays final.
        final LinkedHashMap<BottomTab, TyjDelegate> ITEMS = setItems(BottomTabProvider.create());
        this.ITEMS.putAll(ITEMS);
        //便于储存数据
        for (Map.Entry<BottomTab, TyjDelegate> item : this.ITEMS.entrySet()) {
            final BottomTab key = item.getKey();
            final TyjDelegate value = item.getValue();
            TAB_BEANS.add(key);
            ITEM_DELEGATES.add(value);
        }
    }

    /**
     * Starts the target delegate from this fragment, so it opens over the whole tab screen rather
     * than inside one tab's container.
     */
    public void startBrotherFragment(TyjDelegate targetDelegate){
        start(targetDelegate);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化一些item
     */
    public abstract LinkedHashMap<BottomTab, TyjDelegate> setItems(BottomTabProvider provider);

    /**
     * 设置默认被选中的Tab
     */
    public abstract int setIndexDelegate();

    /**
     * 改变当前fragment到指定tab下
     */
    public void backTo(Class<?> targetFragmentClazz, boolean includeSelf) {
        popTo(targetFragmentClazz, includeSelf);
    }

    @Override
    public void onClick(View v) {
        // The tag is the index set in onBindView. It selects both the bar item and the delegate to
        // show.
        final int tag = (int) v.getTag();
        LogUtil.i(TAG,"onClick: " + tag + "mcur = " + mCurrentDelegate);
        changeColor(tag);//改变底栏颜色
        // Shows the clicked delegate and hides the one at mCurrentDelegate. The index must be
        // updated afterwards, otherwise the next click would hide the wrong delegate.
        getSupportDelegate().showHideFragment(ITEM_DELEGATES.get(tag), ITEM_DELEGATES.get(mCurrentDelegate));

        mCurrentDelegate = tag;

        finalLoading();
    }

    @Override
    public void onSupportVisible() {

        super.onSupportVisible();
    }

    /**
     * 改变底栏的颜色
     */
    private void changeColor(int index) {
        resetTabColors();
        View item = mBottomBar.getChildAt(index);
        BottomTab bottomTab = TAB_BEANS.get(index);

        // A bar child may be the item itself or a wrapper whose first child is the item. Both
        // shapes get the same three recolourings.
        if( item instanceof  RelativeLayout ){
            RelativeLayout relativeLayout = (RelativeLayout) item;
            TextView icon = (IconTextView) relativeLayout.getChildAt(0);
            icon.setTextColor(mClickedColor);

            AppCompatImageView img = (AppCompatImageView) relativeLayout.getChildAt(1);
            img.setImageResource(bottomTab.getImageUnPressed());

            TextView textView = (AppCompatTextView) relativeLayout.getChildAt(2);
            textView.setTextColor(mClickedColor);
        }else {
            ViewGroup vg = (ViewGroup) item;
            RelativeLayout relativeLayout = (RelativeLayout) vg.getChildAt(0);
            TextView icon = (IconTextView) relativeLayout.getChildAt(0);
            icon.setTextColor(mClickedColor);

            AppCompatImageView img = (AppCompatImageView) relativeLayout.getChildAt(1);
            img.setImageResource(bottomTab.getImageUnPressed());

            TextView textView = (AppCompatTextView) relativeLayout.getChildAt(2);
            textView.setTextColor(mClickedColor);
        }


    }

    /**
     * 重置所有Tab颜色
     */
    private void resetTabColors() {
        // Loops over the bar's actual children and pairs each with TAB_BEANS by position. This
        // relies on the child count not exceeding the tab count.
        int size = mBottomBar.getChildCount();
        RelativeLayout item;
        BottomTab bottomTab;
        for (int i = 0; i < size; i++) {
            View childItem = mBottomBar.getChildAt(i);
            bottomTab = TAB_BEANS.get(i);

            if(childItem instanceof RelativeLayout){
                item = (RelativeLayout) childItem;
                TextView icon = (IconTextView) item.getChildAt(0);
                // Unselected tabs use fixed colours for the icon and the title, and get the
                // "pressed" image, the reverse of changeColor.
                int black = Color.parseColor("#FF313F8B");
                icon.setTextColor(black);

                AppCompatImageView img = (AppCompatImageView) item.getChildAt(1);
                img.setImageResource(bottomTab.getImagePressed());

                TextView textView = (AppCompatTextView) item.getChildAt(2);
                int color2 = Color.parseColor("#FF999999");
                textView.setTextColor(color2);
            }else {
                item = (RelativeLayout)((ViewGroup) childItem) .getChildAt(0);
                TextView icon = (IconTextView) item.getChildAt(0);
                int black = Color.parseColor("#FF313F8B");
                icon.setTextColor(black);

                AppCompatImageView img = (AppCompatImageView) item.getChildAt(1);
                img.setImageResource(bottomTab.getImagePressed());

                TextView textView = (AppCompatTextView) item.getChildAt(2);
                int color2 = Color.parseColor("#FF999999");
                textView.setTextColor(color2);
            }

        }

    }
}
