package com.elnotro.restmodel.bodyrequest;

import com.elnotro.restmodel.basemodel.RequestBaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the city and state of a zip code. Gson also writes the keys of RequestBaseModel.
 */
public class GetCitySstateBodyRequest extends RequestBaseModel {
    @SerializedName("zip_code")
    private String zip_code;

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }
}
