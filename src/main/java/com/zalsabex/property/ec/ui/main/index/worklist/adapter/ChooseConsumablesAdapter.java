/*
 * Shows consumables as rows with a name, a price per unit and a check box. Each item's selected
 * flag is kept in the list given to the constructor, which the adapter holds by reference, so the
 * caller reads the choices back from that same list rather than from the views. The flag is the
 * only state a row writes.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.Consumables;

import java.util.List;

public class ChooseConsumablesAdapter extends RecyclerView.Adapter<ChooseConsumablesAdapter.ViewHolder> {

    private Context context;
    private List<Consumables.DataBean.ConsumablesBean> list;

    public ChooseConsumablesAdapter(Context context, List<Consumables.DataBean.ConsumablesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ChooseConsumablesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.arrow_item_choose_consumables, viewGroup, false);
        return new ChooseConsumablesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChooseConsumablesAdapter.ViewHolder viewHolder, final int i) {
        // Detach the listener bound for the previous item before restoring the tick from the bean.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // The tick is restored from the bean before the new listener is set, so this setChecked
        // cannot write into any bean.
        if (list.get(i) != null) {
            viewHolder.checkBox.setChecked(list.get(i).isSelected());
            viewHolder.tvName.setText(list.get(i).getName());
            // Price and unit are joined by a slash, so a price of 12.5 with the unit "box" shows
            // as "12.5/box".
            viewHolder.tvPrice.setText(String.format("%s/%s", list.get(i).getPrice(), list.get(i).getUnit()));
        }
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the tick back to the bean at the position bound here, which is how a
                // selection survives scrolling and view reuse.
                list.get(i).setSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three views looked up once per inflated row, so that binding does no repeated
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;
        CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_consumables_name);
            tvPrice = itemView.findViewById(R.id.tv_consumables_price);
            checkBox = itemView.findViewById(R.id.check_box);
        }

    }
}
