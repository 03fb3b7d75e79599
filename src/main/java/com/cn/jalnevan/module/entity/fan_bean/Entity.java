/*
 * Subclasses MyEntity without adding any members.
 */
package com.cn.jalnevan.module.entity.fan_bean;

import com.cn.jalnevan.module.entity.MyEntity;

public class Entity<T> extends MyEntity {

}
