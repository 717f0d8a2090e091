package com.elnotro.restmodel.basemodel;

import com.google.gson.annotations.SerializedName;

/**
 * The keys every reply carries: its code ("RESTAPI000" is success), its message and the token for
 * the next request.
 */
public class ResponseBaseModel {
    @SerializedName("msg_code")
    private String msg_code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("token")
    private String token;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
