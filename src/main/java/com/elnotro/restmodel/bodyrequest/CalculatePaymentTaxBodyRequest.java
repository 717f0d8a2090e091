/*
 * Body that asks the server to compute the fee, tax and total of a plan payment. Each setter only
 * stores its value, and Gson writes the keys named in the annotations.
 */
package com.elnotro.restmodel.bodyrequest;

import com.elnotro.restmodel.basemodel.RequestBaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the fee, tax and total of a plan's payment. Gson also writes the keys of RequestBaseModel.
 */
public class CalculatePaymentTaxBodyRequest extends RequestBaseModel {
    /**
     * Text, not a number, so the amount goes out exactly as the caller formats it, for example
     * "10.00".
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("zip_code")
    private String zip_code;
    @SerializedName("enrollment_id")
    private String enrollment_id;
    @SerializedName("payment_method")
    private String payment_method;
    @SerializedName("payment_type")
    private String payment_type;
    @SerializedName("plan_id")
    private String plan_id;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public void setEnrollment_id(String enrollment_id) {
        this.enrollment_id = enrollment_id;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }
}
