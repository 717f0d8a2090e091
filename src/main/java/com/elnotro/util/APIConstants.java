/*
 * Holds the request settings shared by the client: the service base address, the timeout, the HTTP
 * method names, a numeric key per service call, the full address of each call and the header
 * credentials. Each call's key, its address and its name in TagName line up by service; for
 * example, GETCUMINFO_REQUEST is 2, GETCUMINFO_URL ends in GetCustomerInfo/, and the matching
 * TagName field is TAGNAME_GETCUMINFO. The final String and int fields are compile-time constants,
 * so callers built against them keep the old values until they are recompiled. The non-final
 * fields are read when used and can be reassigned at runtime.
 */
package com.elnotro.util;

public class APIConstants {

	// #############################################################################
	// ################################# General ##################################
	public static final String BASE_URL								= "https://api.carrier-portal.example/vcareOssApi/";
	/**
	 * Not final, so any class can reassign it, and later reads see the new value.
	 */
	public static int CONNECTION_TIMEOUT = 180000; // 3 minutes - Service Hits

	public static final String POST_REQUEST 						= "POST";
	public static final String GET_REQUEST 							= "GET";
	public static final int SUCCESS_CODE 							= 200;
		
	// #############################################################################
	// ################################## Key #####################################

	public static final int GETCLIENTDETAILUSINGMDN_REQUEST 		= 1;
	/**
	 * Keys run from 1 for getClientDetailUsingMdn up to 22, one distinct value per service call. A
	 * new call needs a key here, an address below and a name in TagName.
	 */
	public static final int GETCUMINFO_REQUEST 						= 2;
	public static final int GETTAXDETAILS_REQUEST 					= 3;
	public static final int ADDBALANCEPAYMENT_REQUEST 				= 4;
	public static final int GETPLANSERVICE_REQUEST 					= 5;
	public static final int RENEWPLAN_REQUEST						= 6;
	public static final int CHANGEPLAN_REQUEST						= 7;
	public static final int VALIDATEPIN_REQUEST						= 8;
	public static final int GETUSAGESDETAILS_REQUEST				= 9;
	public static final int STACKPLANGETANDCANCEL_REQUEST			= 10;
	public static final int CHECKAUTOPAYSTATUS_REQUEST				= 11;
	public static final int CHANGEPLANWITHPAYMENT_REQUEST			= 12;
	public static final int GETINVOICEDETAILS_REQUEST 				= 13;
	public static final int GETSTATECITY_REQUEST 					= 14;
	public static final int CANCELAUTOPAY_REQUEST					= 15;
	public static final int SETAUTOPAY_REQUEST						= 16;
	public static final int GETGROUPPERMISSIONS_REQUEST				= 17;
	public static final int ADDWALLET_REQUEST 				    	= 18;
	public static final int REDEEMPIN_REQUEST 				        = 19;
	public static final int ADDBALANCEWITHINVOICE_REQUEST 			= 20;
	public static final int GETDENOMINATION_REQUEST 			    = 21;
	public static final int MANAGESAVEDCARD_REQUEST 			    = 22;

	// #############################################################################
	// ################################### URL #####################################
	public static final String CHECKMDN_URL                         = BASE_URL + "getClientDetailUsingMdn/";
	/**
	 * Each address is BASE_URL plus the service name and a trailing slash, joined when the class
	 * loads; CHECKMDN_URL just above follows the same pattern with getClientDetailUsingMdn/.
	 */
	public static final String GETCUMINFO_URL						= BASE_URL + "GetCustomerInfo/";
	public static final String GETTEXTDETAILS_URL					= BASE_URL + "GetTaxDetails/";
	public static final String ADDBALANCEPAYMENT_URL				= BASE_URL + "AddBalanceWithPayment/";
	public static final String GETPLANSERVICE_URL					= BASE_URL + "GetPlanService/";
	public static final String RENEWPLAN_URL						= BASE_URL + "RenewPlan/";
	public static final String CHANGEPLAN_URL						= BASE_URL + "ChangePlan/";
	public static final String VALIDATEPIN_URL						= BASE_URL + "ValidatePin/";
	public static final String GETUSAGESDETAILS_URL				= BASE_URL + "GetUsagesDetails/";
	public static final String STACKPLANGETANDCANCELREQUEST_URL	= BASE_URL + "StackPlanGetAndCancel/";
	public static final String CHECKAUTOPAYSTATUS_URL				= BASE_URL + "CheckAutoPayStatus/";
	public static final String CHANGEPLANWITHPAYMENT_URL			= BASE_URL + "ChangePlanWithPayment/";
	public static final String GETINVOICEDETAILS_URL				= BASE_URL + "GetInvoiceDetails/";
	public static final String GETSTATECITY_URL					= BASE_URL + "GetStateCity/";
	public static final String CANCELAUTOPAY_URL					= BASE_URL + "CancelAutoPay/";
	public static final String SETAUTOPAY_URL						= BASE_URL + "SetAutoPay/";
	public static final String BILLPAY_URL							= BASE_URL + "BillPay/";
	public static final String GETGROUPPERMISSIONS_REQUEST_URL		= BASE_URL + "GetGroupPermissions/";
	public static final String ADDWALLET_REQUEST_URL 				= BASE_URL + "AddWallet/";
	public static final String REDEEMPIN_URL 				        = BASE_URL + "RedeemPin/";
	public static final String ADDBALANCEWITHINVOICE_URL 			= BASE_URL + "AddBalanceWithInvoice/";
	public static final String GETDENOMINATION_URL 			= BASE_URL + "GetDenomination/";
	public static final String MANAGESAVEDCARD_URL 			= BASE_URL + "ManageSavedCard/";

	// #############################################################################
	// ################################## Header ####################################

	public static String GEN_USERNAME 				    			= "ExampleApiUser";
	/**
	 * The header fields are not final, so they can be swapped at runtime; the values here are only
	 * those present when the class loads.
	 */
	public static String GEN_PASSWORD								= "API_PASSWORD_PLACEHOLDER";
	public static String GEN_VENDORID								= "ExampleVendor";
	public static String GEN_AGENT_ID 					    		= "ewebsiteapi";
	public static String GEN_PIN 		    						= "API_PIN_PLACEHOLDER";
	public static String GEN_SOURCE									= "TABLET";
	public static String GEN_REFERENCENUMBER 				    = "8febtest2019";

	/**
	 * Same text as GEN_SOURCE but final, so it is inlined into callers and does not follow changes
	 * to GEN_SOURCE.
	 */
	public static final String SOURCE_REQUEST 						= "TABLET";
	/**
	 * Shares its name with UpdateValues.MinutesExpire but holds a different value, so references
	 * must name the class they mean.
	 */
	public static int MinutesExpire	 								= 10800000;
}
