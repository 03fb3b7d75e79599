/*
 * Holds one investment row as public fields with getters and no logic of its own. Every amount,
 * the interest included, is kept as a string, and status is the only number.
 */
package com.cn.jalnevan.module.entity.b;

/**
 * One investment row of getProjectInvestList.
 */
public class ProjectInvestEntity {
    public String projectId;
    public String name;
    public String amount;
    public String addTime;
    public String collectInterest;
    /**
     * 1 success, 2 failure.
     */
    public int status;

    public String getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCollectInterest() {
        return collectInterest;
    }

    public int getStatus() {
        return status;
    }
}
