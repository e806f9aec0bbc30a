/*
 * Pages through full-screen images loaded with Glide, one ImageView per page. newInstance stores
 * the list and the start index in the fragment arguments, and onCreate reads them back. onBindView
 * builds the pager, keeps the "n/total" counter in step with page changes and opens at the start
 * index, clamped to the list.
 */
package com.zalsabex.property.ui.imageshow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalsabex.property.R;
import com.zalsabex.property.delegate.base.TyjDelegate;

import java.util.ArrayList;

/**
 * Full-screen images (addresses or local paths) to page through, starting at the given index;
 * the count shows as "2/5".
 */
public class TyjImageShow extends TyjDelegate {

    private static final String ARG_IMAGES = "ARG_IMAGES";
    private static final String ARG_INDEX = "ARG_INDEX";

    /**
     * Stays an empty list when the arguments carry none, so the pager shows no pages instead of
     * failing on null.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private int mIndex = 0;

    public static TyjImageShow newInstance(ArrayList<String> images, int index) {
        final Bundle args = new Bundle();
        args.putStringArrayList(ARG_IMAGES, images);
        args.putInt(ARG_INDEX, index);
        final TyjImageShow fragment = new TyjImageShow();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            final ArrayList<String> images = args.getStringArrayList(ARG_IMAGES);
            if (images != null) {
                mImages = images;
            }
            // getInt gives 0 when the key is absent.
            mIndex = args.getInt(ARG_INDEX);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_image_show;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        setTitle("查看图片").setTitleLeft();
        final ViewPager pager = $(R.id.vp_image_show);
        final AppCompatTextView indicator = $(R.id.tv_image_show_index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a fresh ImageView that destroyItem removes again, so only the
                // pages the ViewPager keeps alive are held.
                final ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide bound to this fragment ties each load to the fragment's lifecycle.
                Glide.with(TyjImageShow.this).load(mImages.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position counts from 0, so the first page reads 1/total.
                indicator.setText((position + 1) + "/" + mImages.size());
            }
        });
        // Clamps the start index into the list: 7 with 5 images gives 4, -2 gives 0, and an empty
        // list gives max(0, -1) = 0.
        final int start = Math.max(0, Math.min(mIndex, mImages.size() - 1));
        pager.setCurrentItem(start, false);
        // Sets the counter for the start page directly rather than waiting for a page change; an
        // empty list leaves it blank.
        indicator.setText(mImages.isEmpty() ? "" : (start + 1) + "/" + mImages.size());
    }
}
