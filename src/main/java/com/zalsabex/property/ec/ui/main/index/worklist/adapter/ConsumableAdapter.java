/*
 * Binds each ConsumableItem to a row and wires the row's buttons to change that item's amount
 * directly. After each change, showAmount redraws the row's amount and total. Each ViewHolder
 * installs one text watcher on its amount field. The watcher writes typed amounts to whichever
 * item is stored in the field's tag. showAmount clears that tag while it sets the text, so its own
 * writes are not read back as typing. A delete only zeroes the amount and calls the listener.
 * Taking the row out of the list and notifying the adapter is left to the listener.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ConsumableData;

import java.util.List;

/**
 * The newer screens' list of chosen consumables: each row shows name, unit price and line total,
 * and lets the amount be lowered, raised or typed, or the row be deleted. The list is the
 * screen's own, edited in place; every change is reported to the listener.
 */
public class ConsumableAdapter extends RecyclerView.Adapter<ConsumableAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so amounts are changed in the screen's own item objects.
     */
    private final List<ConsumableData.ConsumableDataItem.ConsumableItem> list;
    private DataChangedListener listener;

    public ConsumableAdapter(Context context, List<ConsumableData.ConsumableDataItem.ConsumableItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnDataChangedListener(DataChangedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_handle_order_consumable, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ConsumableData.ConsumableDataItem.ConsumableItem item = list.get(position);
        holder.tvName.setText(item.getName());
        // Shows the unit price as price/unit. For example, price 12.5 and unit "kg" give
        // "12.5/kg".
        holder.tvUnitPrice.setText(String.format("%s/%s", item.getPrice(), item.getUnit()));
        showAmount(holder, item);
        holder.btnDel.setOnClickListener(v -> {
            if (listener != null) {
                // The index is read at tap time. The amount is zeroed before both callbacks, so
                // the listener already sees a cleared item. With no listener set, a delete tap
                // does nothing at all.
                int index = holder.getBindingAdapterPosition();
                item.setAmount(0);
                listener.delItemData(v, index);
                listener.onDataChanged(index);
            }
        });
        holder.btnReduce.setOnClickListener(v -> {
            // The amount never drops below 0. Reducing from 0 stays at 0, yet the listener is
            // still told.
            item.setAmount(Math.max(0, item.getAmount() - 1));
            showAmount(holder, item);
            if (listener != null) listener.onDataChanged(holder.getBindingAdapterPosition());
        });
        holder.btnAdd.setOnClickListener(v -> {
            // No upper bound is applied. Each tap adds exactly one.
            item.setAmount(item.getAmount() + 1);
            showAmount(holder, item);
            if (listener != null) listener.onDataChanged(holder.getBindingAdapterPosition());
        });
        holder.etAmount.setTag(item);
    }

    private void showAmount(ViewHolder holder, ConsumableData.ConsumableDataItem.ConsumableItem item) {
        // Line total with two decimals. For example, price 12.5 × amount 3 gives ￥37.50.
        holder.tvTotalPrice.setText(String.format("￥%.2f", item.getPrice() * item.getAmount()));
        // The tag is cleared first because setText fires afterTextChanged. The watcher ignores a
        // field without an item tag, so the redraw is not taken as typing and does not report
        // onDataChanged a second time.
        holder.etAmount.setTag(null);
        holder.etAmount.setText(String.valueOf(item.getAmount()));
        // Restores the tag to this row's item so later typing updates it. A recycled holder
        // therefore stops writing into the item it showed before.
        holder.etAmount.setTag(item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Not static, so the text watcher can reach the adapter's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvUnitPrice;
        TextView tvTotalPrice;
        EditText etAmount;
        Button btnAdd;
        ImageButton btnDel;
        Button btnReduce;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            etAmount = itemView.findViewById(R.id.et_amount);
            btnAdd = itemView.findViewById(R.id.btn_add);
            btnDel = itemView.findViewById(R.id.btn_delete);
            btnReduce = itemView.findViewById(R.id.btn_reduce);
            // A typed amount is written to the item the field is bound to (its tag); while a row
            // is being rebound the tag is cleared so the rebinding is not taken for typing.
            etAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A null tag means showAmount is writing the text, and the change is skipped.
                    Object tag = etAmount.getTag();
                    if (tag instanceof ConsumableData.ConsumableDataItem.ConsumableItem) {
                        ConsumableData.ConsumableDataItem.ConsumableItem item =
                                (ConsumableData.ConsumableDataItem.ConsumableItem) tag;
                        int amount;
                        try {
                            // Empty text counts as 0. Text that does not parse as an int, such as
                            // a number beyond int range, returns early and leaves the item and its
                            // total unchanged.
                            amount = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        item.setAmount(amount);
                        // Only the total is redrawn here. Setting the field's own text from inside
                        // its watcher would re-enter this method.
                        tvTotalPrice.setText(String.format("￥%.2f", item.getPrice() * item.getAmount()));
                        // The position comes from this holder. It is NO_POSITION (-1) if the
                        // holder is not currently bound.
                        if (listener != null) listener.onDataChanged(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * delItemData is where the row must actually be removed from the list and the adapter
     * notified. onDataChanged follows every change, including a delete, with the row's position.
     */
    public interface DataChangedListener {
        void delItemData(View v, int position);

        void onDataChanged(int position);
    }
}
