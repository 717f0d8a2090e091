/*
 * Serializable holder with the same four String values as a minute top-up plus a type field. Every
 * accessor simply stores or returns the reference, and all fields start as null.
 */
package com.elnotro.dashbord.model;

import java.io.Serializable;

public class PremiumTopup implements Serializable {
    private String reloadid;
    private String mplan_id;
    private String mplan_amount;
    private String mplan_name;
    /**
     * Free text with no fixed set of values in this class; callers decide what each type string
     * means.
     */
    private String  type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
