package com.zalsabex.property.util.suspensionIndexBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of a list adapter that wraps the rows with header and footer rows. Only held as a field
 * type by the customer list for now.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
