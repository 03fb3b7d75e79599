/*
 * Lets the user write a forum topic with a title, body and up to eight picked images, then
 * publishes it. Images come from a multi-image picker, which is started after a storage-read
 * permission check. onActivityResult merges the picked paths into mCurrentPathList, skipping
 * duplicates, and into the horizontal thumbnail list. The publish button turns every accumulated
 * path into a File and hands title, body and files to TopicContract. TopicContract is built in
 * initData from the section id and the shared request map. A separate button compresses only the
 * latest pick with Luban and logs the results, and upLoad sends one selected file to Qiniu.
 */
package com.cn.jalnevan.ui.activity.community;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.entity.community.PublishTopicBean;
import com.cn.jalnevan.mvp.topic.TopicContract;
import com.cn.jalnevan.mvp.topic.TopicPublichListener;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.activity.BaseVolleyActivity;
import com.cn.jalnevan.ui.adapter.community.PublishTopicNewAdapter;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONObject;

@Deprecated
public class PublishTopicActivity extends BaseVolleyActivity {
    private static final String TAG = "uploadad";
    /**
     * Request code for the storage-read permission, checked again in onRequestPermissionsResult.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    /**
     * Request code for the picker activity, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.edt_ac_topic_title)
    EditText mEdtTitle;
    @Bind(R.id.edt_ac_topic_content)
    EditText mEdtContent;
    @Bind(R.id.recyclerview_ac_topic)
    RecyclerView mRecyclerView;
    @Bind(R.id.im_ac_topic_select_image)
    ImageView mIbtnSelectImg;

    /**
     * Endpoint built from the forum base URL plus "topic".
     */
    private  String mTopicUrl = UrlManager.BASE_BBS_URL + "topic";

    private PublishTopicNewAdapter mPublishTopicAdapter;
    private ArrayList<PublishTopicBean> mPublishTopicBeenList;
    //图片
    private final int canPicImgCountMax = 8;//最大可上传图片数量
    /**
     * Recomputed by getCanPicImgCount as the cap minus the adapter's image count.
     */
    private int canPicImgCount ;//当前能够继续添加图片的数目
    private int currentPicImgCount = 0;//当前已经添加的图片数
    private String mBbsUid;
    /**
     * Not assigned in this class, so it stays 0 and every new bean is inserted at the front of the
     * list.
     */
    private int currentPosition;

    private int mSid;
    private TopicContract mTopicContract;
    /**
     * Files from the latest picker result only; it is cleared on each result, and this is what
     * compressMultiListener compresses.
     */
    private ArrayList<File> mFileList = new ArrayList<>();

    /**
     * Raw path list from the latest picker result; it is replaced, not merged.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * All distinct paths picked so far, minus deleted ones; publishing builds its files from this
     * list.
     */
    private ArrayList<String> mCurrentPathList = new ArrayList<>();

