package com.cn.jalnevan.module.entity.b;

/**
 * One activity row of getActivityList.
 */
public class EventEntity {
    public String title;
    /**
     * 0 running, 1 not started, 2 ended.
     */
    public int state;
    public String beginDate;
    public String endDate;
    public String url;
    public String imgUrl;

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    /**
     * "beginDate ~ endDate", the same text EventListAdapter shows.
     */
    public String getEventTime() {
        return beginDate + " ~ " + endDate;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
