package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (library not served by Maven
 * Central): an item that tells BaseMultiItemQuickAdapter which of its view types it uses.
 */
public interface MultiItemEntity {

    int getItemType();
}
