/*
 * Screen for composing a forum topic: a title field plus a vertical list of PublishTopicBean
 * items, into which images from a multi-image picker are inserted after the last tapped item.
 * mPublishTopicBeenList backs the adapter, mCurrentPathList holds every selected image path
 * without duplicates, and currentPosition is the insertion point; these three change together.
 * Picking goes seleImg, then pickImage, then a permission request if needed, then
 * goLrMutiImageActivity, and finally onActivityResult, which inserts the images and refilters the
 * list. Publishing sends the title, the bean list and one File per selected path to
 * TopicContractCopy, and the listener finishes the screen on success.
 */
package com.cn.jalnevan.ui.activity.community;

import android.Manifest;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cn.jalnevan.R;
import com.cn.jalnevan.emoji.util.EditTextUtil;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.community.PublishTopicBean;
import com.cn.jalnevan.mvp.topic.TopicContractCopy;
import com.cn.jalnevan.mvp.topic.TopicPublichListener;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.community.PublishTopicNewAdapterCopy;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PublishTopicActivityCopy extends BaseActivity {

    /**
     * These fields are assigned directly by the companion ViewBinder, so they must not be private.
     */
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.edt_ac_topic_title_copy)
    EditText mEdtTitle;
    @Bind(R.id.recyclerview_ac_topic_copy)
    RecyclerView mRecyclerView;
    @Bind(R.id.im_ac_topic_select_image_copy)
    ImageView mIbtnSelectImg;


    //当前位置
    private int currentPosition = 0;

    /**
     * Replaced by a new instance on every refilter, so code must read this field each time rather
     * than keep an older reference.
     */
    private PublishTopicNewAdapterCopy mPublishTopicAdapter;
    /**
     * The same list object is handed to every adapter instance, so edits made here are what the
     * next adapter shows.
     */
    private ArrayList<PublishTopicBean> mPublishTopicBeenList;
    private static final String TAG = "uploadad";
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    /**
     * Cap on images per post; goLrMutiImageActivity clamps the picker limit to it.
     */
    private final int canPicImgCountMax = 8;//可选图片最大数
    private int currentPicImgCount = 0;//当前已选图片数
    /**
     * Remaining image slots, set by getCanPicImgCount; for example, 3 images already in the
     * adapter give 8 - 3 = 5.
     */
    private int canPicImgCount;
    private String mTopicUrl = UrlManager.BASE_BBS_URL + "topic";
    private String mBbsUid;
    private ArrayList<File> mFileList = new ArrayList<>();
    /**
     * Section id from the launching intent, or 0 when the extra is absent.
     */
    private int mSid;

    private TopicContractCopy mTopicContract;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_topic_copy;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitleMiddle.setText("发帖");
        mTvTitleRight.setText("发布");
        mTvTitleRight.setVisibility(View.VISIBLE);
        EditTextUtil.noEmoji(mEdtTitle);
        //add 第一个数据项
        LinearLayoutManager linearLayoutManagerV = new LinearLayoutManager(this);
        linearLayoutManagerV.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManagerV);
        mPublishTopicBeenList = new ArrayList<>();
        // Starts with one empty item and sets currentPosition to 1. The first picked image then
        // lands after it: position 1 is clamped to size - 1 = 0 and pre-incremented back to 1.
        mPublishTopicBeenList.add(new PublishTopicBean(null));
        currentPosition = 1;
        mPublishTopicAdapter = new PublishTopicNewAdapterCopy(this, mPublishTopicBeenList);
        mRecyclerView.setAdapter(mPublishTopicAdapter);
        //点击事件
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records where the next picked images will be inserted.
                currentPosition = position;
                LogUtil.e("current", currentPosition + "");
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPublishTopicAdapter != null) {
                    // Clears this item's image and removes its path from mCurrentPathList, so the
                    // same image can be picked again and is not uploaded. The item then disappears
                    // if isNoContent reports it empty.
                    PublishTopicBean data = mPublishTopicAdapter.getItem(position);
                    String imgPath = data.imgPath;
                    if (!TextUtils.isEmpty(imgPath)) {
                        mCurrentPathList.remove(imgPath);//删除
                    }
                    data.imgPath = "";//当前这一项设置空内容
                    notifyAdapterWithNoEmptyContent();//通知
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 通知adapter,过滤，去除空的数据
     */
    private void notifyAdapterWithNoEmptyContent() {
        // Keeps only beans that report content. If none remain, it keeps a single empty bean so
        // the list is never empty. It then installs a fresh adapter over the same list instead of
        // notifying the old one, and scrolls to currentPosition.
        if (mPublishTopicAdapter != null) {
            List<PublishTopicBean> data = mPublishTopicAdapter.getData();
            ArrayList<PublishTopicBean> temBeenList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                PublishTopicBean publishTopicBean = data.get(i);
                if (!publishTopicBean.isNoContent()) {//没有内容的不添加
                    temBeenList.add(publishTopicBean);
                }
            }
            mPublishTopicBeenList.clear();
            if (temBeenList.size() == 0) {
                temBeenList.add(new PublishTopicBean());
            }
            mPublishTopicBeenList.addAll(temBeenList);
            mPublishTopicAdapter = new PublishTopicNewAdapterCopy(this, mPublishTopicBeenList);
            mRecyclerView.setAdapter(mPublishTopicAdapter);
            mRecyclerView.smoothScrollToPosition(currentPosition);
        }
    }

    /**
     * Both outcomes hide the wait dialog and re-enable the publish text, which onClick disabled.
     * Only success closes the screen; a failure leaves the draft intact and shows the error's
     * text.
     */
    TopicPublichListener topicPublichListener = new TopicPublichListener() {
        @Override
        public void onSuccess() {
            ToastUtils.showTextToast("发帖完成");
            hideWaitDialog();
            mTvTitleRight.setClickable(true);
            finish();
        }

        @Override
        public void onFailure(Throwable error) {
            ToastUtils.showTextToast(error.toString());
            hideWaitDialog();
            mTvTitleRight.setClickable(true);
        }
    };

    @Override
    protected void initData() {
        // The forum user id comes from shared preferences, with an empty default. It and the
        // section id are fixed into the contract once, when the screen is set up.
        mBbsUid = SharedPreferenceUtils.getString(PublishTopicActivityCopy.this, "userinfo_bbsUid", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("bbsUid", mBbsUid);
        mSid = getIntent().getIntExtra("bbs_section_sid", 0);
        mTopicContract = new TopicContractCopy(mSid, params);
    }

    /**
     * Time of the previous publish click, whether it was accepted or ignored.
     */
    private long lastTimeMillis = 0;

    @OnClick({R.id.ib_title_left, R.id.tv_title_right, R.id.im_ac_topic_select_image_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // Trimming makes a whitespace-only title count as empty.
                String title = mEdtTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showTextToast("帖子标题不能为空哦~");
                } else {//发帖
                    // Disabled before the time check until the publish listener reports back; an
                    // ignored click enables it again.
                    mTvTitleRight.setClickable(false);
                    //防止短时间内连续点击
                    long currentTimeMillis = System.currentTimeMillis();
                    // Ignored clicks also reset the window. For example, clicks at 0, 2000 and
                    // 4000 ms after a long idle: the first is accepted; the second is ignored and
                    // sets lastTimeMillis to 2000; the third is 2000 ms later, so it is ignored
                    // too.
                    if (currentTimeMillis - lastTimeMillis <= 3000) {//两次点击时间间隔小于3秒就不做处理了
                        lastTimeMillis = currentTimeMillis;
                        mTvTitleRight.setClickable(true);
                        return;
                    }
                    lastTimeMillis = currentTimeMillis;

                    // One File is made per path in mCurrentPathList, in the order the paths were
                    // added; images removed from items are no longer in that list.
                    ArrayList<File> files = new ArrayList<>();
                    Iterator<String> iterator = mCurrentPathList.iterator();
                    String path;
                    while (iterator.hasNext()) {
                        path = iterator.next();
                        files.add(new File(path));
                    }
                    showWaitDialog("发帖中,请稍后..");
                    mTopicContract.publish(title, mPublishTopicBeenList,
                            files, topicPublichListener);
                }
                break;
            case R.id.im_ac_topic_select_image_copy:
                seleImg();
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片操作
     */
    private void seleImg() {
        // Refreshes canPicImgCount before the adapter decides whether the cap is already reached.
        getCanPicImgCount();
        if (mPublishTopicAdapter != null) {
            if (mPublishTopicAdapter.canPicImgCountMax(canPicImgCountMax)) {
                pickImage(canPicImgCount);
            } else {
                ToastUtils.showTextToast(String.format("最多只能发%s张图片哦", canPicImgCountMax));
            }
        }
    }

    /**
     * 从相册选择
     */
    private void pickImage(int canPicImgCount) {
        // The read-storage permission is checked only from JELLY_BEAN on; older versions go
        // straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            goLrMutiImageActivity(canPicImgCount);
        }
    }

    /**
     * 跳转到多选图片界面
     *
     * @param canpicPicCount 可选择的图片数量
     */
    private void goLrMutiImageActivity(int canpicPicCount) {
        // Clamps the limit into the range 0 to canPicImgCountMax, so a stale or negative count
        // cannot reach the picker.
        if (canpicPicCount < 0) {
            canpicPicCount = 0;
        } else if (canpicPicCount > canPicImgCountMax) {
            canpicPicCount = canPicImgCountMax;
        }
        Intent intent = new Intent(this, LrMultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", canpicPicCount);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // The result returns to onActivityResult under REQUEST_IMAGE.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale is due, a dialog explains it first and requests the
        // permission only on the positive button. Cancel does nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale).setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(PublishTopicActivityCopy.this, new String[]{permission}, requestCode);
                }
            }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION: {
                // On a grant, the slot count is recomputed and the pick is retried. A denial, or
                // an empty result array, leaves the screen unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCanPicImgCount();
                    pickImage(canPicImgCount);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    // 选择图片的请求码
    private static final int REQUEST_IMAGE = 2;
    /**
     * Overwritten with each picker result and used only to walk the new paths.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();//选中的图片地址
    /**
     * Every image path currently in the post, without duplicates; it is the source of the upload
     * files.
     */
    private ArrayList<String> mCurrentPathList = new ArrayList<>();//普通当前文件列表

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取返回的图片列表
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                //文件列表
                mFileList.clear();
                // 获取返回的图片列表
                mSelectPath = data.getStringArrayListExtra("select_result");
                for (String path : mSelectPath) {
                    // A path already in the post is skipped with a toast, once for each duplicate.
                    if (!mCurrentPathList.contains(path)) {//如果不包含，才添加
                        mCurrentPathList.add(path);//保存一份数据
                        PublishTopicBean temPublishTopicBean = new PublishTopicBean();
                        temPublishTopicBean.setImgPath(path);
                        temPublishTopicBean.setContent("");
                        // Keeps currentPosition within 0 to size - 1, then inserts after it and
                        // advances. For example, with 3 items and position 1, picks A and B land
                        // at 2 and 3, which keeps their order.
                        if (currentPosition < 1) {
                            currentPosition = 0;
                        }
                        if (currentPosition >= mPublishTopicBeenList.size()) {
                            currentPosition = mPublishTopicBeenList.size() - 1;
                        }
                        mPublishTopicBeenList.add(++currentPosition, temPublishTopicBean);
                        LogUtil.e("current____1", currentPosition + "");
                    } else {
                        ToastUtils.showTextToast("自动为您去除了重复图片了哦~");
                    }
                }
                // Refiltering removes the initial empty item once images exist, and rebuilds the
                // adapter.
                notifyAdapterWithNoEmptyContent();//通知
                List<PublishTopicBean> publishTopicBeenList = mPublishTopicAdapter.getData();
                for (PublishTopicBean bean : publishTopicBeenList) {
                    LogUtil.e("addbean___", bean.toString());
                }
            }
        }
    }

    /**
     * 获得当前可以选择的图片数量
     */
    private void getCanPicImgCount() {
        // If the adapter is null, canPicImgCount keeps its previous value, which starts at 0.
        if (mPublishTopicAdapter != null) {
            currentPicImgCount = mPublishTopicAdapter.getImgCount();
            canPicImgCount = canPicImgCountMax - currentPicImgCount;
        }
    }
}
