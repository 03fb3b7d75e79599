/*
 * Extends BaseEntity, so code and errmsg come from the parent and result is a plain list of
 * banners.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class BannerList extends BaseEntity{

    public List<Banner> result;

    /**
     * Banner is an inner, non-static class, so creating one needs an enclosing BannerList
     * instance.
     */
    public class Banner{
        /**
         * 链接类型：1:站外链接，2：项目标的链接， 3：文章链接
         */
        public String type;
        /**
         * 外链网址
         */
        public String url;
        /**
         * 默认图,只加载完成执行动画
         */
        public String path;
        /**
         * 图片文字
         */
        public String alt;
        /**
         * 标号
         */
        public String id;
    }
}
