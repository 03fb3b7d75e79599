package com.cn.jalnevan.module.entity.b;

/**
 * 用户动态信息或者资金相关的状态通知事件
 */

public class UpdataAccountEvent {
}
