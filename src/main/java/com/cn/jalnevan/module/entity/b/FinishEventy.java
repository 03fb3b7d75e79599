/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.cn.jalnevan.module.entity.b;

public class FinishEventy {
}
