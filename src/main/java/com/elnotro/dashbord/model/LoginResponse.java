/*
 * Mutable holder for a customer account's login result in fourteen String fields. It can be filled
 * in two ways: the long constructor sets thirteen of them, or the no-arg constructor is followed
 * by setters. The getters return exactly what was stored. Nothing is checked or converted, so
 * status, ids and type values remain free text.
 */
package com.elnotro.dashbord.model;

public class LoginResponse {
    private String customerid;
    private String mdn;
    private String fname;
    private String lname;
    /**
     * Unlike the other fields, email is not a constructor argument and stays null unless setEmail
     * is called.
     */
    private String email;
    private String state;
    private String zipcode;
    private String acountstatus;
    private String plancode;
    private String company_id;
    private String carrier_id;
    private String enrollid;
    private String accounttype;
    private String createdby;

    /**
     * Arguments are positional and all Strings, so passing them in the wrong order still compiles
     * but fills the wrong fields. The order here differs from the field declarations: state comes
     * directly after lname, with no email between them.
     */
    public LoginResponse(String customerid, String mdn, String fname, String lname, String state, String zipcode, String acountstatus, String plancode, String company_id, String carrier_id, String enrollid, String accounttype, String createdby, String planGracePeriod) {
        this.customerid = customerid;
        this.mdn = mdn;
        this.fname = fname;
        this.lname = lname;
        this.state = state;
        this.zipcode = zipcode;
        this.acountstatus = acountstatus;
        this.plancode = plancode;
        this.company_id = company_id;
        this.carrier_id = carrier_id;
        this.enrollid = enrollid;
        this.accounttype = accounttype;
        this.createdby = createdby;

    }

    public String getEnrollid() {
        return enrollid;
    }

    public void setEnrollid(String enrollid) {
        this.enrollid = enrollid;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getAcountstatus() {
        return acountstatus;
    }

    public void setAcountstatus(String acountstatus) {
        this.acountstatus = acountstatus;
    }

    public String getPlancode() {
        return plancode;
    }

    public void setPlancode(String plancode) {
        this.plancode = plancode;
    }

    public String getCarrier_id() {
        return carrier_id;
    }

    public void setCarrier_id(String carrier_id) {
        this.carrier_id = carrier_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public LoginResponse() {

    }


}
