package com.elnotro.restmodel.bodyrequest;

import com.elnotro.restmodel.basemodel.RequestBaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Login body: the MDN as username, the password and whether pending customers count. Gson also writes the keys of RequestBaseModel.
 */
public class AuthBodyRequest extends RequestBaseModel {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("get_pending_customer")
    private String get_pending_customer;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGet_pending_customer(String get_pending_customer) {
        this.get_pending_customer = get_pending_customer;
    }
}
