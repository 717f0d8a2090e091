/*
 * Holds the JSON returned by an authentication call, mapped by Gson from the snake_case keys in
 * the @SerializedName annotations onto thirteen String fields. Its only constructor is private, so
 * other classes cannot create one with new. Because there is no no-argument constructor, Gson
 * allocates instances without running it, and any key absent from the JSON leaves its field null.
 * The getters and setters only read and write those fields, with no validation or conversion.
 */
package com.elnotro.restmodel.bodyresponse;

import com.google.gson.annotations.SerializedName;

public class AuthBodyResponse {
    /**
     * getState and setState sit above the field declarations but act on the state field declared
     * further down. Member order has no effect in Java.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @SerializedName("customer_id")
    private String customer_id;
    @SerializedName("enrollment_id")
    private String enrollment_id;
    @SerializedName("mdn")
    private String mdn;
    /**
     * zip_code and service_zip are filled from different keys, so the two can differ, and neither
     * is derived from the other.
     */
    @SerializedName("zip_code")
    private String zip_code;
    /**
     * status is kept as free text, exactly as sent; nothing here checks it against a fixed set of
     * values.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("account_type")
    private String account_type;
    @SerializedName("state")
    private String state;
    @SerializedName("service_address_one")
    private String service_address_one;
    @SerializedName("service_address_two")
    private String service_address_two;
    @SerializedName("service_city")
    private String service_city;
    /**
     * service_state is separate from state above; each field is read only from its own JSON key.
     */
    @SerializedName("service_state")
    private String service_state;
    @SerializedName("service_zip")
    private String service_zip;
    @SerializedName("carrier")
    private String carrier;

    /**
     * Copies each argument into the field of the same name. The parameter order (customer_id
     * first, carrier last) follows the field order, so reordering one without the other would
     * compile and silently swap values.
     */
    private AuthBodyResponse(String customer_id,String enrollment_id, String mdn, String zip_code, String status, String account_type,
                             String state,
                             String service_address_one, String service_address_two, String service_city, String service_state,
                             String service_zip, String carrier) {
        this.customer_id = customer_id;
        this.enrollment_id = enrollment_id;
        this.mdn = mdn;
        this.zip_code = zip_code;
        this.status = status;
        this.account_type = account_type;
        this.state = state;
        this.service_address_one = service_address_one;
        this.service_address_two = service_address_two;
        this.service_city=service_city;
        this.service_state = service_state;
        this.service_zip = service_zip;
        this.carrier=carrier;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }


    public String getEnrollment_id() {
        return enrollment_id;
    }

    public void setEnrollment_id(String enrollment_id) {
        this.enrollment_id = enrollment_id;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getService_address_one() {
        return service_address_one;
    }

    public void setService_address_one(String service_address_one) {
        this.service_address_one = service_address_one;
    }

    public String getService_address_two() {
        return service_address_two;
    }

    public void setService_address_two(String service_address_two) {
        this.service_address_two = service_address_two;
    }

    public String getService_city() {
        return service_city;
    }

    public void setService_city(String service_city) {
        this.service_city = service_city;
    }

    public String getService_state() {
        return service_state;
    }

    public void setService_state(String service_state) {
        this.service_state = service_state;
    }

    public String getService_zip() {
        return service_zip;
    }

    public void setService_zip(String service_zip) {
        this.service_zip = service_zip;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
}
