/*
 * Reacts to taps on the installation-attribute rows, branching on the tapped bean's id rather than
 * its position. Row 1 opens a single-choice dialog of the levels allowed below the constructor's
 * level. Picking one writes the label into row 1, drops or restores the two building rows at
 * positions 7 and 8, redraws the list and passes the matching levelMeterType to a new
 * ParentMeterBeanBuilder. Rows 2 and 3 start child screens for a result, rows 6 and 7 open
 * GroupMeterDelegate, and rows 8 and 9 open PropertyTableDelegate.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.clickListener;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.grouptable.GroupMeterDelegate;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

/**
 * 安装属性
 */
public class InstallerAttributeOnClickListener extends SimpleClickListener {
    /**
     * Host screen: its context builds the dialog, and its parent delegate's support delegate
     * starts every child screen.
     */
    private final TyjDelegate DELEGATE;
    private final ListAdapter Adapter;
    /**
     * Choices per level: getLevels returns the list one step below the current level, and each
     * list past the first also offers 终端表, which is the only choice after level four.
     */
    private String[] mLevel_One = {"一级表"};
    private String[] mLevel_Two = {"二级表","终端表"};
    private String[] mLevel_Three = {"三级表","终端表"};
    private String[] mLevel_Four = {"四级表","终端表"};
    private String[] mLevel_Terminal = {"终端表"};
    private String[] mLevelSelct;
    private String item = "add";
    private int level = 0;

    public InstallerAttributeOnClickListener(TyjDelegate DELEGATE, ListAdapter Adapter, int level) {
        this.DELEGATE = DELEGATE;
        this.Adapter = Adapter;
        this.level = level;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from the inherited baseQuickAdapter, not the adapter argument, and the bean at
        // the tapped position picks the branch by its id.
        final List<ListBean> data = baseQuickAdapter.getData();
        final ListBean bean = data.get(position);
        // With more than 8 rows, both building rows exist at indices 7 and 8, so they are saved
        // here for a later restore.
        if (data.size() > 8) {
            building_code = data.get(7);
            building_name = data.get(8);
        }
        switch (bean.getId()) {
            case 1:
                mLevelSelct = getLevels(level);
                if (mLevelSelct!=null) {
                    getGenderDialog(mWhich, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Adapter.setItemNormalText(1,mLevelSelct[which]);
                            // A non-terminal option removes the building rows, and the terminal
                            // option puts them back.
                            if (!"终端表".equals(mLevelSelct[which])) {
                                // Removing index 7 twice drops both rows, because after the first
                                // removal the former row 8 moves up to 7; a list of 9 rows ends
                                // with 7.
                                if (data.size() > 8) {
                                    Adapter.remove(7);
                                    Adapter.remove(7);
                                }
                            } else {
                                // Fewer than 10 rows means the building rows may be gone, so the
                                // saved beans go back at 7 and then 8, keeping their old order; a
                                // bean that was never saved is skipped.
                                if (data.size() < 10) {
                                    if (building_code != null) {
                                        Adapter.addData(7,building_code);
                                    }
                                    if (building_name != null) {
                                        Adapter.addData(8,building_name);
                                    }
                                }
                            }
                            notifyItemRangeChanged();
                            new ParentMeterBeanBuilder().setLevel(getLevel(mLevelSelct[which]));
                            dialog.cancel();
                        }
                    });
                }
                break;
                case 2://安装位置
                    TyjDelegate mInstallationLocationDelegate = bean.getDelegate();
                    // Request codes 1 and 2 tell the installation-location and meter-model results
                    // apart when they come back.
                    DELEGATE.getParentDelegate().getSupportDelegate().startForResult(mInstallationLocationDelegate,1);
                    break;
            case 3://仪表型号
                TyjDelegate mMeterDescribeDelegate = bean.getDelegate();
                DELEGATE.getParentDelegate().getSupportDelegate().startForResult(mMeterDescribeDelegate,2);
                break;
            case 6:
            case 7:
                DELEGATE.getParentDelegate().getSupportDelegate().start(new GroupMeterDelegate());
                break;
            // Rows 8 and 9 share one action: case 8 has no break and falls into case 9.
            case 8:
                //楼栋编号
            case 9:
                //楼栋名称
                DELEGATE.getParentDelegate().getSupportDelegate().start(PropertyTableDelegate.newInstance(item), 0x2);
                break;
        }
    }

    /**
     * Index preselected in the level dialog; it starts at 0 and nothing in this class changes it.
     */
    int mWhich = 0;
    /**
     * Example: a level equal to TWO_LEVEL's id yields mLevel_Three, while an id matching none of
     * the four levels falls through to the first-level list.
     */
    private String[] getLevels(int level) {
        if (level == Dao_Content.levelMeterType.ONE_LEVEL.getId()){
            return mLevel_Two;
        }else if (level == Dao_Content.levelMeterType.TWO_LEVEL.getId()){
            return mLevel_Three;
        }else if (level == Dao_Content.levelMeterType.THREE_LEVEL.getId()){
            return mLevel_Four;
        } else if (level == Dao_Content.levelMeterType.FOUR_LEVEL.getId()){
            return mLevel_Terminal;
        } else{
            return mLevel_One;
        }
    }
    /**
     * The parameter mWhich shadows the field, and the dialog lists mLevelSelct, so that field must
     * be set before this is called.
     */
    private void getGenderDialog(int mWhich,DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DELEGATE.getContext());
        builder.setSingleChoiceItems(mLevelSelct,mWhich,onClickListener);
        builder.show();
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

    //所属楼栋
    ListBean building_code = null;
    //所属楼栋名称
    ListBean building_name = null;
    public void notifyItemRangeChanged() {
        Adapter.notifyItemRangeChanged(0, Adapter.getItemCount());
    }

    /**
     * 将ListBean数据放入进行判断
     * @param Adapter
     */
    public void setBean(ListAdapter Adapter) {
        // Lets the saved building rows be restored after the list is rebuilt; with 8 or fewer
        // rows, the beans saved earlier are kept unchanged.
        List<ListBean> data = Adapter.getData();
        //数据恢复
        if (data.size() > 8) {
            building_code = data.get(7);
            building_name = data.get(8);
        }
    }

    private Dao_Content.levelMeterType getLevel(String levelString){
        Dao_Content.levelMeterType examTypeValue = Dao_Content.levelMeterType.getExamTypeValue(levelString);
        return examTypeValue;
    }
}
