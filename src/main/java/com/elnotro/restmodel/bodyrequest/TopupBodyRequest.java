/*
 * Request body for a top-up, adding five String fields to those inherited from RequestBaseModel.
 * Gson writes each field under its @SerializedName key and, by default, skips any field left null.
 */
package com.elnotro.restmodel.bodyrequest;

import com.elnotro.restmodel.basemodel.RequestBaseModel;
import com.google.gson.annotations.SerializedName;

public class TopupBodyRequest extends RequestBaseModel {
    /**
     * Premium is carried as text, so whatever the caller sets, for example "10.50", is sent as a
     * JSON string rather than a number, with its formatting unchanged.
     */
    @SerializedName("premium")
    private String premium;
    @SerializedName("topup_type")
    private String topup_type;
    @SerializedName("payment_method")
    private String payment_method;
    @SerializedName("state")
    private String state;
    @SerializedName("carrier")
    private String carrier;

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getTopup_type() {
        return topup_type;
    }

    public void setTopup_type(String topup_type) {
        this.topup_type = topup_type;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
}
