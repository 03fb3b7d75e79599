/*
 * Holds one repayment row as public fields with getters and no logic of its own. The two interest
 * amounts are doubles, while principal and time stay strings.
 */
package com.cn.jalnevan.module.entity.b;

/**
 * One repayment row of getProjectCollectList.
 */
public class ProjectCollectEntity {
    public String name;
    public double collectInterest;
    public double addInterest;
    public String collectPrincipal;
    public String collectTime;
    /**
     * 1 paid back.
     */
    public int state;
    public String projectId;

    public String getName() {
        return name;
    }

    public double getCollectInterest() {
        return collectInterest;
    }

    public double getAddInterest() {
        return addInterest;
    }

    public String getCollectPrincipal() {
        return collectPrincipal;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public int getState() {
        return state;
    }

    public String getProjectId() {
        return projectId;
    }
}
