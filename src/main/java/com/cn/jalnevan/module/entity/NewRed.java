/*
 * A reply holding availableRed as a String and two lists: increaseInterestList of InterestEntity
 * and redEnvelopeList of RedEntity.
 */
package com.cn.jalnevan.module.entity;

import com.cn.jalnevan.module.entity.b.InterestEntity;
import com.cn.jalnevan.module.entity.b.RedEntity;

import java.util.List;

public class NewRed {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public String availableRed;
        public List<InterestEntity> increaseInterestList;
        public List<RedEntity> redEnvelopeList;
    }
}
