package com.cn.jalnevan.bus;

/**
 * Has no fields or methods; an instance carries nothing beyond its type.
 */
public class FinancialEvent {

}
