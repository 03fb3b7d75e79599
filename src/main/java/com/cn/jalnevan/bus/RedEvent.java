/*
 * Bundles an id, an amount and a minimum, all set by the only constructor.
 */
package com.cn.jalnevan.bus;

public class RedEvent {

    /**
     * The constructor overwrites this default, so passing null leaves id null.
     */
    public String id = "";

    public double amount;

    public double minInvest;

    public RedEvent(String id, double amount, double minInvest) {
        this.id = id;
        this.amount = amount;
        this.minInvest = minInvest;
    }
}
