/*
 * Binds each SpendItem to a row of item_consumable_record showing name, unit price, amount and
 * line total. The list is held by reference and read again on every bind. A null price is treated
 * as 0 only when computing the total. The unit-price text prints the price exactly as returned.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.SpendItem;

import java.util.List;

/**
 * The newer record screens' list of the consumables a processed order used: name, unit price,
 * amount and line total (price × amount), read only.
 */
public class ConsumableAdapter2 extends RecyclerView.Adapter<ConsumableAdapter2.ViewHolder> {
    private final Context context;
    /**
     * The caller's list, not copied. Changes show after the caller notifies the adapter.
     */
    private final List<SpendItem> list;

    public ConsumableAdapter2(Context context, List<SpendItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_consumable_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpendItem item = list.get(position);
        // getPrice may return null. The local falls back to 0 so the total is ￥0.00 instead of
        // failing on unboxing.
        double price = item.getPrice() == null ? 0 : item.getPrice();
        holder.tvName.setText(item.getMaterialName());
        // Uses the price as returned. For example, 8.5 and "m" give "8.5/m".
        holder.tvUnitPrice.setText(String.format("%s/%s", item.getPrice(), item.getUnit()));
        holder.tvAmount.setText(String.valueOf(item.getAmount()));
        // Line total with two decimals, computed from the null-safe price. For example, 8.5 × 4
        // gives ￥34.00.
        holder.tvTotalPrice.setText(String.format("￥%.2f", price * item.getAmount()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the four text views once per inflated row, and rebinding reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvUnitPrice;
        TextView tvAmount;
        TextView tvTotalPrice;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
        }
    }
}
