package com.elnotro.restmodel.bodyresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The invoice and transaction ids of a completed payment.
 */
public class PaymentBodyResponse {
    @SerializedName("invoice_id")
    private String invoice_id;
    @SerializedName("transaction_id")
    private String transaction_id;

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }
}
