/*
 * Shows person rows with a checkbox whose state lives in each bean's selected flag. Tapping the
 * row or the checkbox flips that flag, redraws the row and reports the click to an optional
 * listener. Selection is multi-choice, since other rows are never touched.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.PersonnelInfo;

public class SelectMember2Adapter extends BaseQuickAdapter<PersonnelInfo.DataBean.PersonnelInfoBean, BaseViewHolder> {
    private OnItemClickListener listener;
    private int type;

    public SelectMember2Adapter(int type) {
        super(R.layout.item_diretor_two);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelInfo.DataBean.PersonnelInfoBean item) {
        helper.setText(R.id.tv_name, item.getName());
        CheckBox mBox = helper.getView(R.id.check_box);
        // type 0 only hides the checkbox. Tapping the row still flips the selected flag.
        if (type == 0) {
            mBox.setVisibility(View.GONE);
        } else {
            mBox.setVisibility(View.VISIBLE);
        }
        // The box is set from the bean on every bind, so it mirrors the model and not a recycled
        // view's old state.
        mBox.setChecked(item.isSelected());
        helper.itemView.setOnClickListener(v -> {
            // 点击条目时，切换选中状态
            item.setSelected(!item.isSelected());
            // notifyItemChanged reruns convert for this row, and that rerun is what moves the
            // checkbox to the flipped flag.
            notifyItemChanged(helper.getAdapterPosition());
            if (listener != null) {
                listener.onItemClick(SelectMember2Adapter.this,
                        v,
                        helper.getAdapterPosition());
            }
        });

        // The checkbox forwards its click to the row, so both targets share one toggle path; the
        // box's own flip is then overwritten by the rebind.
        mBox.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
