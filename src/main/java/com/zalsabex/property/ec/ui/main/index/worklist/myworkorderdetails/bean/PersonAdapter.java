/*
 * Shows a list of `Person` entries, each row with its target text and a default avatar. Tapping a
 * row opens a confirmation dialog. Confirming passes that person's id and name back to the owning
 * delegate as fragment result 4 and then leaves the screen. A private helper can also post an
 * operator change for the order code given at construction.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.bean;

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
import com.zalsabex.property.ec.ui.main.EcBottomDelegate;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.show.TyjSnackBar;

import gorden.rxbus2.RxBus;

import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    /**
     * May be null, in which case `getItemCount` reports 0 rows.
     */
    protected List<Person> mDates;
    protected TyjDelegate delegate;
    protected String mOrderCode;
    /**
     * Bundle keys used when `showDialog` returns the chosen person to the delegate.
     */
    protected String PERSON_ID = "personId";
    protected String NAME = "name";
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;

    public PersonAdapter(TyjDelegate delegate, List<Person> mDates, String orderCode) {
        this.delegate = delegate;
        this.mDates = mDates;
        this.mOrderCode = orderCode;
        // The inflater comes from the delegate's context, so the delegate must already have a
        // context when the adapter is built.
        mInflater = LayoutInflater.from(delegate.getContext());
    }

    public List<Person> getDates() {
        return mDates;
    }

    /**
     * Only swaps the list reference and returns this adapter for chaining. It does not notify the
     * `RecyclerView` itself.
     */
    public PersonAdapter setDates(List<Person> mDates) {
        this.mDates = mDates;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_person, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click listener is set again on every bind, so a recycled row always opens the dialog
        // for the person now at this position.
        final Person personBean = mDates.get(position);
        holder.tvPerson.setText(personBean.getTarget());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(personBean);
            }
        });
        holder.avatar.setImageResource(R.mipmap.default_head_image);
    }

    /**
     * 提示框
     */
    public void showDialog(Person personBean) {
        mBuilder = new MaterialDialog.Builder(delegate.getContext());
        mBuilder.title("提示");
        mBuilder.titleColor(Color.parseColor("#000000"));
        mBuilder.content("需要将本工单转给\"" + personBean.getPersonName() + "\"");
        // Auto-dismiss is off, so each button closes the dialog explicitly in the callback below.
        mBuilder.autoDismiss(false);
        mBuilder.widgetColor(Color.RED);
        mBuilder.positiveText("确定");
        mBuilder.negativeText("取消");
        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();
        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Confirming stores the id and name under `PERSON_ID` and `NAME` and sets result
                // code 4, the code `TransferOrderFragment.onFragmentResult` accepts. It then goes
                // back and closes the dialog. Cancelling only closes the dialog.
                if (which == DialogAction.POSITIVE) {
                    Bundle bundle = new Bundle();
                    bundle.putString(PERSON_ID, personBean.getPersonId());
                    bundle.putString(NAME, personBean.getPersonName());

                    delegate.setFragmentResult(4, bundle);
                    delegate.goBack();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDates != null ? mDates.size() : 0;
    }

    /**
     * 服务接口----修改操作人
     */
    private void http_workOrder_upDatePerson(String personId) {
        // Posts `orderId` from the constructor's order code together with the given `personId`.
        // Only a success callback is attached, which shows a message, sends `INDEX_REFRESH_KEY`
        // and pops back to `EcBottomDelegate`.
        RestClient.builder()
                .loader(delegate.getContext())
                .url(Constants.WORK_ORDER_UPDATE_PERSON)
                .params("orderId", mOrderCode)
                .params("personId", personId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        TyjSnackBar.showSuccess("更改操作人成功");
                        RxBus.get().send(TyjRxBusKey.INDEX_REFRESH_KEY);
                        delegate.getSupportDelegate().popTo(EcBottomDelegate.class, false);
                    }
                })
                .build()
                .post();
    }

    /**
     * Looks up the text, avatar and clickable container views once per holder, so binding does not
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPerson;
        ImageView avatar;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPerson = itemView.findViewById(R.id.tvPerson);
            avatar = itemView.findViewById(R.id.ivAvatar);
            content = itemView.findViewById(R.id.content);
        }
    }


}
