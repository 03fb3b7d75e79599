/*
 * Publishes a forum topic built from an ordered list of text and image blocks. publish resets
 * shared state, then either posts at once when there are no files, or inside
 * AppOperator.runOnThread compresses the files with Luban, fetches an upload token over OkAPI,
 * uploads the compressed files one after another through the Qiniu UploadManager and passes the
 * collected keys to postTopic. postTopic walks the blocks, swapping each local image path for the
 * next uploaded key and turning keys into full image addresses, and rejects an empty result. mPath
 * and isCancelled are shared between publish, the upload chain and cancelPublish.
 */
package com.cn.jalnevan.mvp.topic;

import android.text.TextUtils;

import com.cn.jalnevan.app.AppOperator;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.entity.community.PublishTopicBean;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.JsonUtils;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicContractCopy {
    /**
     * Volatile so the upload SDK's thread sees the write from cancelPublish. Each publish resets it.
     */
    private volatile boolean isCancelled = false;
    /**
     * With the setting jalnevan.server (see UrlManager.server) the uploads go to that server's "qiniu" address;
     * unset, Qiniu's AutoZone looks up the bucket's upload host.
     */
    UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(System.getProperty("jalnevan.server") == null
            ? AutoZone.autoZone : new FixedZone(new String[]{UrlManager.server("https://up.qiniup.com/qiniu").replaceFirst("^https?://", "")})).build());
    /**
     * Collects uploaded keys in order; each publish starts it empty.
     */
    ArrayList<String> mPath = new ArrayList<>();
    /**
     * Sent as the "sid" field of each topic post.
     */
    private int mSid;
    /**
     * Base parameters: sent with the token request and copied into each post before the topic
     * fields, which override same-named entries; may be null.
     */
    private Map<String, String> mHashMap;
    /**
     * Topic endpoint, fixed when the object is created.
     */
    private String mTopicUrl = UrlManager.BASE_BBS_URL + "topic";

    /**
     * Prevents construction without a sid and base parameters.
     */
    private TopicContractCopy() {

    }

    /**
     * The map is kept by reference, so caller changes after construction affect later requests.
     */
    public TopicContractCopy(int sid, Map<String, String> hashMap) {
        this.mSid = sid;
        this.mHashMap = hashMap;
    }

    /**
     * topicBeanArrayList holds the body blocks in display order and must be non-null; files are
     * the local images to upload, listed in the same order as the local image blocks that should
     * receive their keys.
     */
    public void publish(final String title, final ArrayList<PublishTopicBean> topicBeanArrayList, final ArrayList<File> files, final TopicPublichListener listener) {
        // Clears state left by an earlier publish; a publish must finish before the next starts,
        // as both share mPath and the flag.
        mPath.clear();
        isCancelled = false;

        // No files: postTopic runs on the calling thread with a null key list, so only blocks
        // whose image path already starts with "http" or "topic" keep their image.
        if (files == null || files.size() == 0) {
            postTopic(title, topicBeanArrayList, null, listener);
        } else {
            AppOperator.runOnThread(new Runnable() {
                @Override
                public void run() {

                    // Compresses with Luban's first gear; the compressed list's order decides key
                    // order.
                    Luban.compress(App.getInstance(), files)
                            .putGear(Luban.FIRST_GEAR).launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(final List<File> fileList) {
                                    // 获取七牛云 token
                                    String url = UrlManager.BASE_BBS_URL + "getToken";

                                    // The tag "publish" lets cancelPublish cancel this token
                                    // request through OkAPI.cancelTag.
                                    OkAPI.get(url, mHashMap, "publish", new StrCall() {
                                        @Override
                                        public void onSuccess(String response, int id) {
                                            // Reads the "result" value from the response text; an
                                            // empty value is treated as failure.
                                            String upImgToken = JsonUtils.getJSONObjectKeyVal(response, "result");
                                            if(TextUtils.isEmpty(upImgToken)){
                                                // Reuses this callback's error path, so the listener
                                                // gets the same kind of failure as for a failed
                                                // request; the call argument is null here.
                                                onError(null,new Exception("网络异常"),id);
                                            }else{
                                                // Starts the upload chain at index 0.
                                                upLoadImage(upImgToken, 0, fileList, new UploadImageCallback() {
                                                    @Override
                                                    public void onUploadImage(int which, String imgToken) {

                                                    }

                                                    @Override
                                                    public void onUploadImageDone(ArrayList<String> keys) {
                                                        // 发布
                                                        postTopic(title, topicBeanArrayList, keys, listener);

                                                    }

                                                    @Override
                                                    public void onFailure(Throwable e) {
                                                        listener.onFailure(e);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // Lets StrCall's own error handling run first, then
                                            // informs the listener.
                                            super.onError(call, e, id);
                                            listener.onFailure(e);
                                        }
                                    });

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    listener.onFailure(e);
                                }
                            });
                }
            });

        }

    }

    /**
     * Concatenates the blocks into one content string, e.g. blocks [local image, text "hi", image
     * path A starting with http] with keys [k0] give "  <base>k0  hi  A  ", where <base> comes
     * from UrlManager.server. Sends nothing and reports failure if that string is empty.
     */
    private void postTopic(String title, ArrayList<PublishTopicBean> beanLists, ArrayList<String> qiniupath, final TopicPublichListener listener) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (mHashMap != null) {
            hashMap.putAll(mHashMap);
        }
        hashMap.put("sid", mSid + "");
        hashMap.put("title", title);
        hashMap.put("bbsUid", App.get("userinfo_bbsUid", ""));
        StringBuilder contentSb = new StringBuilder();
        // Position of the next unused key; it advances only when a local image takes a key.
        int index = 0;
        for (int i = 0; i < beanLists.size(); i++) {
            PublishTopicBean bean = beanLists.get(i);
            String imgPath = bean.imgPath;
            String content = bean.content;
            // Blocks without an image path contribute only their text.
            if (!TextUtils.isEmpty(imgPath)) {
                // local images are replaced, in order, by the uploaded keys
                if (qiniupath != null) {
                    // Paths already starting with "http" keep their value; any other path takes
                    // the next key while keys remain.
                    if(!imgPath.startsWith("http")){
                        // When keys run out, the local path stays and is dropped by the checks
                        // below unless it starts with "topic" or "http".
                        if (index >= 0 && index < qiniupath.size()) {
                            imgPath = qiniupath.get(index);
                            index++;
                        }
                    }
                }
                // Uploaded keys start with "topicDetailPic/", so this branch turns a key into a
                // full address; two spaces pad each side of an image address.
                if (!TextUtils.isEmpty(imgPath) && imgPath.startsWith("topic")) {
                    contentSb.append("  ").append(UrlManager.server("https://img.example/")).append(imgPath).append("  ");
                }
                // Remote addresses are used unchanged; a path matching neither prefix adds
                // nothing.
                if (!TextUtils.isEmpty(imgPath) && imgPath.startsWith("http")) {
                    contentSb.append("  ").append(imgPath).append("  ");
                }
            }
            if (!TextUtils.isEmpty(content)) {
                contentSb.append(content);
            }

        }
        String content = contentSb.toString();
        // An empty result, such as blocks with only empty text and dropped local images, fails
        // without any request.
        if (TextUtils.isEmpty(content)) {
            listener.onFailure(new Exception("内容不能为空哦~"));
        } else {
            hashMap.put("content", content);
            // Tagged with EventBus.TAG rather than "publish", so cancelPublish's OkAPI.cancelTag
            // call does not target this post.
            OkAPI.post(mTopicUrl, hashMap, EventBus.TAG, new StrCall() {
                @Override
                public void onSuccess(String response, int id) {
                    listener.onSuccess();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    listener.onFailure(e);
                }
            });
        }

    }

    /**
     * Uploads files[which], then recurses from the completion handler with which + 1, so uploads
     * run one at a time in list order. Past the end it reports mPath. The first failure is
     * reported once and the remaining files are skipped.
     */
    private void upLoadImage(final String token, final int which, final List<File> files, final UploadImageCallback listener) {
        // Fired on every step, including the final one past the last file.
        listener.onUploadImage(which, token);

        if (which >= 0 && which < files.size()) {
            final File file = files.get(which);
            // Fresh random key under topicDetailPic/ for each upload; this prefix is what
            // postTopic's "topic" check recognises.
            String key = "topicDetailPic/" + UUID.randomUUID().toString() + ".jpg";
            uploadManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        try {
                            String path = response.getString("key");
                            // Records the key the server returned, then moves on to the next file.
                            mPath.add(path);
                            upLoadImage(token, which + 1, files, listener);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailure(new Exception("图片上传结果解析错误!"));
                        }
                    } else {
                        listener.onFailure(new Exception("图片上传错误!"));
                    }
                }
            }, new UploadOptions(null, null, false, null, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    return TopicContractCopy.this.isCancelled;
                }
            }));
        } else {
            // Passes mPath itself, not a copy, so the next publish's clear empties the same list.
            listener.onUploadImageDone(mPath);
        }
    }

    /**
     * Raises the flag read by the upload signal and cancels OkAPI requests tagged "publish", which
     * in this class is the token request.
     */
    public void cancelPublish() {
        isCancelled = true;
        OkAPI.cancelTag("publish");
    }

    /**
     * Internal callback for the upload chain: a per-step notice, the collected keys, or the first
     * failure.
     */
    interface UploadImageCallback {
        void onUploadImage(int which, String imgToken);

        void onUploadImageDone(ArrayList<String> keys);

        void onFailure(Throwable e);
    }

}
