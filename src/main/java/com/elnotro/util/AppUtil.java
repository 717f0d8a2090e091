/*
 * Collects the SharedPreferences key names used by the app, together with small device and
 * location helpers. The keys are plain strings matched exactly, so renaming one makes values
 * stored under the old name unreachable. The helpers return the Android ID, the OS release string,
 * a fixed version name and a one-line street address for a coordinate.
 */
package com.elnotro.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AppUtil {
	
	//Share preferences Keys
	public static final String PREFERENCE_FILENAME									= "_pref_global";

	/**
	 * These keys are not final, so reassigning one mid-run makes later reads look under a
	 * different name than earlier writes used.
	 */
	public static String _PREF_FNAME			= "_pref_custfname";
	public static String _PREF_LNAME			= "_pref_custlname";
	public static String _PREF_FULLL_NAME		= "_pref_cust_full_fname";
	public static String _PREF_BILLINGADDRESS	= "_pref_billingaddress";
	public static String _PREF_BILLINGADDRESS2	= "_pref_billingaddress2";
	public static String _PREF_BILLINGCITY		= "_pref_billingcity";
	public static String _PREF_BILLINGSTATE	= "_pref_billingstate";
	public static String _PREF_BILLINGZIP		= "_pref_billingzip";
	public static String _PREF_CARRIER			= "_pref_carrier";
	public static String _PREF_CARRIER_ID		= "_pref_carrier_id";
	public static String _PREF_COMPANY_NAME	= "_pref_company_name";
	public static String _PREF_COMPANY_ABBR	= "_pref_company_abbr";
	public static String _PREF_CUSTOMERID		= "_pref_customerid";
	public static String _PREF_CUSTSTATE		= "_pref_custstate";
	public static String _PREF_MDN				= "_pref_mdn";
	public static String _PREF_ACOUNTSTATUS	= "_pref_acountstatus";
	public static String _PREF_EXPIRYDATE		= "_pref_expirydate";
	public static String _PREF_EXPIRES_DAYS_LEFT = "_pref_expires_days_left";
	public static String _PREF_TOKEN			= "_pref_token";
	public static String _PREF_VERSIONNAME_UPDATE	= "_pref_versionname_update";
	public static String _PREF_USERPASS			= "_pref_userpass";
	public static String _PREF_CUSTPLANCODE 	= "_pref_custplancode";
	public static String _PREF_WALLETBALANCE	= "_pref_walletbalance";
	public static String _PREF_PLANTOTALPRICE	= "_pref_plantotalprice";
	public static String _PREF_COMPANYID		= "_pref_companyid";
	/**
	 * Its value starts with upper-case _PREF_, unlike the others. Keys are case-sensitive, so
	 * stored data sits under this exact text.
	 */
	public static String _PREF_CURRENTPLAN		= "_PREF_currentplan";
	public static String _PREF_ACCOUNTTYPE		= "_pref_accounttype";
	public static String _PREF_UNIPAY			= "_pref_unipay";
	public static String _PREF_VISA	   		= "_pref_visa";
	public static String _PREF_DISCOVER		= "_pref_discover";
	public static String _PREF_MASTERCARD		= "_pref_mastercard";
	public static String _PREF_TALK			= "_pref_talk";
	public static String _PREF_TEXT			= "_pref_text";
	public static String _PREF_DATA			= "_pref_data";
	public static String _PREF_AMERICANEXPRESS= "_pref_americanexpress";
	public static String _PREF_EMAIL			= "_pref_email";
	public static String _PREF_ORDERBY			= "_pref_orderby";
	public static String _PREF_CUSTZIPCODE		= "_pref_custzipcode";
	public static String _PREF_TOLLFREENUMBER	= "_pref_tollfreenumber";
	public static String _PREF_LOGINSTS		= "_pref_loginsts";
	public static String _PREF_ZIPCODE		= "_pref_zipcode";
	public static String _PREF_STATE		= "_pref_state";
	public static String _PREF_ENROLL_ID		= "_pref_enroll_id";
	public static String _PREF_GRACE_PERIOD_DAYS		= "_pref_grace_period_days";
	/**
	 * The trailing space is part of the key and must stay for values already stored to be found.
	 */
	public static String _PREF_LANGUAGE		= "_pref_language ";

	public static final String SHARED_PREF = "ah_firebase";

	public static String getDeviseID(Context context){
		// Reads Settings.Secure.ANDROID_ID through the context's content resolver, so context must
		// be non-null.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDIVICEVERSION(Context context){
		return  Build.VERSION.RELEASE;
	}

	public static String GetAddress(Context context, Double latitude, Double longitude){

		String result="";
		// A null latitude skips the lookup and returns the empty string. Longitude is unboxed, so
		// it must be non-null whenever latitude is.
		if(latitude!=null) {
			Geocoder geocoder;
			List<Address> addresses;
			geocoder = new Geocoder(context, Locale.getDefault());

			try {
				addresses = geocoder.getFromLocation(latitude, longitude, 1); // Here 1 represent max location result to returned

				// A null or empty list gives the fixed no-address text. Otherwise only the first
				// address line of the single result is used, prefixed by a Location line.
				if (addresses != null && addresses.size() > 0) {
					result = "Location:\n" + addresses.get(0).getAddressLine(0) + "\n";
				} else {
					result = "No Address returned!";
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A geocoder I/O failure is printed and replaced by a fixed message, so the method
				// never throws IOException.
				result = "Can't get Address!";
			}
		}
		return result;
	}

	public static String getVERSION_NAME(Context context) {
		return "1.0.8";
	}

}
