/*
 * Reads the camera, limit and mode options from the intent, loads every image path from MediaStore
 * on a background thread and shows them in a grid. When asked, the grid's first cell is a camera
 * button. Taps toggle paths in mSelected, which the adapter colours and the done button counts.
 * Done, a tap in single mode, or a finished photo puts mSelected into the result and closes the
 * screen. The camera path asks for permission first, then writes to a file in the app's pictures
 * dir through a content uri or a file uri.
 */
package com.cn.jalnevan.ui.activity.community;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多选图片: a grid of the device's images (newest first), optionally led by a camera cell. The
 * chosen file paths go back under "select_result".
 */
public class LrMultiImageSelectorActivity extends FBaseActivity {

    private static final String EXTRA_SHOW_CAMERA = "show_camera";
    /**
     * Defaults to 9 when the extra is absent.
     */
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * Only the value 0 selects single mode; the default of 1, or any other value, means
     * multi-select.
     */
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_RESULT = "select_result";
    /** In single mode the first tapped image is returned at once. */
    private static final int MODE_SINGLE = 0;
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 101;

    /**
     * Appended to only on the UI thread, where the adapter reads it.
     */
    private final List<String> mImages = new ArrayList<>();
    /**
     * Kept in tap order and handed to the result intent as is.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private boolean mShowCamera;
    private boolean mSingle;
    private int mMaxCount;
    /**
     * Set while the camera app is open and cleared once its result arrives.
     */
    private File mCameraFile;
    private Button mBtnDone;
    private GridView mGridView;
    private BaseAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_lr_multi_image_selector;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mSingle = intent.getIntExtra(EXTRA_SELECT_MODE, 1) == MODE_SINGLE;

        findViewById(R.id.btn_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnDone = (Button) findViewById(R.id.btn_selector_done);
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
        // Sets the button text from the empty selection and disables the button.
        updateDone();

        mGridView = (GridView) findViewById(R.id.gv_selector_images);
        mAdapter = new ImageAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mShowCamera && position == 0) {
                    openCamera();
                } else {
                    // With the camera cell shown, every image sits one cell later: grid position 3
                    // maps to mImages index 2.
                    toggle(mImages.get(mShowCamera ? position - 1 : position));
                }
            }
        });
        loadImages();
    }

    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                // Only the DATA column is read, newest additions first; rows with a null path are
                // skipped, and a null cursor leaves the list empty.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path != null) {
                            paths.add(path);
                        }
                    }
                    cursor.close();
                }
                // The list and the adapter are touched only on the UI thread, so the results are
                // handed back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImages.addAll(paths);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void toggle(String path) {
        // remove returns true for a path that is already ticked, which is how a second tap unticks
        // it.
        if (!mSelected.remove(path)) {
            // Single mode returns the first tapped image at once, without checking the limit or
            // refreshing the grid.
            if (mSingle) {
                mSelected.add(path);
                returnResult();
                return;
            }
            // With a limit of 9 and nine paths ticked, a tenth tap shows the limit toast and
            // changes nothing.
            if (mSelected.size() >= mMaxCount) {
                ToastUtils.showTextToast(getString(R.string.screens_selector_limit, mMaxCount));
                return;
            }
            mSelected.add(path);
        }
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mBtnDone.setText(getString(R.string.screens_selector_done, mSelected.size(), mMaxCount));
        mBtnDone.setEnabled(!mSelected.isEmpty());
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        // In multi mode a full selection stops the camera before it opens, because
        // onActivityResult adds the photo without a limit check of its own; single mode skips this
        // check.
        if (!mSingle && mSelected.size() >= mMaxCount) {
            ToastUtils.showTextToast(getString(R.string.screens_selector_limit, mMaxCount));
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The call ends here; a granted answer in onRequestPermissionsResult calls openCamera
            // again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can take the photo, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        // The millisecond timestamp gives each capture its own file name.
        mCameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        // From Android 7 a file:// uri may not leave the app, so the photo goes through the FileProvider.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCameraFile)
                : Uri.fromFile(mCameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check ignores a camera result that arrives when no capture file is pending.
        if (requestCode == REQUEST_CAMERA && mCameraFile != null) {
            if (resultCode == RESULT_OK && mCameraFile.exists()) {
                // The new photo joins the images already ticked and the picker returns.
                mSelected.add(mCameraFile.getAbsolutePath());
                returnResult();
            } else {
                // A cancelled or failed capture leaves no stray file behind.
                mCameraFile.delete();
            }
            mCameraFile = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // A denial, or an empty result array from an interrupted request, shows the denied
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showTextToast(getString(R.string.screens_selector_camera_denied));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Maps grid positions onto mImages, with position 0 reserved for the camera cell when it is
     * shown.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 20 images with the camera shown give 21 cells.
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Nothing is returned here; the click listener and getView look up paths in mImages
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_lr_multi_image, parent, false);
            }
            // Square cells.
            convertView.getLayoutParams().height = mGridView.getColumnWidth();
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_selector_image);
            View check = convertView.findViewById(R.id.tv_selector_check);
            View camera = convertView.findViewById(R.id.tv_selector_camera);
            // Recycled cells keep their earlier state, so every visibility and colour below is set
            // on each call.
            boolean isCamera = mShowCamera && position == 0;
            camera.setVisibility(isCamera ? View.VISIBLE : View.GONE);
            image.setVisibility(isCamera ? View.GONE : View.VISIBLE);
            check.setVisibility(isCamera ? View.GONE : View.VISIBLE);
            if (!isCamera) {
                String path = mImages.get(mShowCamera ? position - 1 : position);
                Glide.with(LrMultiImageSelectorActivity.this).load(new File(path)).into(image);
                check.setBackgroundResource(mSelected.contains(path)
                        ? R.color.main_red : R.color.check_off);
            }
            return convertView;
        }
    }
}
