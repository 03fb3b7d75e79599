/*
 * Publishes a forum topic, uploading any attached images first. publish resets shared state, then
 * either posts at once when there are no files, or inside AppOperator.runOnThread compresses the
 * files with Luban, fetches an upload token from the getToken endpoint, uploads the compressed
 * files one at a time through the Qiniu UploadManager, joins the returned keys into a
 * comma-separated list of image addresses appended to the content, and posts. Keys accumulate in
 * mPath, and isCancelled is shared with the upload SDK so cancelPublish can stop uploads as well
 * as pending Volley requests. Results reach the caller through the TopicPublichListener.
 */
package com.cn.jalnevan.mvp.topic;

import android.text.TextUtils;

import com.cn.jalnevan.app.AppOperator;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.net.volleyutil.LrtzCallBackListener;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.VolleyUtil;
import com.qiniu.android.http.ResponseInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

public class TopicContract {
    /**
     * Sent as the "sid" form field of each topic post.
     */
    private int mSid;
    /**
     * Base parameters: passed to the token request and copied into each post's form before the
     * topic fields are added, so sid, title, bbsUid and content override same-named entries.
     */
    private Map<String,String> mHashMap;
    /**
     * Endpoint that postTopic posts to; built once from BASE_BBS_URL when the object is created.
     */
    private String mTopicUrl = UrlManager.BASE_BBS_URL + "topic";
    /**
     * The upload SDK polls this from its own thread, and volatile makes the write in cancelPublish
     * visible. Each publish resets it.
     */
    private volatile boolean isCancelled = false;
    /**
     * Created with default settings and reused for each upload made by this object.
     */
    UploadManager uploadManager = new UploadManager();
    /**
     * Holds the uploaded keys in upload order; each publish starts it empty.
     */
    ArrayList<String> mPath = new ArrayList<>();
    /**
     * Blocks construction without a sid and base parameters.
     */
    private TopicContract(){

    }
    /**
     * hashMap may be null; postTopic then sends only the topic fields. The map is kept by
     * reference, so later changes by the caller show up in later requests.
     */
    public TopicContract(int sid, Map<String,String> hashMap){
        this.mSid=sid;
        this.mHashMap=hashMap;
    }

