/*
 * Response model for the address call, with a single GetCitySstateBodyResponse payload and a
 * public list of error strings.
 */
package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;
import com.elnotro.restmodel.bodyresponse.GetCitySstateBodyResponse;

import java.util.ArrayList;

public class GetCitySstate extends ResponseBaseModel {
   public GetCitySstateBodyResponse data;
   public ArrayList<String> errors;
}
