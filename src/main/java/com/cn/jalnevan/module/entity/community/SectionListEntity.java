/*
 * Response wrapper whose result is a list of sections. Each section has an int id, a name,
 * explanation text, an image and an int topicStatus.
 */
package com.cn.jalnevan.module.entity.community;

import java.util.List;

public class SectionListEntity {

    public String code;
    public String accessToken;
    public String errmsg;
    public List<ResultBean> result;

    public static class ResultBean {

        public int id;
        public String name;
        public String explain;
        public String img;
        public int topicStatus;
    }
}
