/*
 * Shows a single-choice dialog for each basic-data row with an id from 11 to 17 and stores the
 * answer in a ParentMeterBeanBuilder. Every tap creates a fresh builder and reads its current
 * value for the row to choose the checked option: 0 when empty, otherwise the value's getId. On a
 * pick, the callback writes the label into the row through setItemNormalText and refreshes the
 * tapped position. It then converts the label to its Dao_Content enum through one of the helper
 * lookups and sets it on the builder. Rows 13, 14, 16 and 17 share the 是/否 options and
 * getIsYesType.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.add.fragment.clickListener;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;

import java.util.List;

/**
 * 基础资料
 */
public class PropertyDateOnClickListener extends SimpleClickListener {
    /**
     * Host screen whose context is used to build each dialog.
     */
    private final TyjDelegate DELEGATE;
    private final ListAdapter Adapter;
    //用途
    private String[] natureOfUse = {"商用","居民","管理处"};
    //状态
    private String[] state = {"启用","停用"};
    //是否、是
    private String[] isYesType_2 = {"是","否"};
    //读表方式
    private String[] readingMeter = {"室内","室外","远程"};

    public PropertyDateOnClickListener(TyjDelegate DELEGATE, ListAdapter Adapter) {
        this.DELEGATE = DELEGATE;
        this.Adapter = Adapter;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Rows are read from the inherited baseQuickAdapter; the adapter and position arguments
        // are only used to refresh the tapped row after a pick.
        final List<ListBean> data = baseQuickAdapter.getData();
        final ListBean bean = data.get(position);
        // A new builder replaces the field on every tap, and the dialog callbacks read the field,
        // so a pick is stored in whichever builder is current when the pick is made.
        mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        switch (bean.getId()) {
            // Use row: the stored natureOfUseType's getId is used directly as the checked index,
            // so it must lie within 0 to 2 for the three options.
            case 11:
                int index = 0;
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getNatureOfUse())) {
                    index = 0;
                } else {
                    index = mParentMeterBeanBuilder.getNatureOfUse().getId();
                }
                showDialog(natureOfUse, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row id 11 is passed here, while the redraw below uses the tapped
                        // position.
                        Adapter.setItemNormalText(11, natureOfUse[which]);
                        adapter.notifyItemChanged(position);
                        // The label, not the index, is turned into the enum, so each label string
                        // must be one that getExamTypeValue recognises.
                        mParentMeterBeanBuilder.setNatureOfUse(getNatureOfUseType(natureOfUse[which]));
                        dialog.cancel();
                    }
                });
                break;
            // State row: the checked index comes from the stored stateType id, which must be 0 or
            // 1 to match the two options.
            case 12:
                int mStateID = 0;
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getState())) {
                    mStateID = 0;
                } else {
                    mStateID = mParentMeterBeanBuilder.getState().getId();
                }
                showDialog(state, mStateID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(12, state[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder.setState(getStateType(state[which]));
                        dialog.cancel();
                    }
                });
                break;
            // Charging row, answered with the 是/否 pair; the same pattern repeats for rows 14, 16
            // and 17 with their own builder getters and setters.
            case 13:
                int misYesTypeID = 0;
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getIsCharging())) {
                    misYesTypeID = 0;
                } else {
                    misYesTypeID = mParentMeterBeanBuilder.getIsCharging().getId();
                }
                showDialog(isYesType_2, misYesTypeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(13, isYesType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder.setIsCharging(getIsYesType(isYesType_2[which]));
                        dialog.cancel();
                    }
                });
                break;
            // Share row: same yes/no options, stored through setIsShare.
            case 14:
                int mIsShareID = 0;
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getIsShare())) {
                    mIsShareID = 0;
                } else {
                    mIsShareID = mParentMeterBeanBuilder.getIsShare().getId();
                }
                showDialog(isYesType_2, mIsShareID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(14, isYesType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder.setIsShare(getIsYesType(isYesType_2[which]));
                        dialog.cancel();
                    }
                });
                break;
            // Reading-method row with three options, so a stored readingMeterType id must be
            // between 0 and 2.
            case 15:
                int mReadingMeterID = 0;
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getReadingMeter())) {
                    mReadingMeterID = 0;
                } else {
                    mReadingMeterID = mParentMeterBeanBuilder.getReadingMeter().getId();
                }
                showDialog(readingMeter, mReadingMeterID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(15, readingMeter[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder.setReadingMeter(getReadingMeter(readingMeter[which]));
                        dialog.cancel();
                    }
                });
                break;
            // Public row, stored through setIsPublic.
            case 16:
                int mIsPublicID = 0;
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getIsPublic())) {
                    mIsPublicID = 0;
                } else {
                    mIsPublicID = mParentMeterBeanBuilder.getIsPublic().getId();
                }
                showDialog(isYesType_2, mIsPublicID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(16, isYesType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder.setIsPublic(getIsYesType(isYesType_2[which]));
                        dialog.cancel();
                    }
                });
                break;
            // Check row, stored through setIsCheck; it is the last id handled, so taps on any id
            // outside 11 to 17 do nothing.
            case 17:
                int mIsCheckID = 0;
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getIsCheck())) {
                    mIsCheckID = 0;
                } else {
                    mIsCheckID = mParentMeterBeanBuilder.getIsCheck().getId();
                }
                showDialog(isYesType_2, mIsCheckID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(17, isYesType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder.setIsCheck(getIsYesType(isYesType_2[which]));
                        dialog.cancel();
                    }
                });
                break;
        }
    }
    /**
     * Opens a single-choice dialog with objects as labels and mWhich checked; the listener
     * receives the picked index, and each caller's listener closes the dialog with cancel.
     */
    private void showDialog(String[] objects, int mWhich, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DELEGATE.getContext());
        builder.setSingleChoiceItems(objects, mWhich, onClickListener);
        builder.show();
    }
    /**
     * Builder that receives the choices; it is replaced by each onItemClick and read by the open
     * dialog's callback.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder;
    /**
     * Each of these helpers maps a display label to its Dao_Content enum through that enum's
     * getExamTypeValue.
     */
    private Dao_Content.natureOfUseType getNatureOfUseType(String natureOfUseType1) {
        Dao_Content.natureOfUseType examTypeValue = Dao_Content.natureOfUseType.getExamTypeValue(natureOfUseType1);
        return examTypeValue;
    }

    private Dao_Content.stateType getStateType(String stateType1) {
        Dao_Content.stateType examTypeValue = Dao_Content.stateType.getExamTypeValue(stateType1);
        return examTypeValue;
    }

    private Dao_Content.isYesType getIsYesType(String isYesType1) {
        Dao_Content.isYesType examTypeValue = Dao_Content.isYesType.getExamTypeValue(isYesType1);
        return examTypeValue;
    }

    private Dao_Content.readingMeterType getReadingMeter(String readingMeter) {
        Dao_Content.readingMeterType examTypeValue = Dao_Content.readingMeterType.getExamTypeValue(readingMeter);
        return examTypeValue;
    }

    /**
     * Long and child clicks are ignored here.
     */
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
     * Redraws every row from 0 to getItemCount, whereas onItemClick itself refreshes only the
     * tapped row.
     */
    public void notifyItemRangeChanged() {
        Adapter.notifyItemRangeChanged(0, Adapter.getItemCount());
    }
}
