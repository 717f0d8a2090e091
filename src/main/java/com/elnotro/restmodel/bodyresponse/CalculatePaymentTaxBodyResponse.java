/*
 * Holds eight total_* values from a JSON response, each read by Gson into a String field from the
 * key named in its @SerializedName. Because the amounts are kept as strings, a JSON number such as
 * 12.5 arrives as the text "12.5", which callers must parse before doing arithmetic; a missing key
 * leaves the field null. The private constructor keeps other classes from using new, and the
 * accessors only read and write the fields.
 */
package com.elnotro.restmodel.bodyresponse;

import com.google.gson.annotations.SerializedName;

public class CalculatePaymentTaxBodyResponse {
    @SerializedName("total_activation_fee")
    private String total_activation_fee;
    @SerializedName("total_activation_fee_tax")
    private String total_activation_fee_tax;
    /**
     * total_actual_amount and total_amount come from separate keys. Nothing here computes either
     * one from the other or from the fees, tax and discount, so any relation between them comes
     * from the sender.
     */
    @SerializedName("total_actual_amount")
    private String total_actual_amount;
    @SerializedName("total_amount")
    private String total_amount;
    @SerializedName("total_discount")
    private String total_discount;
    @SerializedName("total_processing_fee")
    private String total_processing_fee;
    @SerializedName("total_shipping_amount")
    private String total_shipping_amount;
    /**
     * total_tax is kept apart from total_activation_fee_tax, and no field here sums the two.
     */
    @SerializedName("total_tax")
    private String total_tax;

    public String getTotal_activation_fee() {
        return total_activation_fee;
    }

    public void setTotal_activation_fee(String total_activation_fee) {
        this.total_activation_fee = total_activation_fee;
    }

    public String getTotal_activation_fee_tax() {
        return total_activation_fee_tax;
    }

    public void setTotal_activation_fee_tax(String total_activation_fee_tax) {
        this.total_activation_fee_tax = total_activation_fee_tax;
    }

    public String getTotal_actual_amount() {
        return total_actual_amount;
    }

    public void setTotal_actual_amount(String total_actual_amount) {
        this.total_actual_amount = total_actual_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public void setTotal_discount(String total_discount) {
        this.total_discount = total_discount;
    }

    public String getTotal_processing_fee() {
        return total_processing_fee;
    }

    public void setTotal_processing_fee(String total_processing_fee) {
        this.total_processing_fee = total_processing_fee;
    }

    public String getTotal_shipping_amount() {
        return total_shipping_amount;
    }

    public void setTotal_shipping_amount(String total_shipping_amount) {
        this.total_shipping_amount = total_shipping_amount;
    }

    public String getTotal_tax() {
        return total_tax;
    }

    public void setTotal_tax(String total_tax) {
        this.total_tax = total_tax;
    }

    /**
     * Parameters follow the field order, from total_activation_fee to total_tax. Because every
     * parameter is a String, swapping two of them would compile and silently misassign values.
     */
    private CalculatePaymentTaxBodyResponse(String total_activation_fee, String total_activation_fee_tax, String total_actual_amount,
                                            String total_amount, String total_discount, String total_processing_fee,String total_shipping_amount,
                                            String total_tax) {
        this.total_activation_fee = total_activation_fee;
        this.total_activation_fee_tax = total_activation_fee_tax;
        this.total_actual_amount = total_actual_amount;
        this.total_amount = total_amount;
        this.total_discount = total_discount;
        this.total_processing_fee = total_processing_fee;
        this.total_shipping_amount = total_shipping_amount;
        this.total_tax = total_tax;
    }

}
