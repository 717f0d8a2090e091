/*
 * Holds action name strings as public static fields. They are not final, so any code can reassign
 * them at runtime, and every reader sees the change.
 */
package com.elnotro.rest;

public class ApiAction {
    public static String _ACTION_LOGIN  = "customer_login";
    public static String _ACTION_CUSTOMERINFO = "customer_info";
    public static String _ACTION_TOPUP_LIST = "topup_list";
    public static String _ACTION_PAYMENT = "topup";
    public static String _ACTION_LINE_INQUIRY = "line_inquiry";
    public static String _ACTION_GET_USAGE = "get_usage";
    public static String _ACTION_GET_CITY_STATE = "get_city_state";
    public static String _ACTION_PAYMENT_DETAILS = "payment_details";
}
