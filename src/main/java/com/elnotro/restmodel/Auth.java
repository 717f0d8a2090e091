/*
 * Response model with a public AuthBodyResponse payload and a public list of error strings.
 */
package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;
import com.elnotro.restmodel.bodyresponse.AuthBodyResponse;

import java.util.ArrayList;

public class Auth extends ResponseBaseModel {
    public AuthBodyResponse data;
    public ArrayList<String> errors;
}
