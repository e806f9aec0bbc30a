/*
 * Handles taps on the rows of the installation-attribute list by switching on each row bean's id.
 * The meter-type row opens a single-choice dialog whose options depend on the level given to the
 * constructor. The choice is written back into row 1, and the building code and name rows at
 * positions 7 and 8 are removed or put back. Location and model rows start the row's own delegate
 * for a result, and the group-meter and building-code rows open new pages through the parent
 * delegate. The building rows are cached in fields by onItemClick or setBean so they can be
 * reinserted after removal.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.clickListener;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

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

import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 安装属性
 */
public class InstallerAttributeOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private final ListAdapter Adapter;
    /**
     * Options shown by the current dialog; set before getGenderDialog reads it, and the dialog
     * callback indexes it with which.
     */
    private String[] mLevelSelct;
    //选择框选择的值
    private String[] mLevel_One = {"一级表"};
    /**
     * Each deeper list offers the next level plus the terminal type, and getLevels picks one from
     * the constructor's level.
     */
    private String[] mLevel_Two = {"二级表", "终端表"};
    private String[] mLevel_Three = {"三级表", "终端表"};
    private String[] mLevel_Four = {"四级表", "终端表"};
    private String[] mLevel_Terminal = {"终端表"};
    /**
     * Passed to PropertyTableDelegate.newInstance when a building-code row is tapped.
     */
    private String item = "add";


    /**
     * Compared with the Dao_Content.levelMeterType ids in getLevels; any value other than the four
     * listed there gives only the first-level option.
     */
    private int level = 0;

    public InstallerAttributeOnClickListener(TyjDelegate delegate, ListAdapter mAdapter, int mLevel) {
        this.DELEGATE = delegate;
        this.Adapter = mAdapter;
        this.level = mLevel;
    }


    /**
     * Index checked when the dialog opens; it starts at 0 and keeps the last pick, even when the
     * next dialog shows a different option list.
     */
    int mWhich = 0;
    /**
     * Cached rows from positions 7 and 8; they stay null until a list with more than 8 rows is
     * seen, and then the terminal branch adds nothing.
     */
    ListBean building_code = null;
    ListBean building_name = null;

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        //获取所有的数据
        final List<ListBean> data = baseQuickAdapter.getData();
        //根据Position拿到点击的哪一行
        ListBean bean = data.get(position);
        // The cache is refreshed on every click while both rows exist, so after a removal it still
        // holds the last seen rows.
        if (data.size() > 8) {
            building_code = data.get(7);
            building_name = data.get(8);
        }
        switch (bean.getId()) {
            //仪表类型
            case 1:
                // Example: a level equal to ONE_LEVEL's id yields the two options for a
                // second-level or terminal meter.
                mLevelSelct = getLevels(level);
                if (mLevelSelct != null) {
                    getGenderDialog(mWhich, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Adapter.setItemNormalText(1, mLevelSelct[which]);
                            // Picking a non-terminal entry drops both building rows. Index 7 is
                            // removed twice because the name row moves from 8 to 7 after the first
                            // removal.
                            if (!"终端表".equals(mLevelSelct[which])) {
                                if (data.size() > 8) {
                                    Adapter.remove(7);
                                    Adapter.remove(7);
                                }
                            } else {
                                // The terminal entry re-adds the cached rows, but only while the
                                // list has fewer than 10 rows. Code goes in first so that name
                                // lands right after it at 8.
                                if (data.size() < 10) {
                                    if (building_code != null) {
                                        Adapter.addData(7, building_code);
                                    }
                                    if (building_name != null) {
                                        Adapter.addData(8, building_name);
                                    }
                                }
                            }
                            // Stored so the next dialog opens with this option already checked.
                            mWhich = which;
                            // The whole list is refreshed because rows above or below the tapped
                            // one may have been inserted or removed.
                            notifyItemRangeChanged();
                            // The chosen label is turned back into a levelMeterType through
                            // getLevel.
                            new ParentMeterBeanBuilder()
                                    .setLevel(getLevel(mLevelSelct[which]));
                            dialog.cancel();
                        }
                    });
                }
                break;
            //安装位置
            case 2:
                TyjDelegate mInstallationLocationDelegate = bean.getDelegate();
                // Request code 1 tells this result apart from the model pick, which uses 2.
                DELEGATE.getParentDelegate().getSupportDelegate().startForResult(mInstallationLocationDelegate, 1);
                break;
            //集团总表
            case 6:
            // Ids 6 and 7 both open the group meter page.
            case 7:
                DELEGATE.getParentDelegate().getSupportDelegate().start(new GroupMeterDelegate());
                break;
            //建筑代码
            case 8:
            case 9:
                SupportFragmentDelegate supportDelegate = DELEGATE.getParentDelegate().getSupportDelegate();
                PropertyTableDelegate delegate = PropertyTableDelegate.newInstance(item);
                // SINGLETASK launch mode reuses an instance already on the stack instead of
                // pushing a second one.
                supportDelegate.start(delegate, ISupportFragment.SINGLETASK);
                break;
            //仪表型号
            case 3:
                TyjDelegate mMeterDescribeDelegate = bean.getDelegate();
                DELEGATE.getParentDelegate().getSupportDelegate().startForResult(mMeterDescribeDelegate, 2);
                break;
            default:
        }
    }

    private String[] getLevels(int mLevel) {
        if (mLevel == Dao_Content.levelMeterType.ONE_LEVEL.getId()) {
            return mLevel_Two;
        } else if (mLevel == Dao_Content.levelMeterType.TWO_LEVEL.getId()) {
            return mLevel_Three;
        } else if (mLevel == Dao_Content.levelMeterType.THREE_LEVEL.getId()) {
            return mLevel_Four;
        } else if (mLevel == Dao_Content.levelMeterType.FOUR_LEVEL.getId()) {
            return mLevel_Terminal;
        } else {
            return mLevel_One;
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

    /**
     * Seeds the building-row cache from an adapter before any click, with the same
     * more-than-8-rows rule as onItemClick.
     */
    public void setBean(ListAdapter mAdapter) {
        List<ListBean> data = mAdapter.getData();
        if (data.size() > 8) {
            building_code = data.get(7);
            building_name = data.get(8);
        }
    }

    /**
     * Reads mLevelSelct rather than a parameter, so callers must set it first; the listener
     * receives the tapped index.
     */
    private void getGenderDialog(int which, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder mGenderBuilder = new AlertDialog.Builder(DELEGATE.getContext());
        mGenderBuilder.setSingleChoiceItems(mLevelSelct, which, listener);
        mGenderBuilder.show();
    }

    private Dao_Content.levelMeterType getLevel(String mLevel) {
        return Dao_Content.levelMeterType.getExamTypeValue(mLevel);
    }

    public void notifyItemRangeChanged() {
        Adapter.notifyItemRangeChanged(0, Adapter.getItemCount());
    }
}
