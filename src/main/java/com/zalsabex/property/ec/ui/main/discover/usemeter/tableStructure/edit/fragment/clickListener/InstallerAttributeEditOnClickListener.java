/*
 * Handles clicks on a meter-attribute edit list by dispatching on each row's id. Id 1 opens a
 * single-choice dialog whose options come from the level given at construction. Picking a
 * non-terminal level removes the two building rows at positions 7 and 8. Picking "终端表" puts the
 * cached building rows back. Ids 2 and 3 open child screens for a result, and ids 6 to 9 open the
 * group meter or property table screens. The building rows are cached from positions 7 and 8
 * whenever the list has more than 8 rows, either on a click or through setBean.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.edit.fragment.clickListener;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.grouptable.GroupMeterDelegate;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;
import me.yokeyword.fragmentation.ISupportFragment;

public class InstallerAttributeEditOnClickListener extends SimpleClickListener {

    /**
     * Host delegate: its context builds the level dialog, and its parent delegate's support
     * delegate starts every screen opened from a click.
     */
    private final TyjDelegate DELEGATE;

    /**
     * Adapter that receives the chosen level text, the building-row removals and insertions, and
     * the full-range refresh.
     */
    private final ListAdapter Adapter;

    public InstallerAttributeEditOnClickListener(TyjDelegate delegate, ListAdapter mAdapter, int mLevel) {
        this.DELEGATE = delegate;
        Adapter = mAdapter;
        this.level = mLevel;
    }


    /**
     * Options shown by the current dialog, reset by getLevels on every id-1 click and indexed by
     * the dialog's which.
     */
    private String[] mLevelSelct;
    private String[] mLevel_One = new String[]{"一级表"};
    /**
     * In the two- to four-level arrays, index 0 is the next level and index 1 is "终端表", which is
     * why a terminal value maps to checked index 1.
     */
    private String[] mLevel_Two = new String[]{"二级表", "终端表"};
    private String[] mLevel_Three = new String[]{"三级表", "终端表"};
    private String[] mLevel_Four = new String[]{"四级表", "终端表"};
    private String[] mLevel_Terminal = new String[]{"终端表"};


    /**
     * Argument passed to PropertyTableDelegate.newInstance; nothing in this class changes it.
     */
    private String item = "add";
    /**
     * Parent level from the constructor, compared against Dao_Content ids to choose the option
     * array.
     */
    private int level = 0;
    int mWhich = 0;
    /**
     * Cached building code and name rows, kept so a later terminal choice can insert them again
     * after a non-terminal choice removed them.
     */
    ListBean building_code = null;
    ListBean building_name = null;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ListBean> data = adapter.getData();
        ListBean bean = data.get(position);
        // The cache is refreshed only when index 8 exists; with 8 or fewer rows the previously
        // cached beans are kept.
        if (data.size() > 8) {
            building_code = data.get(7);
            building_name = data.get(8);
        }
        final int id = bean.getId();
        switch (id) {
            case 1://级别
                mLevelSelct = getLevels(level);
                if (mLevelSelct != null) {
                    // Pre-checked option is 1 only when the row already reads "终端表"; the
                    // placeholder and any other value check option 0.
                    if (ObjectUtils.equals("请选择级别", bean.getValue())) {
                        mWhich = 0;
                    } else if (ObjectUtils.equals("终端表", bean.getValue())) {
                        mWhich = 1;
                    } else {
                        mWhich = 0;
                    }
                    getGenderDialog(mWhich, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Adapter.setItemNormalText(1, mLevelSelct[which]);
                            // The first remove(7) drops the code row, then the name row shifts
                            // from 8 to 7 and is dropped by the second; the size guard stops a
                            // repeated non-terminal pick from removing other rows.
                            if (!ObjectUtils.equals("终端表", mLevelSelct[which])) {
                                //一级分表
                                if (data.size() > 8) {
                                    Adapter.remove(7);
                                    Adapter.remove(7);
                                }
                            } else {
                                //终端表
                                if (data.size() < 10) {
                                    // Reinsertion runs only while the list has fewer than 10 rows;
                                    // a null cache, meaning nothing was ever captured, skips that
                                    // row.
                                    if (building_code != null) {
                                        Adapter.addData(7, building_code);
                                    }
                                    if (building_name != null) {
                                        Adapter.addData(8, building_name);
                                    }
                                }
                            }
                            //记录选中项并刷新列表
                            mWhich = which;
                            notifyItemRangeChanged();
                            new ParentMeterBeanBuilder().setLevel(getLevel(mLevelSelct[which]));
                            //关闭dialog
                            dialog.cancel();
                        }
                    });
                }

                break;
            case 2://安装表位置
                TyjDelegate mInstallationLocationDelegate = bean.getDelegate();
                // Request code 1 tells this location result apart from the describe screen's
                // request code 2.
                DELEGATE.getParentDelegate().getSupportDelegate().startForResult(mInstallationLocationDelegate, 1);
                break;
            case 3:
                TyjDelegate mMeterDescribeDelegate = bean.getDelegate();
                DELEGATE.getParentDelegate().getSupportDelegate().startForResult(mMeterDescribeDelegate, 2);
                break;
            case 6:
            case 7:
                DELEGATE.getParentDelegate().getSupportDelegate().start(new GroupMeterDelegate());
                break;
            case 8:
            case 9:
                PropertyTableDelegate delegate = PropertyTableDelegate.newInstance(item);
                // SINGLETASK makes the Fragmentation library reuse a PropertyTableDelegate already
                // on the stack instead of pushing a second one.
                DELEGATE.getParentDelegate().getSupportDelegate().start(delegate, ISupportFragment.SINGLETASK);
                break;
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
    
    private String[] getLevels(int mLevel) {
        // Maps the parent level to the child options: ONE_LEVEL gives {"二级表","终端表"}, TWO_LEVEL
        // gives three-level plus terminal, THREE_LEVEL gives four-level plus terminal, FOUR_LEVEL
        // gives terminal only, and anything else gives {"一级表"}.
        return (mLevel == Dao_Content.levelMeterType.ONE_LEVEL.getId() ? mLevel_Two : (mLevel == Dao_Content.levelMeterType.TWO_LEVEL.getId() ? mLevel_Three : (mLevel == Dao_Content.levelMeterType.THREE_LEVEL.getId() ? mLevel_Four : (mLevel == Dao_Content.levelMeterType.FOUR_LEVEL.getId() ? mLevel_Terminal : mLevel_One))));
    }


    private void getGenderDialog(int checkItem, DialogInterface.OnClickListener listener) {
        // Reads mLevelSelct, so it must be assigned before this is called.
        AlertDialog.Builder builder = new AlertDialog.Builder(DELEGATE.getContext());
        builder.setSingleChoiceItems(
                mLevelSelct,//单选框的选项
                checkItem,//默认选中第几个
                listener);
        builder.show();
    }

    /**
     * 根据级别名称获取表级别类型
     */
    private Dao_Content.levelMeterType getLevel(String mLevel) {
        // Converts a dialog label back to its Dao_Content level type by its text.
        return Dao_Content.levelMeterType.getExamTypeValue(mLevel);
    }

    public void notifyItemRangeChanged() {
        // Redraws every row, since adding or removing rows shifts the positions of all the rows
        // below.
        Adapter.notifyItemRangeChanged(0, Adapter.getItemCount());
    }

    /**
     * Lets the owner prime the building-row cache before the first click, using the same rule of
     * needing more than 8 rows.
     */
    public void setBean(ListAdapter mAdapter) {
        final List<ListBean> data = mAdapter.getData();
        if (data.size() > 8) {
            building_code = data.get(7);
            building_name = data.get(8);
        }
    }
}
