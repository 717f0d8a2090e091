/*
 * Mutable holder for one plan's description as fourteen String fields, each paired with a plain
 * getter and setter and no logic between them. Nothing is parsed, defaulted or cross-checked.
 * Prices, counts, day values and yes/no style markers all stay as whatever text was set, and every
 * field starts as null. A caller that needs numbers or booleans must convert the text itself and
 * handle null or non-numeric values. The class also does not check that the unlimited markers
 * agree with the minute, text and data values.
 */
package com.elnotro.dashbord.model;

public class GetAllPlan {
    private String planname;
    private String planid;
    private String plan_code;
    /**
     * The price is text, so sorting plans by it compares strings, not amounts: "9" sorts after
     * "10".
     */
    private String planprice;
    private String minute;
    private String text;
    private String data;
    private String planservicetype;
    private String prepaid_credit_card_autopay_discount;
    /**
     * Like the three fields after it, this is a String rather than a boolean, so the code fixes no
     * set of allowed values.
     */
    private String is_unlimited_plan;
    private String data_unlimited;
    private String text_unlimited;
    private String minute_unlimited;
    /**
     * A day count stored as text; code that adds it to a date must parse it and handle null.
     */
    private String grace_period_allowed_days;

    public String getGrace_period_allowed_days() {
        return grace_period_allowed_days;
    }

    public void setGrace_period_allowed_days(String grace_period_allowed_days) {
        this.grace_period_allowed_days = grace_period_allowed_days;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public String getPlanprice() {
        return planprice;
    }

    public void setPlanprice(String planprice) {
        this.planprice = planprice;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPlanservicetype() {
        return planservicetype;
    }

    public void setPlanservicetype(String planservicetype) {
        this.planservicetype = planservicetype;
    }

    public String getPrepaid_credit_card_autopay_discount() {
        return prepaid_credit_card_autopay_discount;
    }

    public void setPrepaid_credit_card_autopay_discount(String prepaid_credit_card_autopay_discount) {
        this.prepaid_credit_card_autopay_discount = prepaid_credit_card_autopay_discount;
    }

    public String getIs_unlimited_plan() {
        return is_unlimited_plan;
    }

    public void setIs_unlimited_plan(String is_unlimited_plan) {
        this.is_unlimited_plan = is_unlimited_plan;
    }

    public String getData_unlimited() {
        return data_unlimited;
    }

    public void setData_unlimited(String data_unlimited) {
        this.data_unlimited = data_unlimited;
    }

    public String getText_unlimited() {
        return text_unlimited;
    }

    public void setText_unlimited(String text_unlimited) {
        this.text_unlimited = text_unlimited;
    }

    public String getMinute_unlimited() {
        return minute_unlimited;
    }

    public void setMinute_unlimited(String minute_unlimited) {
        this.minute_unlimited = minute_unlimited;
    }
}
