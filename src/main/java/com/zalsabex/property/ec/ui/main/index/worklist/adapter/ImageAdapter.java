package com.zalsabex.property.ec.ui.main.index.worklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalsabex.property.ec.R;

import java.util.List;

/**
 * Grid of picked photos. An entry "plus" is the add tile and shows the add picture; every other
 * entry is a local path or an address and is loaded into its tile. getItem hands back the entry
 * itself, which the screens read to tell the add tile from a photo.
 */
public class ImageAdapter extends BaseAdapter {
    private static final String PLUS = "plus";
    private final List<String> paths;
    private final Context context;

    public ImageAdapter(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.iv_grid_image);
        String path = getItem(position);
        if (PLUS.equals(path)) {
            imageView.setImageResource(R.mipmap.add_pic);
        } else {
            Glide.with(context).load(path).centerCrop().into(imageView);
        }
        return convertView;
    }
}
