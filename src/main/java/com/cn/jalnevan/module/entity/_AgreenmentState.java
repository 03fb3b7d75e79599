/*
 * Holds the same url and int state as AgreenmentState.ResultBean, without the envelope.
 */
package com.cn.jalnevan.module.entity;

public class _AgreenmentState {

    public String url;
    public int state;
}
