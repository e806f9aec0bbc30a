/*
 * RecyclerView adapter that renders a list of MajorCustomer records. Each row shows a name, avatar
 * and phone, up to two attribute tags, up to two remarks and a push flag. Attributes and remarks
 * arrive as JSON strings and are parsed again on every bind. Tapping a row opens
 * FootstepDetailsDelegate for that customer through the parent delegate.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers.adapter;

import android.annotation.SuppressLint;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.majorcustomers.FootstepDetailsDelegate;
import com.zalsabex.property.ec.util.database.bean.MajorCustomer;
import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.list.ListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MajorCustomerAdapter extends RecyclerView.Adapter<MajorCustomerAdapter.ViewHolder> {
    /**
     * Supplies the context for the inflater and Glide, and the parent delegate used to start the
     * details screen.
     */
    protected TyjDelegate DELEGATE;
    protected List<MajorCustomer> mDates;
    protected LayoutInflater mInflater;


    public MajorCustomerAdapter(TyjDelegate DELEGATE, List<MajorCustomer> mDates) {
        this.DELEGATE = DELEGATE;
        this.mDates = mDates;
        // The inflater is taken once from the delegate's context, so that context has to be
        // available when the adapter is built.
        mInflater = LayoutInflater.from(DELEGATE.getContext());
    }

    public List<MajorCustomer> getDates() {
        return mDates;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so a notify call is needed
     * before the change appears. Returns this so calls can be chained.
     */
    public MajorCustomerAdapter setDates(List<MajorCustomer> mDates) {
        this.mDates = mDates;
        return this;
    }


    @Override
    public MajorCustomerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_major_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(MajorCustomerAdapter.ViewHolder holder, int position) {
        final MajorCustomer majorCustomer = mDates.get(position);
        // The row text uses getTarget, while the details screen receives getName.
        holder.tvPerson.setText(majorCustomer.getTarget());
        Glide.with(DELEGATE.getContext()).load(majorCustomer.getHeader()).apply(ListAdapter.OPTIONS).into(holder.avatar);
        //查看行走轨迹
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动模式 2 即 SINGLETASK
                DELEGATE.getParentDelegate().getSupportDelegate()
                        .start(FootstepDetailsDelegate.newInstance(majorCustomer.getId(), majorCustomer.getName()),
                                2);
            }
        });

        // Both tag containers are hidden first because holders are recycled; only the slots that
        // the parsed list reaches are shown again.
        holder.llAttr.setVisibility(View.GONE);
        holder.llAttr2.setVisibility(View.GONE);
        final String attr = majorCustomer.getAttr();
        // attr is a JSON array of strings. Index 0 fills the first tag and every later index
        // overwrites the second, so ["0","1","2"] shows 重点 and then VIP.
        final List<String> attrList = JSONArray.parseArray(attr, String.class);
        if (!ObjectUtils.isEmpty(attrList)) {
            for (int i = 0; i < attrList.size(); i++) {
                if (i == 0) {
                    holder.llAttr.setVisibility(View.VISIBLE);
                    setAttr(attrList, i, holder.tvAttr);
                } else {
                    holder.llAttr2.setVisibility(View.VISIBLE);
                    setAttr(attrList, i, holder.tvAttr2);
                }
            }
        }

        holder.rlRemark.setVisibility(View.GONE);
        holder.rlRemark2.setVisibility(View.GONE);
        final String remark = majorCustomer.getRemark();
        // remark is a JSON array of objects whose "remark" key is displayed. It uses the same
        // layout as the tags: index 0 fills the first slot and the last later entry wins the
        // second.
        final JSONArray dataArray = JSONArray.parseArray(remark);
        if (!ObjectUtils.isEmpty(dataArray)) {
            for (int i = 0; i < dataArray.size(); i++) {
                final JSONObject jsonObject = dataArray.getJSONObject(i);
                String text = jsonObject.getString("remark");
                if (i == 0) {
                    holder.rlRemark.setVisibility(View.VISIBLE);
                    holder.tvRemark.setText(text);
                } else {
                    holder.rlRemark2.setVisibility(View.VISIBLE);
                    holder.tvRemark2.setText(text);
                }
            }
        }

        // Only IsPush.not shows 否; any other value, null included, shows 是.
        final Dao_Content.IsPush isPush = majorCustomer.getIsPush();
        if (isPush == Dao_Content.IsPush.not) {
            holder.tvIsPush.setText("推送轨迹：否");
        } else {
            holder.tvIsPush.setText("推送轨迹：是");
        }
        holder.tvPhone.setText(majorCustomer.getPhone());
    }

    /**
     * 功能描述: 设置属性
     */
    @SuppressLint("SetTextI18n")
    public void setAttr(List<String> attrList, int i, AppCompatTextView tv) {
        // Maps a tag code to its label: "0" gives 重点, "1" gives 特殊, and any other string gives
        // VIP.
        if ("0".equals(attrList.get(i))) {
            tv.setText("重点");
        } else if ("1".equals(attrList.get(i))) {
            tv.setText("特殊");
        } else {
            tv.setText("VIP");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDates != null ? mDates.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPerson;
        View content;
        CircleImageView avatar;
        LinearLayoutCompat llAttr,llAttr2;
        AppCompatTextView tvAttr,tvAttr2,tvPhone,tvRemark,tvRemark2,tvIsPush;
        RelativeLayout rlRemark,rlRemark2;
        public ViewHolder(View itemView) {
            super(itemView);
            tvPerson = itemView.findViewById(R.id.tvPerson);
            avatar = itemView.findViewById(R.id.ivAvatar);
            content = itemView.findViewById(R.id.content);
            tvAttr = itemView.findViewById(R.id.tv_attr);
            llAttr = itemView.findViewById(R.id.ll_attr);
            llAttr2 = itemView.findViewById(R.id.ll_attr2);
            tvAttr2 = itemView.findViewById(R.id.tv_attr2);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            rlRemark = itemView.findViewById(R.id.rl_remark);
            tvRemark2 = itemView.findViewById(R.id.tv_remark2);
            rlRemark2 = itemView.findViewById(R.id.rl_remark2);
            tvIsPush = itemView.findViewById(R.id.tv_isPush);
        }
    }
}
