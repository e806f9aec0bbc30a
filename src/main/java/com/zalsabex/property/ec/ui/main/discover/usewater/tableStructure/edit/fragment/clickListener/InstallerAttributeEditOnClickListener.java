/*
 * Offers the next meter level to pick for a meter-attribute edit list and routes taps on its other
 * rows to child screens. onItemClick branches on the tapped row's id. Row 1 opens a single-choice
 * dialog whose options depend on the level given to the constructor. Choosing an option rewrites
 * row 1 and either drops or restores the two building rows at positions 7 and 8. Those rows are
 * cached in building_code and building_name by onItemClick or setBean, so they can be put back
 * after removal.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.edit.fragment.clickListener;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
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

import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class InstallerAttributeEditOnClickListener extends SimpleClickListener {
  private final TyjDelegate DELEGATE;
  private       String[]     mLevelSelct;
  private String[] mLevel_One      = {"一级表"};
  private String[] mLevel_Two      = {"二级表", "终端表"};
  private String[] mLevel_Three    = {"三级表", "终端表"};
  private String[] mLevel_Four     = {"四级表", "终端表"};
  private String[] mLevel_Terminal = {"终端表"};

  /**
   * Passed unchanged to PropertyTableDelegate.newInstance when rows 8 or 9 are tapped.
   */
  private       String      item                      = "add";
  private       int         level                     = 0;
  ListBean    building_code             = null;
  ListBean    building_name             = null;
  /**
   * Index preselected in the level dialog.
   */
  int         mWhich = 0;
  private final ListAdapter Adapter;

  public InstallerAttributeEditOnClickListener(TyjDelegate delegate, ListAdapter mAdapter,int mLevel) {
    this.DELEGATE = delegate;
    this.Adapter = mAdapter;
    this.level=mLevel;

  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    List<ListBean> data = adapter.getData();
    final ListBean bean = data.get(position);
    // Caches the building rows only while they are in the list, so the cache keeps the last rows
    // seen after they have been removed.
    if (data.size() > 8){
      building_code = data.get(7);
      building_name = data.get(8);
    }
    final int id = bean.getId();

    switch (id) {
      case 1:// 控制楼栋户室展开显示
        mLevelSelct = getLevels(level);
        if (mLevelSelct!=null){
          if (ObjectUtils.equals("请选择级别",bean.getValue())){
            // Index 0 is the non-terminal option in the two-choice arrays, so the placeholder and
            // any non-terminal value start on it.
            mWhich = 0;
          }else if (ObjectUtils.equals("终端表",bean.getValue())){
            mWhich = 1;
          }else {
            mWhich = 0;
          }
          getGenderDialog(mWhich,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              Adapter.setItemNormalText(1,mLevelSelct[which]);
              // Every choice other than the terminal one removes the building rows.
              if (!ObjectUtils.equals("终端表", mLevelSelct[which])){
                // The second remove(7) takes the name row, which has shifted from 8 to 7. For
                // example, 10 rows become 8.
                if(data.size() > 8){
                  Adapter.remove(7);
                  Adapter.remove(7);
                }
              }else {
                // Under 10 rows means the building rows are missing, so the cached ones go back at
                // 7 and 8. This only happens if they were seen earlier.
                if (data.size() < 10){
                  if (building_code != null){
                    Adapter.addData(7,building_code);
                  }
                  if (building_name != null){
                    Adapter.addData(8,building_name);
                  }
                }

              }
              // Rebinds every row, because the insert or removal shifts the positions of all rows
              // after 7.
              notifyItemRangeChanged();

              ParentMeterBeanBuilder mBuilder = new ParentMeterBeanBuilder();
              mBuilder.setLevel(getLevel(mLevelSelct[which]));
              // A single-choice AlertDialog does not close when an item is picked, so the listener
              // closes it.
              dialog.cancel();
            }
          });
        }
        break;
      case 2:
        TyjDelegate mInstallationLocationDelegate = bean.getDelegate();

        // Request codes 1 and 2 tell the location result apart from the description result.
        DELEGATE.getParentDelegate().getSupportDelegate().startForResult (mInstallationLocationDelegate, 1);
        break;
      case 3:
        TyjDelegate mMeterDescribeDelegate = bean.getDelegate();

        DELEGATE.getParentDelegate().getSupportDelegate().startForResult (mMeterDescribeDelegate, 2);
        break;
      case 6:
      case 7:
        DELEGATE.getParentDelegate().getSupportDelegate().start (new GroupMeterDelegate ());
        break;
      case 8:
      case 9:
        SupportFragmentDelegate supportDelegate = DELEGATE.getParentDelegate().getSupportDelegate();
        PropertyTableDelegate delegate = PropertyTableDelegate.newInstance(item);
        // Started with the SINGLETASK launch mode rather than the default used for
        // GroupMeterDelegate.
        supportDelegate.start(delegate,TyjDelegate.SINGLETASK);
        break;

      default:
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


  /**
   * Maps the current level to the choices for the next one. ONE gives second-level or terminal,
   * TWO gives third or terminal, THREE gives fourth or terminal, and FOUR gives terminal only. Any
   * other id, such as an unset 0, gives first-level only.
   */
  private String[] getLevels(int mLevel){
    return  mLevel == Dao_Content.levelMeterType.ONE_LEVEL.getId()
            ?mLevel_Two:
            mLevel == Dao_Content.levelMeterType.TWO_LEVEL.getId()
                    ?mLevel_Three:
                    mLevel == Dao_Content.levelMeterType.THREE_LEVEL.getId()
                            ?mLevel_Four:
                            mLevel == Dao_Content.levelMeterType.FOUR_LEVEL.getId()
                                    ?mLevel_Terminal:mLevel_One;
  }

  private void getGenderDialog(int checkItem,DialogInterface.OnClickListener listener){

    AlertDialog.Builder builder =new AlertDialog.Builder(DELEGATE.getContext());
    builder.setSingleChoiceItems(mLevelSelct,checkItem,listener);

    builder.show();

  }

  public void notifyItemRangeChanged() {
    Adapter.notifyItemRangeChanged(0, Adapter.getItemCount());
  }

  /**
   * Converts a chosen option label back to its levelMeterType through getExamTypeValue.
   */
  private Dao_Content.levelMeterType getLevel(String mLevel){
    return Dao_Content.levelMeterType.getExamTypeValue(mLevel);
  }

  /**
   * Lets a caller cache the building rows before the first tap, because onItemClick only caches
   * them when the list has more than 8 rows.
   */
  public void setBean(ListAdapter mAdapter){
    List<ListBean> data = mAdapter.getData();
    if (data.size() > 8){
      building_code = data.get(7);
      building_name = data.get(8);
    }
  }
}
