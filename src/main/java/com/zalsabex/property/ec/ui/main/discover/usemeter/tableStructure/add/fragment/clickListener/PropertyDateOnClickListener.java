/*
 * Handles taps on the property-parameter rows, ids 11 to 18, each opening a single-choice dialog
 * over a fixed label array. A pick writes the label into the row with the same id, refreshes the
 * tapped position and stores the matching Dao_Content enum in a ParentMeterBeanBuilder. The
 * builder is replaced at the start of every click, and its getter decides which label is checked
 * when the dialog opens. Picking a meter type also posts SEND_RULEDATE on RxBus. The shared label
 * arrays are used both as dialog items and as lookup keys for the enum converters.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.add.fragment.clickListener;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tableStructure.bean.ParentMeterBeanBuilder;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ec.util.list.ListBean;
import com.zalsabex.property.util.constant.TyjRxBusKey;

import gorden.rxbus2.RxBus;

import java.util.List;

/**
 * 性质参数
 */
public class PropertyDateOnClickListener extends SimpleClickListener {
    private final TyjDelegate DELEGATE;
    private final ListAdapter Adapter;
    //选择框选择的值
    private String[] natureOfUse = {"商用", "居民", "管理处"};//性质用途
    /**
     * The chosen string, not its index, is converted back to an enum, so each label has to be one
     * that the matching getExamTypeValue recognises.
     */
    private String[] state = {"启用", "停用"};
    /**
     * Shared by the four yes/no rows, 13, 14, 16 and 17.
     */
    private String[] isYesType_2 = {"是", "否"};
    private String[] readingMeter = {"室内", "室外", "远程"};
    private String[] meterType_2 = {"普通表", "分时表"};
    /**
     * The dialog callbacks read this field when an option is tapped, so a later click that
     * replaces it redirects earlier open dialogs to the newer builder.
     */
    ParentMeterBeanBuilder mParentMeterBeanBuilder;

    public PropertyDateOnClickListener(TyjDelegate DELEGATE, ListAdapter adapter) {
        this.DELEGATE = DELEGATE;
        this.Adapter = adapter;

    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        //获取所有的数据
        List<ListBean> data = baseQuickAdapter.getData();
        //根据Position拿到点击的哪一行
        ListBean bean = data.get(position);
        // A new builder for each click; the getters below read from it to choose the checked
        // option.
        mParentMeterBeanBuilder = new ParentMeterBeanBuilder();
        // The stored enum's getId() becomes the checked index, so ids and label positions must
        // line up; 0 checks the first label when nothing is stored.
        int mMeterDescribeID;
        switch (bean.getId()) {
            //性质用途
            case 11:
                // ObjectUtils.isEmpty counts null as empty, which covers a value never set.
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getNatureOfUse())) {
                    mMeterDescribeID = 0;
                } else {
                    mMeterDescribeID = mParentMeterBeanBuilder.getNatureOfUse().getId();
                }
                showDialog(natureOfUse, mMeterDescribeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Row id 11 names the item to relabel, while notifyItemChanged(position)
                        // redraws the row that was actually tapped.
                        Adapter.setItemNormalText(11, natureOfUse[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder
                                .setNatureOfUse(getNatureOfUseType(natureOfUse[which]));
                        dialog.cancel();
                    }
                });
                break;

