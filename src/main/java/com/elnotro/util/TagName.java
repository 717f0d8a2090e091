/*
 * Lists the service names that correspond to each call in APIConstants, one per request key. Each
 * value is the path segment of the matching address without its slash; for example,
 * TAGNAME_RENEWPLAN is RenewPlan, and RENEWPLAN_URL ends in RenewPlan/. The values are
 * compile-time constants, so callers built against them keep the old text until they are
 * recompiled, and a renamed service must change here and in APIConstants together.
 */
package com.elnotro.util;

public class TagName {

	/**
	 * Starts in lower case, exactly as in CHECKMDN_URL; these names are case-sensitive text.
	 */
	public static final String TAGNAME_CHECKMDN 							= "getClientDetailUsingMdn";
	public static final String TAGNAME_GETCUMINFO 							= "GetCustomerInfo";
	public static final String TAGNAME_GETTAXDETAILS 						= "GetTaxDetails";
	public static final String TAGNAME_ADDBALANCEPAYMENT 					= "AddBalanceWithPayment";
	public static final String TAGNAME_GETPLANSERVICE 						= "GetPlanService";
	public static final String TAGNAME_RENEWPLAN 							= "RenewPlan";
	public static final String TAGNAME_CHANGEPLAN 							= "ChangePlan";
	public static final String TAGNAME_VALIDATEPIN 							= "ValidatePin";
	public static final String TAGNAME_GETUSAGESDETAILS 					= "GetUsagesDetails";
	public static final String TAGNAME_STACKPLANGETANDCANCEL				= "StackPlanGetAndCancel";
	public static final String TAGNAME_CHECKAUTOPAYSTATUS					= "CheckAutoPayStatus";
	public static final String TAGNAME_CHANGEPLANWITHPAYMENT				= "ChangePlanWithPayment";
	public static final String TAGNAME_GETINVOICEDETAILS					= "GetInvoiceDetails";
	public static final String TAGNAME_GETSTATECITY							= "GetStateCity";
	public static final String TAGNAME_CANCELAUTOPAY						= "CancelAutoPay";
	public static final String TAGNAME_SETAUTOPAY							= "SetAutoPay";
	public static final String TAGNAME_GETGROUPPERMISSIONS					= "GetGroupPermissions";
	public static final String TAGNAME_ADDWALLET					        = "AddWallet";
	public static final String TAGNAME_REDEEMPIN					        = "RedeemPin";
	public static final String TAGNAME_ADDBALANCEWITHINVOICE				= "AddBalanceWithInvoice";
	public static final String TAGNAME_GETDENOMINATION       				= "GetDenomination";
	public static final String TAGNAME_MANAGESAVEDCARD       				= "ManageSavedCard";
}
