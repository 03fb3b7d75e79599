/*
 * Builds a ShareSDK one-key share with title, text, link, image and site details; the
 * four-argument form passes no callback.
 */
package com.cn.jalnevan.util;

import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtils {
    public static void showShare(String title, String shareText, String url, String picUrl) {
        showShare(title, shareText, url, picUrl, null);
    }

    public static void showShare(String title, String shareText, String url, String picUrl, PlatformActionListener callback) {
        // Null or empty inputs become empty strings, so the share object receives no null for
        // these four fields.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(shareText)) {
            shareText = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        if (TextUtils.isEmpty(picUrl)) {
            picUrl = "";
        }
        // The same url is used below both as the title link and as the content link, while the
        // site name and site address are fixed.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用，否则可以不提供
        oks.setTitle(title);
        // title标题，微信、QQ和QQ空间使用，否则可以不提供
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareText);
        // url仅在微信（包括好友和朋友圈）中使用，否则可以不提供
        oks.setUrl(url);

        // 分享图片的网络地址
        oks.setImageUrl(picUrl);
        // 设置分享回调
        if (callback != null) oks.setCallback(callback);
        // site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
        oks.setSite("示例站点");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
        oks.setSiteUrl("http://www.sharesite.example");

        oks.setSilent(true);
    }
}
