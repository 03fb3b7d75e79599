/*
 * Response envelope from BaseResponseEntity plus vcode and token strings.
 */
package com.cn.jalnevan.module.entity.fan_bean;

import java.io.Serializable;

public class VerifyCodeBean extends BaseResponseEntity implements Serializable {

    public String vcode;
    public String token;
}
