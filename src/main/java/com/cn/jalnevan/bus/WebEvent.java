/*
 * Carries an int type; toString renders it, e.g. type 3 gives WebEvent{type=3}.
 */
package com.cn.jalnevan.bus;

public class WebEvent {

    public int type;

    @Override
    public String toString() {
        return "WebEvent{" +
                "type=" + type +
                '}';
    }

    public WebEvent(int type) {
        this.type = type;
    }
}
