/*
 * Response model for the top-up list. Its data object splits plans into two TopupBodyResponse
 * lists, minute_plans and data_plans.
 */
package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;
import com.elnotro.restmodel.bodyresponse.TopupBodyResponse;

import java.util.ArrayList;

public class Topup extends ResponseBaseModel {
    public Data data;

    /**
     * Data is a non-static inner class, so each instance belongs to an enclosing Topup. Building
     * one by hand needs an existing Topup instance, as in topup.new Data().
     */
    public class Data{
        /**
         * Both lists are package-private, so code outside com.elnotro.restmodel must use the
         * getters and setters.
         */
        ArrayList<TopupBodyResponse> minute_plans;
        ArrayList<TopupBodyResponse> data_plans;

        public ArrayList<TopupBodyResponse> getMinute_plans() {
            return minute_plans;
        }

        public void setMinute_plans(ArrayList<TopupBodyResponse> minute_plans) {
            this.minute_plans = minute_plans;
        }

        public ArrayList<TopupBodyResponse> getData_plans() {
            return data_plans;
        }

        public void setData_plans(ArrayList<TopupBodyResponse> data_plans) {
            this.data_plans = data_plans;
        }
    }
}
