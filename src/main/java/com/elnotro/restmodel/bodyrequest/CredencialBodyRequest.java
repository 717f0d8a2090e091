/*
 * Holds the credential fields sent as a JSON request body. Gson writes each field under the key
 * given in its @SerializedName, and fields left null are omitted under Gson's default settings.
 * Unlike the other request bodies here, it extends no base model, so every key it can send is
 * declared in this class.
 */
package com.elnotro.restmodel.bodyrequest;

import com.google.gson.annotations.SerializedName;

public class CredencialBodyRequest {
    @SerializedName("action")
    private String action;
    @SerializedName("vendor_id")
    private String vendor_id;
    @SerializedName("password")
    private String password;
    @SerializedName("username")
    private String username;
    /**
     * The pin is a String, not a number, so leading zeros survive serialization exactly as set.
     */
    @SerializedName("pin")
    private String pin;
    @SerializedName("agent_id")
    private String agent_id;
    @SerializedName("source")
    private String source;
    
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
