package com.elnotro.restmodel.bodyrequest;

import com.elnotro.restmodel.basemodel.RequestBaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the usage of an enrollment between two yyyy-MM-dd dates. Gson also writes the keys of RequestBaseModel.
 */
public class UsageBodyRequest extends RequestBaseModel {
    @SerializedName("enrollment_id")
    private String enrollment_id;
    @SerializedName("start_date")
    private String start_date;
    @SerializedName("end_date")
    private String end_date;

    public void setEnrollment_id(String enrollment_id) {
        this.enrollment_id = enrollment_id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
