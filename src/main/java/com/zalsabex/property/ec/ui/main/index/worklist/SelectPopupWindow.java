/*
 * Builds a full-width, wrap-height, focusable popup from popup_select_contact, with a RecyclerView
 * driven by an anonymous adapter. That adapter reads the contacts list by reference on every bind
 * and count. setTitle fills the header and setOnClickListener installs the tap callback.
 * notifyDataChange rebinds every row after the caller has changed the list. The listener field is
 * read only when a row is tapped, so it can be set or replaced after the rows are bound.
 */
package com.zalsabex.property.ec.ui.main.index.worklist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.index.worklist.databean.ContactsResponse;

import java.util.List;

/**
 * A bottom popup listing contacts (name and mobile) under a title. It shows the caller's own list,
 * so after changing the list the caller calls notifyDataChange. A tap on a contact is reported
 * with its position.
 */
public class SelectPopupWindow extends PopupWindow {
    /**
     * This is the caller's list and it is not copied. Additions, removals or replacements the
     * caller makes appear only after notifyDataChange.
     */
    private final List<? extends ContactsResponse.ContactsData.Contact> contacts;
    private final TextView tvTitle;
    private final RecyclerView.Adapter<ContactHolder> adapter;
    /**
     * Optional. A tap with no listener set is dropped.
     */
    private OnItemSelectListener listener;

    public SelectPopupWindow(Context context, List<? extends ContactsResponse.ContactsData.Contact> contacts) {
        // The final true makes the popup focusable. Its width spans the parent and its height
        // wraps the list's content.
        super(LayoutInflater.from(context).inflate(R.layout.popup_select_contact, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.contacts = contacts;
        // An opaque white background sits behind the list. Together with outside touch, a tap
        // outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        View view = getContentView();
        tvTitle = view.findViewById(R.id.tv_select_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<ContactHolder>() {
            @NonNull
            @Override
            public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ContactHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_select_contact, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull final ContactHolder holder, int position) {
                // The row is filled from the list at bind time. If an entry changes without a
                // notify, the old text stays on screen.
                holder.tvName.setText(SelectPopupWindow.this.contacts.get(position).getName());
                holder.tvMobile.setText(SelectPopupWindow.this.contacts.get(position).getMobile());
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        // The position is read at tap time, not captured at bind, so it follows
                        // rows that have moved. It is NO_POSITION (-1) while the row is no longer
                        // in the adapter.
                        listener.onClick(v, holder.getAbsoluteAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return SelectPopupWindow.this.contacts.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row from contacts and recounts it. Call this after any edit to the caller's
     * list, since the adapter keeps no copy.
     */
    public void notifyDataChange() {
        adapter.notifyDataSetChanged();
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvMobile;

        ContactHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_contact_name);
            tvMobile = itemView.findViewById(R.id.tv_contact_mobile);
        }
    }

    /**
     * Receives the tapped row's view and that row's position in the contacts list.
     */
    public interface OnItemSelectListener {
        void onClick(View v, int position);
    }

    /**
     * The older screens' name for the same listener.
     */
    public interface OnContactClickListener extends OnItemSelectListener {
    }
}
