/*
 * Request body for a line inquiry: the two fields declared here are serialized by Gson alongside
 * whatever RequestBaseModel contributes, each under its annotated key.
 */
package com.elnotro.restmodel.bodyrequest;

import com.elnotro.restmodel.basemodel.RequestBaseModel;
import com.google.gson.annotations.SerializedName;

public class LineInquiryBodyRequest extends RequestBaseModel {
    @SerializedName("enrollment_id")
    private String enrollment_id;
    /**
     * A String rather than a boolean, so the value goes out exactly as the caller set it.
     */
    @SerializedName("get_usages")
    private String get_usages;
    
    public String getEnrollment_id() {
        return enrollment_id;
    }

    public void setEnrollment_id(String enrollment_id) {
        this.enrollment_id = enrollment_id;
    }

    public String getGet_usages() {
        return get_usages;
    }

    public void setGet_usages(String get_usages) {
        this.get_usages = get_usages;
    }

}
