/*
 * Keeps the media in an ArrayList shared with the screen. It shows one extra add tile after the
 * media while their count is below selectMax, which is 9 unless changed. getItemViewType marks the
 * slot at index data.size() as the add tile, and onBindViewHolder binds either that tile or a
 * picture that Glide loads from getAvailablePath. A delete removes the item from the shared list
 * and animates the removal, calling the delete listener just before and just after. remove and
 * setSelectMax change state without notifying, so the caller must refresh the grid after them.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalsabex.property.ec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked media. While fewer than the maximum are held, an add tile follows the media; a
 * tap on it asks the screen to open the picker, a tap on a picture asks for its preview. A
 * picture's delete mark removes it: the screen is told before (with the position) and after the
 * removal.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context context;
    private final ArrayList<LocalMedia> data;
    /**
     * Maximum media count. Once reached, the add tile disappears.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;
    private ImageDeleteListener deleteListener;

    /**
     * The screen's own list is kept (not copied) when it is an ArrayList, so both see the same
     * media.
     */
    public ImageGridAdapter(Context context, List<LocalMedia> data) {
        this.context = context;
        // Any List that is not an ArrayList is copied, so later edits the screen makes to its own
        // list no longer reach the grid. getData gives the held list.
        this.data = data instanceof ArrayList ? (ArrayList<LocalMedia>) data : new ArrayList<>(data);
    }

    public ArrayList<LocalMedia> getData() {
        return data;
    }

    /**
     * Takes effect on the next refresh. Lowering it below the held count hides the add tile but
     * keeps every item.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Out-of-range positions are ignored. Nothing is notified, so the caller refreshes the grid.
     */
    public void remove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemDeleteClickListener(ImageDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 media give 4 slots: 3 pictures and the add tile. 9 media give 9
        // slots and no add tile.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index data.size() exists only while the count is below selectMax, so the add tile is
        // always last.
        return position == data.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Pictures and the add tile share one layout. The delete mark is hidden here and made
        // visible again on every picture bind.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImage.setImageResource(R.mipmap.add_pic);
            holder.ivDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.openPicture();
                }
            });
            return;
        }
        holder.ivDel.setVisibility(View.VISIBLE);
        Glide.with(context).load(data.get(position).getAvailablePath()).centerCrop().into(holder.ivImage);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time and indexes getData.
                itemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
        holder.ivDel.setOnClickListener(v -> {
            int index = holder.getAbsoluteAdapterPosition();
            // A holder no longer in the adapter (NO_POSITION), or a tap at or past the add tile's
            // index, is ignored.
            if (index == RecyclerView.NO_POSITION || index >= data.size()) {
                return;
            }
            if (deleteListener != null) {
                // Called while the media is still in the list, so the listener can read the item
                // about to be removed.
                deleteListener.onItemDeleteClick(v, index);
            }
            data.remove(index);
            notifyItemRemoved(index);
            // Rebinds the rows from the removed index onward so the shifted pictures are redrawn.
            notifyItemRangeChanged(index, data.size());
            if (deleteListener != null) {
                // Called after the list has shrunk, with the index the item was removed from.
                deleteListener.onAfterDataDeleteClick(v, index);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDel;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_grid_image);
            ivDel = itemView.findViewById(R.id.iv_grid_delete);
        }
    }

    /**
     * openPicture comes from the add tile. onItemClick gives a picture's position in getData.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    /**
     * Both calls carry the same index, one before the removal and one after it.
     */
    public interface ImageDeleteListener {
        void onItemDeleteClick(View v, int position);

        void onAfterDataDeleteClick(View v, int position);
    }
}
