/*
 * Lists job objects with their name, a readable type label and one line that joins a map-flag
 * label with the address. The flag label and the address are coloured separately with spans.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.RecordsBean;

public class JobObjectAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {


    public JobObjectAdapter() {
        super(R.layout.item_job_object);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RecordsBean item) {
//       标识
        String mark = "";
        String type = "";
        baseViewHolder.setText(R.id.tv_name, item.getName());
        // Type codes "0" to "10" map to fixed labels; an unknown code or a null type leaves the
        // type text empty.
        if (item.getType() != null) {
            switch (item.getType()) {
                case "0":
                    type = "设备资产";
                    break;
                case "1":
                    type = "建筑";
                    break;
                case "2":
                    type = "住宅";
                    break;
                case "3":
                    type = "商业";
                    break;
                case "4":
                    type = "车位";
                    break;
                case "5":
                    type = "第三方";
                    break;
                case "6":
                    type = "公共资产";
                    break;
                case "7":
                    type = "工程";
                    break;
                case "8":
                    type = "水表";
                    break;
                case "9":
                    type = "电表";
                    break;
                case "10":
                    type = "签到点";
                    break;


            }

        }
        // Map flag "0" reads unmarked and "1" reads marked; any other value leaves the mark empty.
        if (item.getMapFlag() != null)
            switch (item.getMapFlag()) {
                case "0":
                    mark = "未标注";
                    break;
                case "1":
                    mark = "已标注";
                    break;
            }
        // The text is the mark, two spaces, then the address. The span offsets below depend on
        // that two-space gap.
        String address = item.getAddress() == null ? "" : item.getAddress();
        SpannableString text = new SpannableString(mark + "  " + address);

        ForegroundColorSpan netease_green = new ForegroundColorSpan(ResourcesCompat.getColor(mContext.getResources(), R.color.text_revise1, null));
        ForegroundColorSpan font_gray = new ForegroundColorSpan(ResourcesCompat.getColor(mContext.getResources(), R.color.font_gray, null));
        // The flag colour covers 0 to mark.length(). With the three-character marked label, that
        // is characters 0 to 3.
        text.setSpan(netease_green, 0, mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The address span starts past the two spaces. With a three-character mark, it runs from 5
        // to 5 plus the address length, so the spaces carry no colour.
        text.setSpan(font_gray, mark.length() + 2, mark.length() + 2 + address.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        baseViewHolder.setText(R.id.tv_type, type);
        baseViewHolder.setText(R.id.tv_mark, text);

    }
}
