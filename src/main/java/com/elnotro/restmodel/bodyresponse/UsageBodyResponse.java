/*
 * Holds one usage record from a JSON response. Gson fills eight String fields from the keys in
 * their @SerializedName annotations and leaves null any field whose key is missing. The private
 * constructor keeps other classes from using new, and the accessors only read and write fields,
 * without checks.
 */
package com.elnotro.restmodel.bodyresponse;

import com.google.gson.annotations.SerializedName;

public class UsageBodyResponse {
    @SerializedName("call_type")
    private String call_type;
    /**
     * dialled_digit and other_party_number come from distinct keys and are not compared or
     * normalized here.
     */
    @SerializedName("dialled_digit")
    private String dialled_digit;
    /**
     * effective_date is kept as text; no parsing or time-zone handling happens here.
     */
    @SerializedName("effective_date")
    private String effective_date;
    @SerializedName("other_party_number")
    private String other_party_number;
    @SerializedName("resource")
    private String resource;
    @SerializedName("unit")
    private String unit;
    /**
     * unitun is a separate key from unit, and each is stored as its own String; nothing here
     * derives one from the other.
     */
    @SerializedName("unitun")
    private String unitun;
    @SerializedName("usage_type")
    private String usage_type;

    /**
     * Parameters follow the field order, from call_type to usage_type. Because every parameter is
     * a String, two swapped arguments would compile and silently misassign values.
     */
    private UsageBodyResponse(String call_type, String dialled_digit, String effective_date, String other_party_number,
                              String resource, String unit, String unitun, String usage_type) {
        this.call_type = call_type;
        this.dialled_digit = dialled_digit;
        this.effective_date = effective_date;
        this.other_party_number = other_party_number;
        this.other_party_number = other_party_number;
        this.resource = resource;
        this.unit = unit;
        this.unitun = unitun;
        this.usage_type = usage_type;
    }

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public String getDialled_digit() {
        return dialled_digit;
    }

    public void setDialled_digit(String dialled_digit) {
        this.dialled_digit = dialled_digit;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public String getOther_party_number() {
        return other_party_number;
    }

    public void setOther_party_number(String other_party_number) {
        this.other_party_number = other_party_number;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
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

    public String getUsage_type() {
        return usage_type;
    }

    public void setUsage_type(String usage_type) {
        this.usage_type = usage_type;
    }
}
