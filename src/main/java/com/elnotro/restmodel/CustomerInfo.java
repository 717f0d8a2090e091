/*
 * Response model for customer info whose data field is a list of CustomerInfoBodyResponse entries,
 * not a single object.
 */
package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;
import com.elnotro.restmodel.bodyresponse.CustomerInfoBodyResponse;

import java.util.ArrayList;

public class CustomerInfo extends ResponseBaseModel {
   public ArrayList<CustomerInfoBodyResponse> data;
}
