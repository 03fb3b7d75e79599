/*
 * Holds a paging window (count, start, total) and a title as four private fields, with no methods.
 */
package com.cn.jalnevan.net.api;

public class HotMovieBean {

    private int count;
    private int start;
    private int total;
    private String title;

}
