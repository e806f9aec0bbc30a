/*
 * Builds the picker screen in code: a three-column grid of the device's image paths, newest first,
 * with an optional camera cell at position 0, and a done button below that shows the count. Extras
 * from the starting intent set the camera cell, the mode, the limit and any preselected paths. A
 * tap either returns one path at once or toggles that path in the selection within the limit. A
 * camera shot goes to a FileProvider file whose path survives recreation through the saved state;
 * on success it is added to the selection and returned. Every exit with a result goes through
 * finishWith, which sets RESULT_OK with a path list.
 */
package com.zalsabex.property.ec.util.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.zalsabex.property.ec.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the device's pictures (newest first), optionally taking a new one with the
 * camera; the chosen paths go back as "select_result". In single mode a tap picks at once; in
 * multiple mode taps mark up to "max_select_count" photos and the done button hands them back.
 */
public class PhotoPickerActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 1;
    /**
     * This must match a FileProvider authority declared for the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.wp.tyj_property.activity.fileProvider";

    /**
     * Paths in the order the media query returned them. Grid positions map onto this list, shifted
     * by one when the camera cell is shown.
     */
    private final List<String> mPhotos = new ArrayList<>();
    /**
     * The chosen paths in tap order, starting with default_result. The done button hands this very
     * list to finishWith.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private boolean mShowCamera;
    private boolean mMulti;
    private int mMax;
    /**
     * The file the last camera request writes to. It is saved in onSaveInstanceState and restored
     * in onCreate, so onActivityResult can still find it after the activity is recreated.
     */
    private File mCameraFile;
    private Button mDone;
    private PhotoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            final String cameraPath = savedInstanceState.getString("camera_file");
            if (cameraPath != null) {
                mCameraFile = new File(cameraPath);
            }
        }
        final Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra("show_camera", false);
        // Mode 1, the default, means multiple selection. Any other value, such as 0 from
        // SelectModel.SINGLE, means a tap returns at once.
        mMulti = intent.getIntExtra("select_count_mode", 1) == 1;
        mMax = intent.getIntExtra("max_select_count", 9);
        final ArrayList<String> selected = intent.getStringArrayListExtra("default_result");
        if (selected != null) {
            mSelected.addAll(selected);
        }
        // The photos are loaded synchronously, before the adapter exists, so the grid shows the
        // full list from its first layout.
        loadPhotos();

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(position));
        // A weight of 1 with a height of 0 gives the grid all the space the button leaves.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mDone = new Button(this);
        mDone.setOnClickListener(v -> finishWith(mSelected));
        root.addView(mDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Sets the counter text immediately, so preselected paths are counted from the start.
        updateDone();
    }

    private void loadPhotos() {
        // Only the DATA column, the file path, is read, and try-with-resources closes the cursor.
        // A null cursor leaves the list empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                mPhotos.add(cursor.getString(0));
            }
        }
    }

    private void onPhotoClick(int position) {
        // Position 0 is the camera cell only when the camera is shown. Otherwise positions shift
        // back by one; for example, position 3 maps to mPhotos index 2.
        if (mShowCamera && position == 0) {
            takePhoto();
            return;
        }
        final String path = mPhotos.get(mShowCamera ? position - 1 : position);
        // Single mode returns only the tapped path and ignores any preselected ones. In multiple
        // mode a second tap on a path deselects it. A new tap when the limit is reached changes
        // nothing; with max 9 and 9 chosen, one must be removed first.
        if (!mMulti) {
            final ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() < mMax) {
            mSelected.add(path);
        }
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void takePhoto() {
        // Falls back to internal storage when the external pictures directory is not available.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        mCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        final Uri uri = FileProvider.getUriForFile(this, AUTHORITY, mCameraFile);
        final Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString("camera_file", mCameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed shot changes nothing. On success, the new path is appended to a
        // copy of the current selection and returned at once, in either mode.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraFile != null) {
            final ArrayList<String> result = new ArrayList<>(mSelected);
            result.add(mCameraFile.getAbsolutePath());
            finishWith(result);
        }
    }

    private void updateDone() {
        // For example, with two chosen and a limit of 9 this shows the confirm label followed by
        // (2/9).
        mDone.setText(getString(R.string.util_confirm) + "(" + mSelected.size() + "/" + mMax + ")");
    }

    private void finishWith(ArrayList<String> result) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    /**
     * Produces two kinds of cell. Only image cells are reused, because a recycled camera TextView
     * is not an ImageView.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotos.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a third of the grid's width tall, which makes the cells roughly square
            // in three columns.
            final int size = parent.getWidth() / 3;
            if (mShowCamera && position == 0) {
                final TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText(R.string.util_take_photo);
                camera.setGravity(Gravity.CENTER);
                camera.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                return camera;
            }
            final String path = mPhotos.get(mShowCamera ? position - 1 : position);
            final ImageView image = convertView instanceof ImageView ? (ImageView) convertView
                    : new ImageView(PhotoPickerActivity.this);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A chosen photo is shown dimmed.
            image.setAlpha(mSelected.contains(path) ? 0.5f : 1f);
            Glide.with(PhotoPickerActivity.this).load(path).into(image);
            return image;
        }
    }
}
