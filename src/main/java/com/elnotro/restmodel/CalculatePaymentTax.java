/*
 * Response model for callCalculatePaymentTax. Its payload is private and reached through getData
 * and setData, unlike the sibling models that expose public fields.
 */
package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;
import com.elnotro.restmodel.bodyresponse.CalculatePaymentTaxBodyResponse;

public class CalculatePaymentTax extends ResponseBaseModel {
    private CalculatePaymentTaxBodyResponse data;

    public CalculatePaymentTaxBodyResponse getData() {
        return data;
    }

    public void setData(CalculatePaymentTaxBodyResponse data) {
        this.data = data;
    }
}
