/*
 * Mutable holder for one usage record, kept as nine String fields with plain accessors. No field
 * is parsed or validated. Dates, units and numbers stay as set, and each field is null until its
 * setter runs.
 */
package com.elnotro.dashbord.model;

public class GetUsagesDtl {
    private String resource;
    private String otherpartynumber;
    /**
     * Held as text with no format imposed, so ordering records by this field compares characters,
     * not time.
     */
    private String effectivedate;
    private String redirectingparty;
    /**
     * This field and the next are independent strings; no setter relates or converts one to the
     * other.
     */
    private String unit;
    private String unitun;
    private String calltype;
    private String usagetype;
    /**
     * Kept as a String, so leading zeros or symbols in the value are preserved exactly as set.
     */
    private String dialleddigit;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getOtherpartynumber() {
        return otherpartynumber;
    }

    public void setOtherpartynumber(String otherpartynumber) {
        this.otherpartynumber = otherpartynumber;
    }

    public String getEffectivedate() {
        return effectivedate;
    }

    public void setEffectivedate(String effectivedate) {
        this.effectivedate = effectivedate;
    }

    public String getRedirectingparty() {
        return redirectingparty;
    }

    public void setRedirectingparty(String redirectingparty) {
        this.redirectingparty = redirectingparty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitun() {
        return unitun;
    }

    public void setUnitun(String unitun) {
        this.unitun = unitun;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getUsagetype() {
        return usagetype;
    }

    public void setUsagetype(String usagetype) {
        this.usagetype = usagetype;
    }

    public String getDialleddigit() {
        return dialleddigit;
    }

    public void setDialleddigit(String dialleddigit) {
        this.dialleddigit = dialleddigit;
    }
}
