/*
 * Subclass of BaseRequest that adds two String fields with plain getters and setters. Neither
 * field is validated, and both start as null.
 */
package com.elnotro.dashbord.model.request;

public class GetCustomerInfoRequest extends BaseRequest {

    private String mdn;
    private String customerid;

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }
}
