/*
 * Holds the reply to the usage request. Gson puts the date range's totals and the per-row details
 * into data.
 */
package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;
import com.elnotro.restmodel.bodyresponse.LineInquiryBodyResponse;
import com.elnotro.restmodel.bodyresponse.UsageBodyResponse;

import java.util.ArrayList;

/**
 * Response of callUsage: the usage totals of the date range and its rows.
 */
public class Usage extends ResponseBaseModel {
    public Data data;

    /**
     * Gson maps these fields by their own names, total_usage and usage_detail. Renaming either
     * field breaks the mapping.
     */
    public class Data {
        LineInquiryBodyResponse.Usage total_usage;
        ArrayList<UsageBodyResponse> usage_detail;

        public LineInquiryBodyResponse.Usage getTotal_usage() {
            return total_usage;
        }

        public ArrayList<UsageBodyResponse> getUsage_detail() {
            return usage_detail;
        }
    }
}
