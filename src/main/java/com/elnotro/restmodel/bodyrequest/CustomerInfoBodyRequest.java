/*
 * Body that looks up a customer record by enrollment id together with zip code, date of birth and
 * the last four SSN digits. Gson writes the annotated keys.
 */
package com.elnotro.restmodel.bodyrequest;

import com.elnotro.restmodel.basemodel.RequestBaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the customer record of an enrollment. Gson also writes the keys of RequestBaseModel.
 */
public class CustomerInfoBodyRequest extends RequestBaseModel {
    @SerializedName("enrollment_id")
    private String enrollment_id;
    @SerializedName("zip_code")
    private String zip_code;
    @SerializedName("dob")
    private String dob;
    /**
     * A String, so leading zeros such as "0123" are kept; an int would drop them.
     */
    @SerializedName("ssn_last_four")
    private String ssn_last_four;

    public void setEnrollment_id(String enrollment_id) {
        this.enrollment_id = enrollment_id;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setSsn_last_four(String ssn_last_four) {
        this.ssn_last_four = ssn_last_four;
    }
}
