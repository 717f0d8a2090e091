/*
 * Reply of the zip code lookup, with city and state read by Gson from the annotated keys.
 */
package com.elnotro.restmodel.bodyresponse;

import com.google.gson.annotations.SerializedName;

/**
 * City and state of a zip code.
 */
public class GetCitySstateBodyResponse {
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
