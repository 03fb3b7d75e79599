/*
 * Configures and opens the ShareSDK OnekeyShare panel for one item, setting title, link and text
 * only when they are non-empty, with SSO disabled and silent mode on.
 */
package com.cn.jalnevan.util.fan_utils;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cn.jalnevan.R;

public class FanShareUtils {
    public static void detiShare(Context mContext,String title, String shareUrl,String content,String imgUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        if(!TextUtils.isEmpty(title)){

            //分享标题
            oks.setTitle(title);
        }
        if(!TextUtils.isEmpty(shareUrl)){

            //分享的内容后附上链接
            content = TextUtils.isEmpty(content) ? shareUrl : content + shareUrl;
            //titleUrl是标题的网络链接
            oks.setTitleUrl(shareUrl);
            oks.setUrl(shareUrl);
        }
        if(!TextUtils.isEmpty(content)){
            //分享的内容
            oks.setText(content);
        }
        if(!TextUtils.isEmpty(shareUrl)){
            oks.setText(shareUrl);
        }

        oks.setComment("");

        oks.setSite(mContext.getString(R.string.app_name));

        //siteUrl是分享此内容的网站地址
        oks.setSiteUrl("www.sharesite.example");
        // Runs last among the setText calls, so whenever content is non-empty the shared text is
        // content, replacing the link-only text set above.
        if(!TextUtils.isEmpty(content)){
            oks.setText(content);
        }
        //imageUrl是图片的网络路径
        oks.setImageUrl(imgUrl);
        oks.setSilent(true);
        //启动分享GUI
        oks.show(mContext);
    }
}
