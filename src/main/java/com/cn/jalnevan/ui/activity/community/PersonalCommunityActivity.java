/*
 * Shows the user's community profile screen: a title, the nickname and signature, and rows that
 * open the user's topics, notifications and favourites. initWidget sets the title text, and
 * initData starts a network request for the profile keyed by the stored bbsUid. That request's
 * success callback fills the nickname and signature views. Clicks on the back button and the three
 * rows all arrive at one onClick, which dispatches on the view id.
 */
package com.cn.jalnevan.ui.activity.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.community.BbsUserInfo;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.UiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * The bound fields below are filled by the ViewBinder during binding and are null again after
 * unbind.
 */
public class PersonalCommunityActivity extends BaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    //视图标题
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    //头像
    @Bind(R.id.cim_ac_my_community_icon)
    CircleImageView mIcon;
    //我的主题
    @Bind(R.id.rl_ac_accountset_mytopic)
    RelativeLayout mRlMyTopic;
    //我的提醒
    @Bind(R.id.rl_ac_my_community_notify)
    RelativeLayout mRlMyNotify;
    //我的收藏
    @Bind(R.id.rl_ac_my_community_collect)
    RelativeLayout mRlMyCollect;
    //昵称
    @Bind(R.id.tv_ac_my_community_nickname)
    TextView mTvNickname;
    //签名
    @Bind(R.id.tv_ac_my_community_signature)
    TextView mTvSignature;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText("社区");
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_my_community;
    }

    @OnClick({R.id.ib_title_left, R.id.rl_ac_accountset_mytopic,R.id.rl_ac_my_community_notify,R.id.rl_ac_my_community_collect})
    public void onClick(View v) {
        // Only the four ids listed in @OnClick are wired to this method, and each has its own case
        // here.
        switch (v.getId()) {
            case R.id.rl_ac_accountset_mytopic:
                UiHelper.showPersonalTopicActivity(this);
                break;
            case R.id.rl_ac_my_community_notify:
                UiHelper.showPersonalNotificationActivity(this);
                break;
            case R.id.rl_ac_my_community_collect:
                UiHelper.showPersonalCollectActivity(this);
                break;
            // The back button closes this screen rather than opening another one.
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    private void getUserInfo() {
        // The endpoint is the BBS base URL with "getUserInfo" appended.
        String url = UrlManager.BASE_BBS_URL+"getUserInfo";
        HashMap<String,String> reqparams = new HashMap<>();
        // If no bbsUid has been saved, the empty default is still sent as the bbsUid parameter.
        String bbsUid = SharedPreferenceUtils.getString(this,"userinfo_bbsUid","");
        reqparams.put("bbsUid",bbsUid);
        showWaitDialog();
        // The only query parameter is bbsUid, and only the success callback is overridden here.
        OkAPI.get(url, reqparams, TAG, new StrCall() {

            @Override
            public void onSuccess(String result, int id) {
                // The check below guards both a null parse result and a response whose result
                // object is missing; in either case the nickname and signature views keep their
                // current text.
                BbsUserInfo info = JsonUtils.json2Object(result, BbsUserInfo.class);

                if(info != null && info.result != null){
                    BbsUserInfo.BBsInfo bbsInfo = info.result;
                    String nickName = bbsInfo.nickName;
                    String signature = bbsInfo.signature;

                    mTvNickname.setText(nickName);
                    mTvSignature.setText(signature);
                }
            }
        });

    }

}
