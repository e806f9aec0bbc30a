/*
 * Lists work-order addresses in item_work_order_address rows and lets the user choose one through
 * a confirmation dialog. Each row shows its address text, and tapping a row opens a
 * MaterialDialog. Confirming puts the address bean into a Bundle under "workOrderAddress", passes
 * it to the owning delegate as fragment result 6 and navigates back. Cancelling only closes the
 * dialog. The delegate provides the context for inflating rows and building dialogs, and the list
 * passed in is read directly on every bind and count.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.WorkOrderAddress;

import java.util.List;

public class WorkOrderAddressAdapter extends RecyclerView.Adapter<WorkOrderAddressAdapter.ViewHolder> {
    private static final String TAG = "WorkOrderAddressAdapter";
    private TyjDelegate delegate;
    /**
     * Entries may be null, which the bind handles. The list itself must be non-null, because
     * getItemCount returns its size.
     */
    private List<WorkOrderAddress.DataBean> dataBeans;

    private MaterialDialog.Builder mBuilder;
    /**
     * Holds only the dialog built most recently; the button callback dismisses it.
     */
    private MaterialDialog mMaterialDialog;

    public WorkOrderAddressAdapter(TyjDelegate delegate, List<WorkOrderAddress.DataBean> dataBeans) {
        this.delegate = delegate;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Rows are inflated with the delegate's context; this adapter keeps no context field of
        // its own.
        View view = LayoutInflater.from(delegate.getContext()).inflate(R.layout.item_work_order_address, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // A null entry or an empty address clears the text, so a recycled row shows no stale
        // address.
        if (dataBeans.get(position) != null && !TextUtils.isEmpty(dataBeans.get(position).getAddress())) {
            viewHolder.tvAddress.setText(dataBeans.get(position).getAddress());
        } else {
            viewHolder.tvAddress.setText("");
        }
        final int index = position;
        // The whole row is tappable. The bean at the bound index is passed to showDialog as it is.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(dataBeans.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAddress = (TextView) itemView.findViewById(R.id.address_name);
        }
    }

    public void showDialog(final WorkOrderAddress.DataBean bean) {
        mBuilder = new MaterialDialog.Builder(delegate.getContext());
        mBuilder.title("提示");
        mBuilder.titleColor(Color.parseColor("#000000"));
        mBuilder.content("是否选择此地址");
        // Turning autoDismiss off keeps the dialog open after a button press until the callback
        // dismisses it.
        mBuilder.autoDismiss(false);
        mBuilder.widgetColor(Color.RED);
        mBuilder.positiveText("确定");
        mBuilder.negativeText("取消");
        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();
        // Only the positive and negative buttons are handled. Confirming returns the address, and
        // cancelling just closes the dialog.
        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    //点击确定按钮后返回地址
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("workOrderAddress", bean);
                    // The receiving screen has to match result code 6 and the key
                    // "workOrderAddress" to read the chosen address after goBack.
                    delegate.setFragmentResult(6, bundle);
                    delegate.goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }
}
