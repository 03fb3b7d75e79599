package com.cn.jalnevan.module.entity.community.listbean;

import com.cn.jalnevan.module.entity.community.TopicList;

/**
 * A topic row in the paged community lists; the same fields and title badges as the rows of
 * TopicList.
 */
public class ListBean extends TopicList.ResultBean.ListBean {
}
