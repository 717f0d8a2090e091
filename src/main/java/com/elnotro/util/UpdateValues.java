/*
 * Holds mutable app-wide defaults: a second service base address, user and agent ids, a logout
 * prompt, an expiry value, preference names and two request codes. All fields except the two codes
 * can be reassigned at runtime.
 */
package com.elnotro.util;

public class UpdateValues {

	public static String BaseURL="https://www.mobile-gateway.example/vcareOssApi/";

	public static String 	user_id="100";
	public static String 	agentId="Devteam";
	public static String 	logoutstr="Are you sure you wish to Log out?";
	public static int 		MinutesExpire	= 60000;



	public static String 	Preferences="com.vcarecustomer";
	public static String 	NAME="_pref_name";
	public static String 	URL="_pref_url";
	public static String 	DATABASE="_pref_database";
	public static String 	INSTITUTENAME="_pref_institutename";

	public static final int PARENT_REQUEST 						= 1;
	public static final int GCMREGISTER_REQUEST 				= 1;
}
