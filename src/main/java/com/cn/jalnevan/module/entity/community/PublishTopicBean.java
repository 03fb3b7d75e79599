/*
 * Holds one part of a topic being published, an image path and text content, and classifies the
 * path. An empty path means no image. A path starting with "http" counts as remote, and any other
 * path as local.
 */
package com.cn.jalnevan.module.entity.community;

import android.text.TextUtils;

public class PublishTopicBean {

    public String imgPath;
    public String content;

    public PublishTopicBean() {
    }

    /**
     * Sets content to "" instead of leaving it null, so toString prints an empty value rather than
     * "null".
     */
    public PublishTopicBean(String imgPath) {
        this.imgPath = imgPath;
        content = "";
    }

    public PublishTopicBean(String imgPath, String content) {
        this.imgPath = imgPath;
        this.content = content;

    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Uses the same test as pathIsLocal: only a local image needs uploading, an http one is
     * already hosted.
     */
    public boolean needUpLoadImag() {
        return !TextUtils.isEmpty(imgPath) && !imgPath.startsWith("http");
    }

    public boolean haveImg() {
        return !TextUtils.isEmpty(imgPath);
    }

    public boolean pathIsLocal() {
        return !TextUtils.isEmpty(imgPath) && !imgPath.startsWith("http");
    }

    public boolean pathIsQiniu() {
        return !TextUtils.isEmpty(imgPath) && imgPath.startsWith("http");
    }

    /**
     * True only when both fields are empty. A bean with just an image, or just text, counts as
     * having content.
     */
    public boolean isNoContent() {
        return TextUtils.isEmpty(content) && TextUtils.isEmpty(imgPath);
    }

    @Override
    public String toString() {
        return "PublishTopicBean{" +
                "imgPath='" + imgPath + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
