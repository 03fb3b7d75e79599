/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.cn.jalnevan;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cn.jalnevan.permission.JPUSH_MESSAGE";
    }
}
