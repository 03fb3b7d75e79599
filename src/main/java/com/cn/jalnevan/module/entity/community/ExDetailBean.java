/*
 * Serializable response wrapper whose result holds a ProjectBean and two string flags. ProjectBean
 * itself extends the nested ResultBean.
 */
package com.cn.jalnevan.module.entity.community;

import com.cn.jalnevan.module.entity.community.listbean.ProjectBean;

import java.io.Serializable;

public class ExDetailBean  implements Serializable{

    public String code;
    public Object accessToken;
    public Object errorPram;
    public String errmsg;

    public ResultBean result;


    /**
     * Also implements Serializable, so serializing the outer object does not fail on its nested
     * result.
     */
    public static class ResultBean implements Serializable{

        public ProjectBean project;
        public String isRealName;
        public String isTake;
    }
}
