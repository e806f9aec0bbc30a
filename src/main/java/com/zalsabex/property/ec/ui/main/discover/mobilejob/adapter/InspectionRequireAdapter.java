/*
 * Lists inspection requirement items, showing each one's name, its check frequency as text and its
 * last work date, all under fixed Chinese labels.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.CheckItem;

public class InspectionRequireAdapter extends BaseQuickAdapter<CheckItem, BaseViewHolder> {



    public InspectionRequireAdapter() {
        super(R.layout.item_inspection_require);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CheckItem checkItem) {
        // A null item name shows as an empty string, not as null.
        String name=checkItem.getWorkObjectItemName()!=null?checkItem.getWorkObjectItemName():"";

        baseViewHolder.setText(R.id.tv_name, name);

        String frequency="频率：";
        // The rate code is read only when a cycle day is present. Without a cycle day, the
        // frequency line shows just the bare label.
        if(checkItem.getCycleDay()!=null){

            switch (checkItem.getCycleRate()!=null?checkItem.getCycleRate():""){
                case "1":
                    frequency="频率：每周";
                    break;
                case "2":
                    frequency="频率：双周";
                    break;
                case "3":
                    frequency="频率：每月";
                    break;
                case "4":
                    frequency="频率：每季";
                    break;
                case "5":
                    frequency="频率：半年";
                    break;
                case "6":
                    frequency="频率：每年";
                    break;
                case "8":
                    frequency="频率：按需";
                    break;
                case "0":
                    frequency="频率：每日";
                    break;
                default:
                    // Any rate code not matched above falls back to a day count taken from the
                    // cycle day. For example, cycle day 10 shows "频率：10天".
                    frequency="频率："+checkItem.getCycleDay()+"天";

            }

        }
        baseViewHolder.setText(R.id.tv_frequency, frequency);
         String date="最近作业日期：";
        // With no last work date, only the label is shown, with nothing after it.
        if(checkItem.getLastWorkDate()!=null){

            date="最近作业日期："+checkItem.getLastWorkDate();
        }
        baseViewHolder.setText(R.id.tv_date, date);

    }
}
