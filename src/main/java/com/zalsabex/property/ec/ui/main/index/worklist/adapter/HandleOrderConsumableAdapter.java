/*
 * Lists the consumables on a work order, each with a quantity the user changes with minus, plus,
 * typed digits or a delete button, and a line total of price times quantity. Every change is
 * written into the item's amount in the caller's list and then reported through
 * OnDataChangedListener, so the host can recompute totals or remove rows. The amount field is
 * scratch space shared by all rows and handlers, and each handler reloads or overwrites it before
 * reading it. The text watcher is attached only once the quantity field has focus, so the setText
 * calls made while binding never pass through it.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Consumables;

import java.util.List;

public class HandleOrderConsumableAdapter extends RecyclerView.Adapter<HandleOrderConsumableAdapter.ViewHolder> {

    private static final String TAG = "HandleOrderConsumableAd";

    private Context context;
    /**
     * All rows share this one value. Its starting 1 is overwritten before any read, by the bind
     * step and by each handler.
     */
    private int amount = 1;
    /**
     * When this is null, quantity changes are still saved to the list but nobody is told, and the
     * delete button does nothing at all.
     */
    private OnDataChangedListener listener;
    private List<Consumables.DataBean.ConsumablesBean> list;

    public HandleOrderConsumableAdapter(Context context, List<Consumables.DataBean.ConsumablesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HandleOrderConsumableAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_handle_order_consumable, viewGroup, false);
        return new HandleOrderConsumableAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HandleOrderConsumableAdapter.ViewHolder viewHolder, final int position) {
        // Removes the watcher left from the row's previous item before the setText below, so
        // filling in this item's quantity is not read back as a user edit at the old position.
        viewHolder.etAmount.removeTextChangedListener(viewHolder.amountWatcher);
        viewHolder.amountWatcher = null;
        if (list.get(position) != null) {
            viewHolder.tvName.setText(list.get(position).getName());
            viewHolder.tvUnitPrice.setText(String.format("%s/%s", list.get(position).getPrice(), list.get(position).getUnit()));
            amount = list.get(position).getAmount();
            Log.i(TAG, "onBindViewHolder: amount =  " + amount + " price = " + list.get(position).getPrice());
            // Recomputed from the bean on each bind: a price of 3.5 and an amount of 4 show as
            // "￥14.00".
            viewHolder.tvTotalPrice.setText(String.format("￥%.2f", list.get(position).getPrice() * amount));
            viewHolder.etAmount.setText(String.valueOf(list.get(position).getAmount()));
        }
        viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The quantity is zeroed before the host is told, so a host that sums the list
                    // sees this line at 0 even if it keeps the row.
                    list.get(position).setAmount(0);
                    listener.delItemData(v, position);
                    listener.onDataChanged(position);
                }
            }
        });
        viewHolder.btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored quantity rather than the text field, then decrements and clamps
                // at 0: from 1 a tap gives 0, and from 0 it stays 0.
                amount = list.get(position).getAmount();
                amount--;
                if (amount < 0) amount = 0;
                list.get(position).setAmount(amount);
                viewHolder.tvTotalPrice.setText(String.format("￥%.2f", list.get(position).getPrice() * amount));
                viewHolder.etAmount.setText(String.valueOf(amount));
                if (listener != null) listener.onDataChanged(position);
            }
        });

        viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same steps as reduce, but with no clamp on the upper side.
                amount = list.get(position).getAmount();
                amount++;
                list.get(position).setAmount(amount);
                viewHolder.tvTotalPrice.setText(String.format("￥%.2f", list.get(position).getPrice() * amount));
                viewHolder.etAmount.setText(String.valueOf(amount));
                if (listener != null) listener.onDataChanged(position);
            }
        });

        viewHolder.etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A fresh watcher is made each time focus is gained, after the old one is removed,
                // so the field carries at most one watcher. Losing focus keeps the current one
                // attached.
                if (hasFocus) {
                    viewHolder.etAmount.removeTextChangedListener(viewHolder.amountWatcher);
                    viewHolder.amountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text counts as 0. Text that is not digits within int range
                            // is ignored.
                            if (TextUtils.isEmpty(s.toString())) {
                                amount = 0;
                            } else {
                                try {
                                    // For example, "07" parses to 7. The early return in the catch
                                    // leaves the bean, the total and the listener untouched.
                                    amount = Integer.parseInt(s.toString());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                            }
                            // Skips updating the bean if the list has shrunk since this row was
                            // bound, but the listener is still called either way.
                            if (list.size() > position) {
                                list.get(position).setAmount(amount);
                                Log.i(TAG, "afterTextChanged: price = " + list.get(position).getPrice() + " amount = " + amount);
                                viewHolder.tvTotalPrice.setText(String.format("￥%.2f", list.get(position).getPrice() * amount));
                            }
                            if (listener != null) listener.onDataChanged(position);
                        }
                    };
                    viewHolder.etAmount.addTextChangedListener(viewHolder.amountWatcher);
                }
            }
        });
        // A recycled field that already holds focus gets no new focus event, so the listener is
        // called by hand to attach a watcher tied to this position.
        if (viewHolder.etAmount.hasFocus()) {
            viewHolder.etAmount.getOnFocusChangeListener().onFocusChange(viewHolder.etAmount, true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvUnitPrice;
        TextView tvTotalPrice;
        EditText etAmount;
        Button btnAdd;
        ImageButton btnDel;
        Button btnReduce;
        /**
         * The watcher currently on etAmount, or null. It is kept here so that binding and focus
         * handling can remove it.
         */
        TextWatcher amountWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            etAmount = itemView.findViewById(R.id.et_amount);
            btnAdd = itemView.findViewById(R.id.btn_add);
            btnDel = itemView.findViewById(R.id.btn_delete);
            btnReduce = itemView.findViewById(R.id.btn_reduce);

        }

    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * On delete, delItemData comes first and then onDataChanged with the same position. Quantity
     * edits send only onDataChanged.
     */
    public interface OnDataChangedListener {
        void delItemData(View v, int position);

        void onDataChanged(int position);
    }
}