    @Override
    protected void initTitle() {
        mTvTitleMiddle.setText("发帖");
        mTvTitleRight.setText("发布");
        mTvTitleRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initView() {
        // A horizontal LinearLayoutManager lays out the thumbnails as one row.
        LinearLayoutManager linearLayoutManagerV = new LinearLayoutManager(this);
        linearLayoutManagerV.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManagerV);
        mPublishTopicBeenList = new ArrayList<>() ;
        // The list is seeded with one bean whose path is null, so the adapter starts with one item
        // even before any image is picked.
        PublishTopicBean bean = new PublishTopicBean(null);
        mPublishTopicBeenList.add(bean);
        mPublishTopicAdapter = new PublishTopicNewAdapter(this, mPublishTopicBeenList);
        mRecyclerView.setAdapter(mPublishTopicAdapter);
        // The adapter reports no images yet, so the row starts hidden.
        setRecyclerViewVisible();
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.im_item_publishtopic_new_add:
                        seleImg();
                        break;
                    case R.id.ibtn_item_publishtopic_new_delete:
                        if (mPublishTopicAdapter != null) {
                            // The adapter holds the beans in reverse pick order, so the path is
                            // removed by value; the null-path bean removes nothing.
                            mCurrentPathList.remove(mPublishTopicAdapter.getItem(position).imgPath);
                            mPublishTopicAdapter.remove(position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // An empty string is stored when no bbsUid has been saved.
        mBbsUid = SharedPreferenceUtils.getString(this, "userinfo_bbsUid", "");
        // mHashMap is passed to TopicContract, so the uid must be put in before the contract is
        // constructed.
        mHashMap.put("bbsUid", mBbsUid);
        // The section id defaults to 0 when the intent has no extra.
        mSid = getIntent().getIntExtra("bbs_section_sid", 0);
        mTopicContract = new TopicContract(mSid, mHashMap);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_topic;
    }

    @OnClick({R.id.ib_title_left, R.id.tv_title_right, R.id.im_ac_topic_select_image, R.id.im_ac_topic_select_upload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_left:
                // finish follows onBackPressed so the screen closes even if a subclass overrides
                // back handling.
                onBackPressed();
                finish();
                break;
            case R.id.tv_title_right:
                final String title = mEdtTitle.getText().toString().trim();
                final String content = mEdtContent.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // stops before any dialog appears.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showTextToast("帖子标题不能为空哦~");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showTextToast("帖子内容不能为空哦~");
                    return;
                }
                // Files come from mCurrentPathList, so publishing sends every distinct image
                // picked across all picker sessions, not just the last one.
                ArrayList<File> files = new ArrayList<File>();
                for(String path :mCurrentPathList){
                    files.add(new File(path));
                }

                showWaitDialog("发帖中,请稍后..");

                // Both callbacks hide the wait dialog, so it closes on success and on failure; on
                // failure the exception text is shown as the toast.
                mTopicContract.publish(title, content, files, new TopicPublichListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showTextToast("发帖完成");
                        hideWaitDialog();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showTextToast(throwable.toString());
                        hideWaitDialog();
                    }
                });
                break;
            case R.id.im_ac_topic_select_image:
                seleImg();
                break;
            case R.id.im_ac_topic_select_upload:
                // Compresses only mFileList, the files from the most recent pick.
                compressMultiListener();
                break;
        }
    }
    /**
     * 选择图片按钮的点击事件
     */
    private void seleImg() {
        // The remaining count is refreshed first; with three images shown, canPicImgCount becomes
        // 8 - 3 = 5 and the picker allows five more.
        getCanPicImgCount();
        if (mPublishTopicAdapter != null) {
            // The adapter decides whether the cap of eight is reached; if so, the user only sees a
            // toast.
            boolean canPicImg = mPublishTopicAdapter.canPicImgCountMax(canPicImgCountMax);
            if (canPicImg) {
                pickImage(canPicImgCount);
            } else {
                ToastUtils.showTextToast(String.format("最多只能发%s张图片哦", canPicImgCountMax));
            }
        }
    }

    //上传
    private void upLoad() {
        final byte[] limit = {0, 1, 2, 3};
        // Only the first path of the latest pick is uploaded.
        String path = mSelectPath.get(0);
        final String qiniuToken = "YOUR_QINIU_UPLOAD_TOKEN";

        // A random UUID suffix gives each upload its own storage key.
        String pathKey = "topicDetailPic" + UUID.randomUUID().toString();
        //上传uptoken ， key 先上传到七牛

        UploadManager uploadManager = new UploadManager();
        uploadManager.put(path, pathKey, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String circlePic = key + ", " + info + ", " + response;

                // The result is only logged, so nothing on screen changes after an upload.
                if (info.isOK()) {
                    Log.e("qiniu", "Upload Success");
                } else {
                    Log.e("qiniu", "Upload Fail");
                }
            }
        }, new UploadOptions(null, null, false,
                null, null));

    }

    /**
     * 选择图片
     */
    private void pickImage(int pickPicCount) {
        // READ_EXTERNAL_STORAGE exists as a runtime-checked permission from API 16 (JELLY_BEAN),
        // so older devices go straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the picker is not opened here; onRequestPermissionsResult
            // opens it once the permission is granted.
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            goLrMutiImageActivity(pickPicCount);

        }

    }
    private void goLrMutiImageActivity(int canpicPicCount) {

        // Clamps the limit to 0..8, so -1 becomes 0 and 10 becomes 8 before it is passed to the
        // picker.
        if (canpicPicCount < 0) {
            canpicPicCount = 0;
        } else if (canpicPicCount > canPicImgCountMax){
            canpicPicCount = canPicImgCountMax;
        }

        Intent intent = new Intent(this, LrMultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", canpicPicCount);
        intent.putExtra("select_count_mode", 1);
        // The selected paths come back in onActivityResult under "select_result".
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * 请求权限
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // If the user denied the permission before, a dialog explains why before asking again;
        // cancel just closes it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(PublishTopicActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Requests with other codes, including the write-permission code, fall through to the base
        // class.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {//读文件
            //权限申请通过，选择图片
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCanPicImgCount();
                pickImage(canPicImgCount);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // mFileList is reset for each result, and every returned path is added to it,
                // duplicates included.
                mFileList.clear();
                mSelectPath = data.getStringArrayListExtra("select_result");
                for (String str : mSelectPath) {
                    mFileList.add(new File(str));
                    // Dedupe against all earlier picks: picking A then A,B adds only B and shows
                    // the duplicate toast once for A.
                    if (!mCurrentPathList.contains(str)) {

                        mCurrentPathList.add(str);
                        PublishTopicBean bean = new PublishTopicBean(str);
                        // Inserting at index 0 pushes older items right; picking A then B gives
                        // [B, A, null-path bean].
                        mPublishTopicBeenList.add(currentPosition,bean);

                    } else {
                        ToastUtils.showTextToast("自动为您去除了重复图片了哦~");
                    }
                }
                mPublishTopicAdapter.notifyDataSetChanged();
                // The row becomes visible once the adapter counts at least one image.
                setRecyclerViewVisible();
            }

        }
    }
    /*
    * 压缩
    * */
    private void compressMultiListener() {
        // Does nothing before the first successful pick.
        if (!mFileList.isEmpty()) {
            Luban.compress(App.sContext, mFileList)
                    .putGear(4)
                    .setMaxSize(20)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtil.e("luban" , "start"+ System.currentTimeMillis());
                            LogUtil.e( "luban" , "start"+ Thread.currentThread());
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            LogUtil.e("end" , "end"+ System.currentTimeMillis());
                            LogUtil.e( "end" , "end"+ Thread.currentThread());
                            for (File file : fileList) {
                                LogUtil.e(file.getAbsolutePath());
                                // Size in whole kilobytes by integer division, so a 1500-byte file
                                // logs as "1k".
                                LogUtil.e(file.length() / 1024 + "k");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtils.showTextToast("图片压缩错误,可能所选图片已被删除哦~");
                        }
                    });
        }
    }

    //获取还能继续添加的图片数量
    private void getCanPicImgCount() {
        // With no adapter yet, both counts keep their previous values.
        if(mPublishTopicAdapter !=null ){
            currentPicImgCount = mPublishTopicAdapter.getImgCount();
            canPicImgCount = canPicImgCountMax - currentPicImgCount;
        }
    }
    /**
     * Hides the thumbnail row while the adapter counts no images and shows it otherwise; it does
     * nothing if either the view or the adapter is missing.
     */
    public  void setRecyclerViewVisible(){
        if (mRecyclerView != null && mPublishTopicAdapter != null) {
            int imgCount = mPublishTopicAdapter.getImgCount();
            if (imgCount <= 0) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
