/*
 * One entry of the top-up plan list, filled by Gson from the annotated keys.
 */
package com.elnotro.restmodel.bodyresponse;

import com.google.gson.annotations.SerializedName;

/**
 * One top-up plan of the list; every value is text as received.
 */
public class TopupBodyResponse {
    @SerializedName("plan_id")
    private String plan_id;
    /**
     * Kept as received text, so a caller must parse amount, voice, sms or data before doing
     * arithmetic.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("description")
    private String description;
    @SerializedName("voice")
    private String voice;
    @SerializedName("sms")
    private String sms;
    @SerializedName("data")
    private String data;
    /**
     * type is free text here; no check of its value happens in this class.
     */
    @SerializedName("type")
    private String type;

    public String getPlan_id() {
        return plan_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getVoice() {
        return voice;
    }

    public String getSms() {
        return sms;
    }

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
