/*
 * Holds a customer's account, plan, device and mailing details from a JSON response. Gson fills
 * each of the twenty-two String fields from the key named in its @SerializedName and leaves a
 * field null when its key is missing. Flags, quantities, prices and dates are all kept as text
 * exactly as sent, so callers convert them themselves. The all-argument constructor is private, so
 * other classes do not create instances with new, and the getters and setters only read and write
 * the fields.
 */
package com.elnotro.restmodel.bodyresponse;

import com.google.gson.annotations.SerializedName;

public class CustomerInfoBodyResponse {

    /**
     * status is declared ahead of the other fields, together with its accessors, but it is an
     * ordinary field like the rest. The constructor takes it last.
     */
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("account_type_name")
    private String account_type_name;
    @SerializedName("carrier")
    private String carrier;
    /**
     * email_id is stored as received, with no format check.
     */
    @SerializedName("email_id")
    private String email_id;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("last_name")
    private String last_name;
    /**
     * The three is_plan_*_unlimited values are Strings, not booleans. Gson turns a JSON true into
     * the text "true", so a check must compare text, for example
     * "true".equals(getIs_plan_data_unlimited()), which also safely yields false when the value is
     * null.
     */
    @SerializedName("is_plan_data_unlimited")
    private String is_plan_data_unlimited;
    @SerializedName("is_plan_sms_unlimited")
    private String is_plan_sms_unlimited;
    @SerializedName("is_plan_talk_unlimited")
    private String is_plan_talk_unlimited;
    /**
     * The mailing address fields are the only address in this class; it has no service_* fields.
     */
    @SerializedName("mailing_address_one")
    private String mailing_address_one;
    @SerializedName("mailing_address_two")
    private String mailing_address_two;
    @SerializedName("mailing_city")
    private String mailing_city;
    @SerializedName("mailing_state")
    private String mailing_state;
    @SerializedName("mailing_zip")
    private String mailing_zip;
    /**
     * make_model is a single combined String; the class does not split it into parts.
     */
    @SerializedName("make_model")
    private String make_model;
    /**
     * plan_data, plan_sms and plan_talk hold the plan values as sent. No unit field accompanies
     * them, so the meaning of a value like "5" depends on the sender.
     */
    @SerializedName("plan_data")
    private String plan_data;
    @SerializedName("plan_name")
    private String plan_name;
    /**
     * plan_id and plan_name come from independent keys; nothing here looks one up from the other.
     */
    @SerializedName("plan_id")
    private String plan_id;
    /**
     * plan_expiry_date stays a String and is not parsed here. Its format is whatever the JSON
     * carries, and a malformed date is only noticed by code that parses it.
     */
    @SerializedName("plan_expiry_date")
    private String plan_expiry_date;
    @SerializedName("plan_sms")
    private String plan_sms;
    @SerializedName("plan_talk")
    private String plan_talk;
    /**
     * plan_total_price is text too: a JSON number 30 arrives as "30", so it must be parsed before
     * arithmetic, and code must handle null when the key is absent.
     */
    @SerializedName("plan_total_price")
    private String plan_total_price;


    public String getAccount_type_name() {
        return account_type_name;
    }

    public void setAccount_type_name(String account_type_name) {
        this.account_type_name = account_type_name;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getIs_plan_data_unlimited() {
        return is_plan_data_unlimited;
    }

    public void setIs_plan_data_unlimited(String is_plan_data_unlimited) {
        this.is_plan_data_unlimited = is_plan_data_unlimited;
    }

    public String getIs_plan_sms_unlimited() {
        return is_plan_sms_unlimited;
    }

    public void setIs_plan_sms_unlimited(String is_plan_sms_unlimited) {
        this.is_plan_sms_unlimited = is_plan_sms_unlimited;
    }

    public String getIs_plan_talk_unlimited() {
        return is_plan_talk_unlimited;
    }

    public void setIs_plan_talk_unlimited(String is_plan_talk_unlimited) {
        this.is_plan_talk_unlimited = is_plan_talk_unlimited;
    }

    public String getMailing_address_one() {
        return mailing_address_one;
    }

    public void setMailing_address_one(String mailing_address_one) {
        this.mailing_address_one = mailing_address_one;
    }

    public String getMailing_address_two() {
        return mailing_address_two;
    }

    public void setMailing_address_two(String mailing_address_two) {
        this.mailing_address_two = mailing_address_two;
    }

    public String getMailing_city() {
        return mailing_city;
    }

    public void setMailing_city(String mailing_city) {
        this.mailing_city = mailing_city;
    }

    public String getMailing_state() {
        return mailing_state;
    }

    public void setMailing_state(String mailing_state) {
        this.mailing_state = mailing_state;
    }

    public String getMailing_zip() {
        return mailing_zip;
    }

    public void setMailing_zip(String mailing_zip) {
        this.mailing_zip = mailing_zip;
    }

    public String getMake_model() {
        return make_model;
    }

    public void setMake_model(String make_model) {
        this.make_model = make_model;
    }

    public String getPlan_data() {
        return plan_data;
    }

    public void setPlan_data(String plan_data) {
        this.plan_data = plan_data;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_expiry_date() {
        return plan_expiry_date;
    }

    public void setPlan_expiry_date(String plan_expiry_date) {
        this.plan_expiry_date = plan_expiry_date;
    }

    public String getPlan_sms() {
        return plan_sms;
    }

    public void setPlan_sms(String plan_sms) {
        this.plan_sms = plan_sms;
    }

    public String getPlan_talk() {
        return plan_talk;
    }

    public void setPlan_talk(String plan_talk) {
        this.plan_talk = plan_talk;
    }

    public String getPlan_total_price() {
        return plan_total_price;
    }

    public void setPlan_total_price(String plan_total_price) {
        this.plan_total_price = plan_total_price;
    }


    /**
     * Arguments map one to one onto the fields of the same name, but their order differs from the
     * declaration order. status is declared first yet passed last, so any code calling this must
     * follow this parameter list, not the field order.
     */
    private CustomerInfoBodyResponse(String account_type_name, String carrier, String email_id, String first_name, String last_name,
                                     String is_plan_data_unlimited, String is_plan_sms_unlimited, String is_plan_talk_unlimited,
                                     String mailing_address_one, String mailing_address_two, String mailing_city, String mailing_state,
                                     String mailing_zip, String make_model, String plan_data, String plan_name, String plan_id, String plan_expiry_date,
                                     String plan_sms, String plan_talk, String plan_total_price,String status) {
        this.account_type_name = account_type_name;
        this.carrier = carrier;
        this.email_id = email_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.is_plan_data_unlimited = is_plan_data_unlimited;
        this.is_plan_sms_unlimited = is_plan_sms_unlimited;
        this.is_plan_talk_unlimited = is_plan_talk_unlimited;
        this.mailing_address_one = mailing_address_one;
        this.mailing_address_two = mailing_address_two;
        this.mailing_city = mailing_city;
        this.mailing_state = mailing_state;
        this.mailing_zip = mailing_zip;
        this.make_model = make_model;
        this.plan_data = plan_data;
        this.plan_name = plan_name;
        this.plan_id = plan_id;
        this.plan_expiry_date = plan_expiry_date;
        this.plan_sms = plan_sms;
        this.plan_talk = plan_talk;
        this.plan_total_price = plan_total_price;
        this.status=status;
    }

}
