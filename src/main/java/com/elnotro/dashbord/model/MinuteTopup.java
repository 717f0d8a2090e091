/*
 * Mutable serializable holder for a reload id plus a plan's id, amount and name, all Strings. Each
 * value goes in and out through one plain setter or getter with no checks. As a result, the amount
 * needs parsing before any arithmetic.
 */
package com.elnotro.dashbord.model;

import java.io.Serializable;

public class MinuteTopup implements Serializable {
    private String reloadid;
    private String mplan_id;
    private String mplan_amount;
    private String mplan_name;

    public String getReloadid() {
        return reloadid;
    }

    public void setReloadid(String reloadid) {
        this.reloadid = reloadid;
    }

    public String getMplan_id() {
        return mplan_id;
    }

    public void setMplan_id(String mplan_id) {
        this.mplan_id = mplan_id;
    }

    public String getMplan_amount() {
        return mplan_amount;
    }

    public void setMplan_amount(String mplan_amount) {
        this.mplan_amount = mplan_amount;
    }

    public String getMplan_name() {
        return mplan_name;
    }

    public void setMplan_name(String mplan_name) {
        this.mplan_name = mplan_name;
    }
}
