/*
 * Drives a multi-select list of JobObject rows in which each item's own select flag is the only
 * selection state. Taps are capped so that rows selected here plus the selectedSize passed in stay
 * at or below 50. A tap on the row or on its checkbox reaches onItemClick, which checks the cap
 * and then calls select or unSelect. Those methods flip the flag, notify the optional
 * SelectChangeListener and rebind the row. Counts are always recomputed by scanning the data, and
 * a null flag is treated as unselected.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.JobObject;
import com.zalsabex.property.util.toast.ToastUtils;

public class MultiSelectJobObjectAdapter extends BaseQuickAdapter<JobObject, BaseViewHolder> {

    private static final String TAG = "MultiSelectJobObjectAda";

    /**
     * Number of objects already chosen elsewhere; it counts toward the 50 limit together with the
     * rows selected here.
     */
    private int selectedSize;

    public interface SelectChangeListener {
        void onSelectChange(int position, int selectCount, boolean selectedAll);
    }

    private SelectChangeListener listener;

    public void setChooseAdapterListener(SelectChangeListener listener) {
        this.listener = listener;
    }


    public MultiSelectJobObjectAdapter(int selectedSize) {
        super(R.layout.item_multi_select_job_object);
        this.selectedSize = selectedSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobObject item) {
        String name = item.getName() != null ? item.getName() : "";
        helper.setText(R.id.tv_name, name);
        CheckBox checkBox = helper.getView(R.id.check_box);

        String address = "地址：";
        if (item.getAddress() != null) {
            address = "地址：" + item.getAddress();
        }
        // A null select flag renders unchecked. The checkbox is reset on every bind because row
        // views are recycled.
        if (item.isSelect() != null) {
            checkBox.setChecked(item.isSelect());
        } else {
            checkBox.setChecked(false);
        }

        helper.setText(R.id.tv_group, address);
        helper.itemView.setOnClickListener(v -> {
            onItemClick(helper, item, v);
        });
        //checkbox不处理，同样走整个item的点击事件
        checkBox.setOnClickListener(v -> helper.itemView.performClick());
    }

    private void onItemClick(BaseViewHolder helper, JobObject item, View v) {
        int pos = helper.getAdapterPosition();

        if (item.isSelect() != null) {
            if (item.isSelect()) {
                unSelect(pos);
            } else {
                Log.i(TAG, "convert: count = " + getSelectCount());
                // Example: selectedSize 45 with 4 rows selected gives 45+4+1 = 50, which is
                // allowed; with 5 rows selected it gives 51, and the toast is shown instead.
                if (selectedSize + getSelectCount() + 1 <= 50) {
                    select(pos);
                } else {
                    ToastUtils.showError("已超过最大数量50");
                }
            }
        } else {
            // A null flag counts as unselected, so it takes the same capped select path.
            if (selectedSize + getSelectCount() + 1 <=  50) {
                select(pos);
            } else {
                ToastUtils.showError("已超过最大数量50");
            }
        }
    }


    //全选
    public boolean allSelected() {
        int selectSize = getSelectCount();
        // Requiring a count above zero makes an empty list report false rather than all selected.
        return selectSize > 0 && selectSize >= getData().size();
    }

    /**
     * Goes through select, which skips rows that are already selected; the 50 cap is checked only
     * in onItemClick, not here.
     */
    public void selectAll() {
        if (!getData().isEmpty()) {
            for (int i = 0; i < getData().size(); i++) {
                select(i);
            }
        }
    }

    public void unSelectAll() {
        if (!getData().isEmpty()) {
            for (int i = 0; i < getData().size(); i++) {
                unSelect(i);
            }
        }
    }

    public void select(int pos) {
        if (getData().get(pos).isSelect() != null && getData().get(pos).isSelect()) {
            return;
        }
        // The row is flagged before the count is taken, as unSelect clears the flag first.
        getData().get(pos).setSelect(true);
        int selectedCount = getSelectCount();
        if (listener != null) {
            listener.onSelectChange(pos, selectedCount, selectedCount == getData().size());
        }
        notifyItemChanged(pos);
    }

    public void unSelect(int pos) {
        if (getData().get(pos).isSelect() == null || !getData().get(pos).isSelect()) {
            return;
        }
        getData().get(pos).setSelect(false);
        int selectedCount = getSelectCount();
        if (listener != null) {
            listener.onSelectChange(pos, selectedCount, selectedCount == getData().size());
        }
        notifyItemChanged(pos);
    }

    //统计已选对象
    public int getSelectCount() {
        int cnt = 0;
        if (!getData().isEmpty()) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isSelect() != null && getData().get(i).isSelect()) {
                    cnt++;
                }
            }
        }
        return cnt;
    }
}
