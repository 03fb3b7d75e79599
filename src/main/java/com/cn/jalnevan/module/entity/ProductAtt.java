/*
 * A reply whose result is a list of image pairs, each an imgUrl and an imgOriginUrl.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class ProductAtt {

    public String code;
    public String accessToken;
    public String errmsg;
    public List<ResultBean> result;

    public static class ResultBean {

        public String imgUrl;
        public String imgOriginUrl;
    }
}
