/*
 * Response model for line inquiry holding one public LineInquiryBodyResponse payload.
 */
package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;
import com.elnotro.restmodel.bodyresponse.LineInquiryBodyResponse;

public class LineInquiry extends ResponseBaseModel {
    public LineInquiryBodyResponse data;
}
