/*
 * One page of project listings with a String isHasNext; each entry keeps publishTime, countdown
 * and timestamp as longs and scales as a double.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class ProjectList {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public String isHasNext;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String no;
            public String name;
            public long publishTime;
            public int cycle;
            public double scales;
            /**
             * addRate and yearRate are Strings even though scales beside them is a double, so rate
             * arithmetic needs a parse first.
             */
            public String addRate;
            public String yearRate;
            // 1:天 2：月
            public int cycleType;
            // 0：招标中 1：冻结期 2：计息中 3：已过期 4：已删除 5：已下架
            public String state;
            // 是否是新手标
            public int isNovice;
            /**
             * countdown and timestamp are longs, unlike the String timestamps in most other list
             * entries here.
             */
            public long countdown;
            public long timestamp;

            // 是否需要提取动画
            public boolean needAnimator = true;
        }
    }
}
