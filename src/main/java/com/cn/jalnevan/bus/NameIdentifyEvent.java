package com.cn.jalnevan.bus;

/**
 * Wraps one name string, stored exactly as passed to the constructor.
 */
public class NameIdentifyEvent {

    public String realName;

    public NameIdentifyEvent(String realName) {
        this.realName = realName;
    }
}
