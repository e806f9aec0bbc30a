/*
 * Lists staff members in item_person rows, each showing a name and a default avatar, and lets the
 * user pick one through a confirmation dialog. Tapping a row's content view opens a MaterialDialog
 * that asks about that staff member by name. Confirming puts the staff bean into a Bundle under
 * "Staff", hands it to the owning delegate as fragment result 4 and navigates back. Cancelling
 * only closes the dialog. The delegate supplies both the dialog's context and the navigation.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Staffs;

import java.util.List;

public class StaffsAdapter extends RecyclerView.Adapter<StaffsAdapter.ViewHolder> {
    List<Staffs.DataBean> beans;
    /**
     * The owning fragment delegate. It provides the dialog context and receives the selected staff
     * result.
     */
    protected TyjDelegate delegate;
    /**
     * Each showDialog call replaces the builder and the dialog. These fields keep only the latest
     * pair, and the button callback dismisses that dialog.
     */
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;
    private Context context;

    public StaffsAdapter(TyjDelegate delegate, Context context, List<Staffs.DataBean> beans) {
        this.delegate = delegate;
        this.beans = beans;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tvPerson.setText(beans.get(position).getName());
        // Every row gets the same default image; nothing from the bean sets the avatar.
        viewHolder.avatar.setImageResource(R.mipmap.default_head_image);
        final int index = position;
        // Taps are handled on the content view only, not on the whole item view.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(beans.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPerson;
        ImageView avatar;
        View content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPerson = (TextView) itemView.findViewById(R.id.tvPerson);
            avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            content = itemView.findViewById(R.id.content);
        }
    }

    public void showDialog(final Staffs.DataBean bean) {
        // The dialog is built on the delegate's context, not on the context field passed to the
        // constructor.
        mBuilder = new MaterialDialog.Builder(delegate.getContext());
        mBuilder.title("提示");
        mBuilder.titleColor(Color.parseColor("#000000"));
        mBuilder.content("是否选择\"" + bean.getName() + "\"");
        // With autoDismiss off, the buttons do not close the dialog themselves, so each branch of
        // the callback dismisses it explicitly.
        mBuilder.autoDismiss(false);
        mBuilder.widgetColor(Color.RED);
        mBuilder.positiveText("确定");
        mBuilder.negativeText("取消");
        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();
        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    Bundle bundle = new Bundle();
                    // Staffs.DataBean must be Parcelable to go into the Bundle. The choice is
                    // returned with result code 4 before goBack leaves this screen.
                    bundle.putParcelable("Staff", bean);
                    delegate.setFragmentResult(4, bundle);
                    delegate.goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }
}
