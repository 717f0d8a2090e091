/*
 * Holds the result of a line inquiry read by Gson. Five upper-case keys map to String fields, and
 * a nested Usage object holds voice, data and sms values. Usage is a non-static inner class, so
 * each instance is tied to an enclosing LineInquiryBodyResponse. Both constructors are private, so
 * other classes create neither type with new.
 */
package com.elnotro.restmodel.bodyresponse;

import com.google.gson.annotations.SerializedName;

public class LineInquiryBodyResponse {
 
    @SerializedName("NEXT_RENEWAL")
    private String NEXT_RENEWAL;
    @SerializedName("DATA_BALANCE")
    private String DATA_BALANCE;
    @SerializedName("SMS_BALANCE")
    private String SMS_BALANCE;
    @SerializedName("TALK_BALANCE")
    private String TALK_BALANCE;
    @SerializedName("EXPIRATION_DATE")
    private String EXPIRATION_DATE;
    public String getNEXT_RENEWAL() {
        return NEXT_RENEWAL;
    }

    public void setNEXT_RENEWAL(String NEXT_RENEWAL) {
        this.NEXT_RENEWAL = NEXT_RENEWAL;
    }

    public String getDATA_BALANCE() {
        return DATA_BALANCE;
    }

    public void setDATA_BALANCE(String DATA_BALANCE) {
        this.DATA_BALANCE = DATA_BALANCE;
    }

    public String getSMS_BALANCE() {
        return SMS_BALANCE;
    }

    public void setSMS_BALANCE(String SMS_BALANCE) {
        this.SMS_BALANCE = SMS_BALANCE;
    }

    public String getTALK_BALANCE() {
        return TALK_BALANCE;
    }

    public void setTALK_BALANCE(String TALK_BALANCE) {
        this.TALK_BALANCE = TALK_BALANCE;
    }

    public String getEXPIRATION_DATE() {
        return EXPIRATION_DATE;
    }

    public void setEXPIRATION_DATE(String EXPIRATION_DATE) {
        this.EXPIRATION_DATE = EXPIRATION_DATE;
    }

    /**
     * Copies next_renewal, the three balance arguments and EXPIRATION_DATE into the matching
     * upper-case fields; it does not set the usage field.
     */
    private LineInquiryBodyResponse(String next_renewal, String data_balance, String sms_balance,
                                    String talk_balance, String usages, String voice, String data, String EXPIRATION_DATE) {
        this.NEXT_RENEWAL = next_renewal;
        this.DATA_BALANCE = data_balance;
        this.SMS_BALANCE = sms_balance;
        this.TALK_BALANCE = talk_balance;
        this.EXPIRATION_DATE=EXPIRATION_DATE;
    }

    public LineInquiryBodyResponse.Usage usage;

    /**
     * As an inner class rather than a static nested one, every Usage carries a hidden reference to
     * a LineInquiryBodyResponse.
     */
    public class Usage {
        @SerializedName("voice")
        private String voice;
        @SerializedName("data")
        private String data;
        @SerializedName("sms")
        private String sms;

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getSms() {
            return sms;
        }

        public void setSms(String sms) {
            this.sms = sms;
        }

        private Usage(String voice, String data, String sms) {
            this.voice=voice;
            this.data=data;
            this.sms=sms;
        }
    }
}
