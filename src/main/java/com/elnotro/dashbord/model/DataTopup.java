/*
 * Mutable serializable holder for four text values: a reload id plus a plan's id, amount and name.
 * Each value is read and written only through its own getter and setter, which copy the reference
 * with no validation, trimming or conversion.
 */
package com.elnotro.dashbord.model;

import java.io.Serializable;

public class DataTopup implements Serializable {
    private String reloadid;
    private String dplan_id;
    /**
     * The amount is a String, so any arithmetic or comparison needs the caller to parse it first.
     */
    private String dplan_amount;
    private String dplan_name;

    public String getReloadid() {
        return reloadid;
    }

    public void setReloadid(String reloadid) {
        this.reloadid = reloadid;
    }

    public String getDplan_id() {
        return dplan_id;
    }

    public void setDplan_id(String dplan_id) {
        this.dplan_id = dplan_id;
    }

    public String getDplan_amount() {
        return dplan_amount;
    }

    public void setDplan_amount(String dplan_amount) {
        this.dplan_amount = dplan_amount;
    }

    public String getDplan_name() {
        return dplan_name;
    }

    public void setDplan_name(String dplan_name) {
        this.dplan_name = dplan_name;
    }
}
