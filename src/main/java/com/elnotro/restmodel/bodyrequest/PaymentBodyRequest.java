/*
 * Body of a card payment for a top-up plan. It carries the enrollment, plan and top-up type, the
 * card data, and a billing address split into line, city, state and zip. Setters only store
 * values, and no field is checked here. Gson writes each one under its annotated key.
 */
package com.elnotro.restmodel.bodyrequest;

import com.elnotro.restmodel.basemodel.RequestBaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The card payment of a top-up plan. Gson also writes the keys of RequestBaseModel.
 */
public class PaymentBodyRequest extends RequestBaseModel {
    @SerializedName("enrollment_id")
    private String enrollment_id;
    @SerializedName("topup_type")
    private String topup_type;
    @SerializedName("plan_id")
    private String plan_id;
    /**
     * card_type and payment_method are free text; this class puts no limit on their values.
     */
    @SerializedName("card_type")
    private String card_type;
    @SerializedName("card_number")
    private String card_number;
    /**
     * Card number, cvv and the expiry parts are Strings so leading zeros survive. For example,
     * month "03" or cvv "012" would become 3 and 12 as ints.
     */
    @SerializedName("cvv")
    private String cvv;
    /**
     * Year and month go out under separate keys; no date object joins them.
     */
    @SerializedName("expiration_year")
    private String expiration_year;
    @SerializedName("expiration_month")
    private String expiration_month;
    @SerializedName("name_on_card")
    private String name_on_card;
    @SerializedName("billing_address1")
    private String billing_address1;
    @SerializedName("billing_address2")
    private String billing_address2;
    @SerializedName("billing_city")
    private String billing_city;
    @SerializedName("billing_state")
    private String billing_state;
    @SerializedName("billing_zip")
    private String billing_zip;
    @SerializedName("payment_method")
    private String payment_method;

    public void setEnrollment_id(String enrollment_id) {
        this.enrollment_id = enrollment_id;
    }

    public void setTopup_type(String topup_type) {
        this.topup_type = topup_type;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpiration_year(String expiration_year) {
        this.expiration_year = expiration_year;
    }

    public void setExpiration_month(String expiration_month) {
        this.expiration_month = expiration_month;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public void setBilling_address1(String billing_address1) {
        this.billing_address1 = billing_address1;
    }

    public void setBilling_address2(String billing_address2) {
        this.billing_address2 = billing_address2;
    }

    public void setBilling_city(String billing_city) {
        this.billing_city = billing_city;
    }

    public void setBilling_state(String billing_state) {
        this.billing_state = billing_state;
    }

    public void setBilling_zip(String billing_zip) {
        this.billing_zip = billing_zip;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }
}
