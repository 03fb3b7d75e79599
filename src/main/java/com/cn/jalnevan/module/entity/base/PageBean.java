/*
 * Generic page of results: a typed list of items plus an int isHasNext value.
 */
package com.cn.jalnevan.module.entity.base;

import java.util.List;

public class PageBean<T> {

    public List<T> list;

    public int isHasNext;


    /**
     * The bean property is named items while the backing field is list. Both accessors read and
     * write that same reference.
     */
    public List<T> getItems() {
        return list;
    }

    public void setItems(List<T> list) {
        this.list = list;
    }

    public int getIsHasNext() {
        return isHasNext;
    }

    public void setIsHasNext(int isHasNext) {
        this.isHasNext = isHasNext;
    }
}
