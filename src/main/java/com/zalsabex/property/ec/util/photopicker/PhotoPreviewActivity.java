/*
 * Shows the paths from EXTRA_PHOTOS in a ViewPager, one page per photo, starting at
 * EXTRA_CURRENT_ITEM, with a delete button below. Deleting removes the shown path from the list
 * and makes the pager rebuild every page; when the last path goes, the screen closes itself.
 * Leaving by back always sets RESULT_OK with the remaining paths, whether or not anything was
 * deleted.
 */
package com.zalsabex.property.ec.util.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalsabex.property.ec.R;

import java.util.ArrayList;

/**
 * Shows the given photos one page each, opened on the given one; the delete button drops the shown
 * photo. Going back hands the photos still kept back as "preview_result".
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_RESULT = "preview_result";

    /**
     * The list delivered by the intent, which the delete button edits in place. A missing extra
     * gives an empty list.
     */
    private ArrayList<String> mPaths;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPaths = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPager = new ViewPager(this);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final ImageView image = new ImageView(PhotoPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PhotoPreviewActivity.this).load(mPaths.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged.
                // Pages after a deleted photo then show the paths that shifted into their index.
                return POSITION_NONE;
            }
        });
        // Set after the adapter, without a scroll animation. The pager clamps an index outside the
        // list.
        mPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0), false);
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        final Button delete = new Button(this);
        delete.setText(R.string.util_delete);
        delete.setOnClickListener(v -> {
            if (!mPaths.isEmpty()) {
                // Removes by index, the page being shown. The pager then shows the photo that
                // moved into that index, or the previous one if the last page was removed.
                mPaths.remove(mPager.getCurrentItem());
                mPager.getAdapter().notifyDataSetChanged();
                if (mPaths.isEmpty()) {
                    // With nothing left the screen closes through onBackPressed, so the empty list
                    // is still returned as the result.
                    onBackPressed();
                }
            }
        });
        root.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, mPaths));
        super.onBackPressed();
    }
}
