/*
 * Bundles an id, an amount and a maximum, all set by the only constructor.
 */
package com.cn.jalnevan.bus;

public class InterestEvent {

    /**
     * The constructor overwrites this default, so passing null leaves id null.
     */
    public String id = "";

    public double amount;

    public double maxInvest;

    public InterestEvent(String id, double amount, double maxInvest) {
        this.id = id;
        this.amount = amount;
        this.maxInvest = maxInvest;
    }
}
