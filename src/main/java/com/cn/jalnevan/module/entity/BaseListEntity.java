/*
 * A generic paged reply: result.isHasNext flags a further page, and each ListBean carries only a
 * timestamp.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

/**
 * 分页通用实体
 */
public class BaseListEntity {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public int isHasNext;

        public List<ListBean> list;

        public static class ListBean {

            public String timestamp;
        }
    }
}
