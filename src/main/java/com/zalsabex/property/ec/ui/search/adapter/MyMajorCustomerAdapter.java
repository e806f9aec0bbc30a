/*
 * Builds the result list for a major-customer search. Each MajorCustomer becomes a row with
 * avatar, target name, phone, up to two attribute tags, up to two remarks and a push-track flag,
 * and tapping the row opens FootstepDetailsDelegate for that customer. The attribute and remark
 * fields hold JSON text that fastjson parses on every bind. Each row first hides its optional
 * sections, then reveals only the ones the current item fills, so recycled rows never show another
 * customer's data. setAttr maps an attribute code to its tag label.
 */
package com.zalsabex.property.ec.ui.search.adapter;

import android.annotation.SuppressLint;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.FootstepDetailsDelegate;
import com.zalsabex.property.ec.ui.search.base.BaseSearchAdapter;
import com.zalsabex.property.ec.util.database.bean.MajorCustomer;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;
import com.zalsabex.property.ui.adapter.BaseDelegateAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class MyMajorCustomerAdapter  extends BaseSearchAdapter<MajorCustomer>{
    int ITEM_TITLE = 1;
    int ITEM_CONTENT = 2;

    private TyjDelegate DELEGATE;

    public MyMajorCustomerAdapter(TyjDelegate DELEGATE) {
        this.DELEGATE = DELEGATE;
    }

    @Override
    public List<DelegateAdapter.Adapter> init() {
        return mAdapters;
    }

    /**
     * Each call yields a new linear adapter over the given list, sized from list.size(); bind
     * reads the customer at the row's position from that list.
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<MajorCustomer> list) {

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        final DelegateAdapter.Adapter adapter = new BaseDelegateAdapter(DELEGATE.getContext(), linearLayoutHelper, R.layout.item_major_customer, list.size(), ITEM_CONTENT) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final MajorCustomer majorCustomer = list.get(position);
                CircleImageView avatar = holder.getView(R.id.ivAvatar);
                LinearLayout content = holder.getView(R.id.content);
                holder.setText(R.id.tvPerson, majorCustomer.getTarget());
                // The avatar is loaded through Glide with the application context and the shared
                // ListAdapter.OPTIONS, so the request follows the application's lifecycle rather
                // than the host fragment's.
                Glide.with(Tyj.getApplication()).load(majorCustomer.getHeader()).apply(ListAdapter.OPTIONS).into(avatar);
                content.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Opens the footprint details for this customer's id and name in
                        // SINGLETASK launch mode; majorCustomer is final so the listener keeps the
                        // item bound to this row.
                        DELEGATE.getSupportDelegate().start(
                                FootstepDetailsDelegate.newInstance(majorCustomer.getId(),
                                majorCustomer.getName()), ISupportFragment.SINGLETASK);
                    }

                });
                LinearLayoutCompat llAttr = holder.getView(R.id.ll_attr);
                AppCompatTextView tvAttr = holder.getView(R.id.tv_attr);
                LinearLayoutCompat llAttr2 = holder.getView(R.id.ll_attr2);
                AppCompatTextView tvAttr2 = holder.getView(R.id.tv_attr2);
                AppCompatTextView tvPhone = holder.getView(R.id.tv_phone);

                AppCompatTextView tvRemark = holder.getView(R.id.tv_remark);
                AppCompatTextView tvRemark2 = holder.getView(R.id.tv_remark2);

                RelativeLayout rlRemark = holder.getView(R.id.rl_remark);
                RelativeLayout rlRemark2 = holder.getView(R.id.rl_remark2);
                AppCompatTextView tvIsPush = holder.getView(R.id.tv_isPush);

                // Both tag rows are hidden before parsing, so a recycled row keeps no tags from
                // its previous customer when the new one has fewer or none.
                llAttr.setVisibility(View.GONE);
                llAttr2.setVisibility(View.GONE);
                String attr = majorCustomer.getAttr();
                // attr holds a JSON array of string codes, for example ["0","2"], parsed into a
                // list of strings.
                List<String> attrList = JSONArray.parseArray(attr, String.class);
                if (!ObjectUtils.isEmpty(attrList)) {
                    // There are only two tag slots. Index 0 fills the first and every later index
                    // writes the second, so the last code wins there. Example: ["1","0","5"] puts
                    // 特殊 in the first slot, then 重点 and finally VIP in the second, leaving 特殊 and
                    // VIP.
                    for (int i = 0; i < attrList.size(); i++) {
                        if (i == 0) {
                            llAttr.setVisibility(View.VISIBLE);
                            setAttr(attrList, i, tvAttr);
                        } else {
                            llAttr2.setVisibility(View.VISIBLE);
                            setAttr(attrList, i, tvAttr2);
                        }
                    }
                }

                // Remark rows are reset the same way. remark is a JSON array of objects whose
                // "remark" string is shown; the first object fills the first row and later objects
                // overwrite the second.
                rlRemark.setVisibility(View.GONE);
                rlRemark2.setVisibility(View.GONE);
                JSONArray dataArray = JSONArray.parseArray(majorCustomer.getRemark());
                if (!ObjectUtils.isEmpty(dataArray)){
                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject data = dataArray.getJSONObject(i);
                        String text = data.getString("remark");
                        if (i == 0) {
                            rlRemark.setVisibility(View.VISIBLE);
                            tvRemark.setText(text);
                        }else {
                            rlRemark2.setVisibility(View.VISIBLE);
                            tvRemark2.setText(text);
                        }
                    }
                }

                Dao_Content.IsPush isPush = majorCustomer.getIsPush();
                // Only IsPush.not shows 否 (no); any other value, including null, shows 是 (yes).
                if (isPush==Dao_Content.IsPush.not){
                    tvIsPush.setText("推送轨迹：否");
                }else{
                    tvIsPush.setText("推送轨迹：是");
                }
                tvPhone.setText(majorCustomer.getPhone());
            }
        };
        return adapter;
    }

    /**
     * Maps a code to a tag: "0" is 重点, "1" is 特殊, and anything else, including a null entry, falls
     * through to VIP. Comparing with "0".equals keeps a null entry from throwing; i must be a
     * valid index into list.
     */
    @SuppressLint("SetTextI18n")
    public void setAttr(List<String> list, int i, AppCompatTextView textView) {
        if ("0".equals(list.get(i))) {
            textView.setText("重点");
        } else if ("1".equals(list.get(i))) {
            textView.setText("特殊");
        }else {
            textView.setText("VIP");
        }
    }

    /**
     * Returns null; no extra paging sections are built.
     */
    @Override
    public List<DelegateAdapter.Adapter> loadMore(List<MajorCustomer> list) {
        return null;
    }

    /**
     * Returns null; single-position refresh is not handled.
     */
    @Override
    public DelegateAdapter.Adapter refresh(List<MajorCustomer> list, int position) {
        return null;
    }
}
