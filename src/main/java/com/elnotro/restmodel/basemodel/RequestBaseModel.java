package com.elnotro.restmodel.basemodel;

import com.google.gson.annotations.SerializedName;

/**
 * The keys every request body but the credentials carries. A field left null is not sent.
 */
public class RequestBaseModel {
    @SerializedName("action")
    private String action;
    @SerializedName("agent_id")
    private String agent_id;
    @SerializedName("source")
    private String source;
    @SerializedName("request_name")
    private String request_name;

    public void setAction(String action) {
        this.action = action;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRequest_name(String request_name) {
        this.request_name = request_name;
    }
}
