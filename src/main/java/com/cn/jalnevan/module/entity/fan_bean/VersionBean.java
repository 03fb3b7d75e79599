/*
 * Response envelope from BaseResponseEntity with versionCode, an int isForce, url and message
 * added.
 */
package com.cn.jalnevan.module.entity.fan_bean;

import java.io.Serializable;

public class VersionBean extends BaseResponseEntity implements Serializable {

    public int versionCode;
    public int isForce;
    public String url;
    public String message;
}