    /**
     * The listener hears the result from network or upload callbacks, not from this call's return;
     * files may be null or empty for a text-only post.
     */
    public void publish(final String title, final String content, final ArrayList<File> files, final TopicPublichListener listener){
        // Clears keys and the cancel flag left by an earlier publish, so one publish must finish
        // before the next starts, since both share mPath.
        mPath.clear();
        isCancelled = false;

        // Text-only path: postTopic runs on the calling thread with no image suffix.
        if(files==null || files.size()==0){
            postTopic(title,content,null,listener);
        }else {
            AppOperator.runOnThread(new Runnable() {
                @Override
                public void run() {
                    // Compresses all files with Luban's first gear; onSuccess receives the
                    // compressed list, whose order decides upload and key order.
                    Luban.compress(App.sContext, files)
                            .putGear(Luban.FIRST_GEAR).launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(final List<File> fileList) {
                                    // 获取七牛云 token
                                    String url = UrlManager.BASE_BBS_URL +"getToken";
                                    // Fetches the upload token with the base parameters; a failure
                                    // here goes straight to the listener and nothing is uploaded.
                                    VolleyUtil.doGet(url, mHashMap, new LrtzCallBackListener() {
                                        @Override
                                        public void onSuccess(JSONObject response) {
                                            try {
                                                // The token is the string under "result"; a missing
                                                // key throws JSONException, which the catch below
                                                // routes to this callback's onFailure and so to the
                                                // listener.
                                                String upImgToken = response.getString("result");
                                                // 图片上传
                                                upLoadImage(upImgToken, 0, fileList, new UploadImageCallback() {
                                                    @Override
                                                    public void onUploadImage(int which, String imgToken) {

                                                    }

                                                    @Override
                                                    public void onUploadImageDone(ArrayList<String> keys) {
                                                        // 发布
                                                        StringBuilder sb = new StringBuilder();
                                                        for (String key : keys) {
                                                            sb.append("http://images.example/").append(key).append(",");
                                                        }
                                                        String qiniupath = sb.toString();
                                                        // False only when keys is empty; then an empty
                                                        // string reaches postTopic and the content is sent
                                                        // unchanged.
                                                        if(qiniupath.endsWith(","))
                                                        {
                                                            qiniupath=qiniupath.substring(0,qiniupath.length()-1);
                                                            LogUtil.e(qiniupath);
                                                        }
                                                        postTopic(title,content,qiniupath,listener);

                                                    }

                                                    @Override
                                                    public void onFailure(Throwable e) {
                                                        listener.onFailure(e);
                                                    }
                                                });


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // Calls this callback's own onFailure rather than
                                                // the listener, so the error takes the same path as
                                                // a failed request.
                                                onFailure(e);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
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
     * Builds the form from a copy of the base parameters, so mHashMap itself is not modified here,
     * then posts it to mTopicUrl.
     */
    private void postTopic(String title,String content,String qiniupath,final TopicPublichListener listener){
        HashMap<String, String> hashMap = new HashMap<>();
        if(mHashMap!=null){
            hashMap.putAll(mHashMap);
        }
        hashMap.put("sid",mSid+"");
        hashMap.put("title",title);
        // bbsUid comes from the stored App value "userinfo_bbsUid", defaulting to an empty string.
        hashMap.put("bbsUid",App.get("userinfo_bbsUid", ""));
        // The image list is appended straight after the text with no separator, e.g. content "hi"
        // and path P give "hiP"; a null or empty path leaves the content as is.
        hashMap.put("content",!TextUtils.isEmpty(qiniupath) ?(content+qiniupath):content);
        // Any successful response counts as success; the JSON body is not examined.
        VolleyUtil.doPost(mTopicUrl, hashMap, new LrtzCallBackListener() {
            @Override
            public void onSuccess(JSONObject response) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });
    }
    /**
     * Uploads files[which] and recurses from the completion handler with which + 1, so uploads run
     * strictly one after another. When which reaches files.size() it reports mPath as the result.
     * The first failure stops the chain and is reported once; later files are not tried.
     */
    private void upLoadImage(final String token, final int which, final List<File> files, final UploadImageCallback listener) {
        // Fired before every step, including the final one where which equals files.size().
        listener.onUploadImage(which, token);

        if (which >= 0 && which < files.size()) {
            final File file = files.get(which);
            // Each upload gets a fresh random key under topicDetailPic/, so repeated publishes of
            // the same file do not collide.
            String key = "topicDetailPic/" + UUID.randomUUID().toString() + ".jpg";
            uploadManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        try {
                            String path = response.getString("key");
                            // Stores the key the server returned, not the one requested.
                            mPath.add(path);
                            upLoadImage(token, which + 1, files,listener);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailure(new Exception("图片上传结果解析错误!"));
                        }
                    } else {
                        listener.onFailure(new Exception("图片上传错误!"));
                    }
                }
            },new UploadOptions(null, null, false, null, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    return TopicContract.this.isCancelled;
                }
            }));
        } else {
            // Passes mPath itself, so the caller sees the same list that the next publish will
            // clear.
            listener.onUploadImageDone(mPath);
        }
    }
    /**
     * Sets the flag read by the upload signal and cancels Volley requests tagged with
     * App.sContext; which requests carry that tag is decided inside VolleyUtil.
     */
    public void cancelPublish(){
        isCancelled=true;
        VolleyUtil.getrequestQueue().cancelAll(App.sContext);
    }
    /**
     * Internal callback for the upload chain: a per-step notice, the collected keys on completion,
     * or the first failure.
     */
    interface UploadImageCallback{
        void onUploadImage(int which, String imgToken);
        void onUploadImageDone(ArrayList<String> keys);
        void onFailure(Throwable e);
    }

}
