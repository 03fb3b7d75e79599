/*
 * Callback pair for a publish: onSuccess with no data, or onFailure with the cause.
 */
package com.cn.jalnevan.mvp.topic;

public interface TopicPublichListener {
    void onSuccess();
    void onFailure(Throwable e);
}