            //状态
            case 12:
                // Same pattern as case 11 with the enabled/disabled labels and stateType.
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getState())) {
                    mMeterDescribeID = 0;
                } else {
                    mMeterDescribeID = mParentMeterBeanBuilder.getState().getId();
                }

                showDialog(state, mMeterDescribeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(12, state[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder
                                .setState(getStateType(state[which]));
                        dialog.cancel();
                    }
                });
                break;

            //是否收费
            case 13:
                // Cases 13, 14, 16 and 17 follow the same pattern, each with its own getter and
                // setter.
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getIsCharging())) {
                    mMeterDescribeID = 0;
                } else {
                    mMeterDescribeID = mParentMeterBeanBuilder.getIsCharging().getId();
                }

                showDialog(isYesType_2, mMeterDescribeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(13, isYesType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder
                                .setIsCharging(getIsYesType(isYesType_2[which]));
                        dialog.cancel();
                    }
                });
                break;
            //是否合用
            case 14:
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getIsShare())) {
                    mMeterDescribeID = 0;
                } else {
                    mMeterDescribeID = mParentMeterBeanBuilder.getIsShare().getId();
                }
                showDialog(isYesType_2, mMeterDescribeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(14, isYesType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder
                                .setIsShare(getIsYesType(isYesType_2[which]));
                        dialog.cancel();
                    }
                });
                break;
            //抄表方式
            case 15:
                // Reading method has three labels, so a stored id outside 0 to 2 would not match
                // any of them.
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getReadingMeter())) {
                    mMeterDescribeID = 0;
                } else {
                    mMeterDescribeID = mParentMeterBeanBuilder.getReadingMeter().getId();
                }
                showDialog(readingMeter, mMeterDescribeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(15, readingMeter[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder
                                .setReadingMeter(getReadingMeter(readingMeter[which]));
                        dialog.cancel();
                    }
                });
                break;
            //是否公共区域
            case 16:
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getIsPublic())) {
                    mMeterDescribeID = 0;
                } else {
                    mMeterDescribeID = mParentMeterBeanBuilder.getIsPublic().getId();
                }
                showDialog(isYesType_2, mMeterDescribeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(16, isYesType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder
                                .setIsPublic(getIsYesType(isYesType_2[which]));
                        dialog.cancel();
                    }
                });
                break;
            //是否用户查询
            case 17:
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getIsCheck())) {
                    mMeterDescribeID = 0;
                } else {
                    mMeterDescribeID = mParentMeterBeanBuilder.getIsCheck().getId();
                }
                showDialog(isYesType_2, mMeterDescribeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(17, isYesType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder
                                .setIsCheck(getIsYesType(isYesType_2[which]));
                        dialog.cancel();
                    }
                });
                break;
            //表类型
            case 18:
                if (ObjectUtils.isEmpty(mParentMeterBeanBuilder.getType())) {
                    mMeterDescribeID = 0;
                } else {
                    mMeterDescribeID = mParentMeterBeanBuilder.getType().getId();
                }

                showDialog(meterType_2, mMeterDescribeID, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adapter.setItemNormalText(18, meterType_2[which]);
                        adapter.notifyItemChanged(position);
                        mParentMeterBeanBuilder
                                .setType(getType(meterType_2[which]));
                        // Only the meter-type pick posts this event; subscribers keyed on
                        // SEND_RULEDATE react after the type is stored.
                        RxBus.get().send(TyjRxBusKey.SEND_RULEDATE);
                        dialog.cancel();
                    }
                });
                break;
            default:
        }

    }

    /**
     * Generic form of the dialog: which is the checked item, and the listener gets the tapped
     * index and closes the dialog itself.
     */
    private void showDialog(String[] strings, int which, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder mGenderBuilder = new AlertDialog.Builder(DELEGATE.getContext());
        mGenderBuilder.setSingleChoiceItems(strings, which, listener);
        mGenderBuilder.show();
    }

    /**
     * Each converter passes a display label to its enum's getExamTypeValue; the result for an
     * unknown label depends on that enum.
     */
    private Dao_Content.natureOfUseType getNatureOfUseType(String natureOfUseType) {
        return Dao_Content.natureOfUseType.getExamTypeValue(natureOfUseType);
    }

    private Dao_Content.stateType getStateType(String stateType) {
        return Dao_Content.stateType.getExamTypeValue(stateType);
    }

    private Dao_Content.isYesType getIsYesType(String isYesType) {
        return Dao_Content.isYesType.getExamTypeValue(isYesType);
    }

    private Dao_Content.meterType getType(String meterType) {
        return Dao_Content.meterType.getExamTypeValue(meterType);
    }

    private Dao_Content.readingMeterType getReadingMeter(String readingMeter) {
        return Dao_Content.readingMeterType.getExamTypeValue(readingMeter);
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
     * Redraws every row from 0 to getItemCount(); it is public so owners of the list can force a
     * full refresh.
     */
    public void notifyItemRangeChanged() {
        Adapter.notifyItemRangeChanged(0, Adapter.getItemCount());

    }
}
