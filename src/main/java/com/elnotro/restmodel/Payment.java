/*
 * Response model for the payment call, with a PaymentBodyResponse payload and a public list of
 * error strings.
 */
package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;
import com.elnotro.restmodel.bodyresponse.PaymentBodyResponse;

import java.util.ArrayList;

public class Payment extends ResponseBaseModel {
    public PaymentBodyResponse data;
    public ArrayList<String> errors;
}
