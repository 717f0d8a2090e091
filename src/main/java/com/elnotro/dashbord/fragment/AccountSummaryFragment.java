/*
 * Shows a phone line's used data, minutes and texts, fetched by a line inquiry REST call. onCreate
 * reads the saved profile values and creates the progress dialog; onCreateView binds the views
 * and, when online, sends the request. The asynchronous reply fills the balance and usage string
 * fields, and SetDataProgersBarUsage then turns those fields into labels and progress bar values,
 * so the views must be bound before the reply arrives. The token saved in shared preferences goes
 * with each request and is replaced by the token a reply carries, except after token errors, which
 * re-authenticate and ask again. The three buttons open TopUpsFragment on top of this screen with
 * a top-up type.
 */
package com.elnotro.dashbord.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnotro.R;
import com.elnotro.base.fragment.BaseFragment;
import com.elnotro.rest.ApiAction;
import com.elnotro.rest.ApiClient;
import com.elnotro.rest.ApiInterface;
import com.elnotro.restapi.ApiAuthenticate;
import com.elnotro.restmodel.LineInquiry;
import com.elnotro.restmodel.bodyrequest.LineInquiryBodyRequest;
import com.elnotro.util.APIConstants;
import com.elnotro.util.AlertDialogManager;
import com.elnotro.util.AppUtil;
import com.elnotro.util.ConnectivityUtils;
import com.elnotro.util.TransparentProgressDialog;
import com.elnotro.util.UpdateValues;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountSummaryFragment extends BaseFragment {

	private Element Elent, elent_Plan, elent_Usage;
	private int current_Day, current_Month, current_Year, expires_Day,
			expires_Month, expires_Year;

	private double total_Data_Balence;
	private String planID, account_sts,
			BillingAddress1, BillingAddress2, BillingCity,
			BillingState, BillingZip, check_CustomerInfo = "",
			str_AccountType = "", currentplan, planTotalPrice;
	/**
	 * The usage strings start empty so the empty checks in SetDataProgersBarUsage work when a
	 * reply has no usage block; the das_ balances start null and are only set when the reply has
	 * data.
	 */
	private String state, zip, accountType, grace_period,
			das_Data_Balance, das_Minute_Balance, das_Text_Balance,
			data, talk, text,
			invoice_number = "", str_usage_MinutsB = "",
			str_usage_TextB = "", str_usage_DataB = "",
			str_Convert_Uses_Data = "",
			data_Unlimited = "", text_Unlimited = "", minute_Unlimited = "";

	private ProgressBar pb_Data, pb_Minuts, pb_Text;
	private TextView txt_date_Plan, txt_used_Data, txt_used_Minuts,
			txt_used_Text;

	/**
	 * Used data in gigabytes, set only when usage reaches 1024 MB; the zero-balance branch reads
	 * it later.
	 */
	double total_gb_data;
	private String str_Expires_Days, str_Expires_Days_Left;
	private Element rootElementdata, rootElement;
	private MenuItem item_back;

	private String current_date;
	private String str_FullName, str_MDN, str_CustomerId, str_UserPass, langu_value, regId, str_User_Profile;
	TransparentProgressDialog pd;
	private SharedPreferences sharedPref;
	AlertDialogManager alert;
	/**
	 * Whole and fractional parts of the data usage string, split at the dot; only the whole part
	 * is used in the sums.
	 */
	private String before_dot_mb, after_dot_mb;
	private double data_uses;
	/**
	 * Total data in megabytes, usage plus balance, used as the data bar's maximum.
	 */
	double total_DataPlan;
	private boolean isRepeated;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Needed so onCreateOptionsMenu is called for this fragment.
		setHasOptionsMenu(true);

		pd = new TransparentProgressDialog(getActivity(), R.drawable.circled);

		// The preferences must be loaded here, before onCreateView sends the request that reads
		// the enrollment id and token from them.
		sharedPref = getActivity().getSharedPreferences(
				UpdateValues.Preferences, Context.MODE_PRIVATE);
		alert = new AlertDialogManager();

		str_FullName = sharedPref.getString(AppUtil._PREF_FULLL_NAME, "");
		str_MDN = sharedPref.getString(AppUtil._PREF_MDN, "");
		str_CustomerId = sharedPref.getString(AppUtil._PREF_CUSTOMERID, "");
		str_AccountType = sharedPref.getString(AppUtil._PREF_ACCOUNTTYPE, "");
		str_UserPass = sharedPref.getString(AppUtil._PREF_USERPASS, "");
		langu_value = sharedPref.getString(AppUtil._PREF_LANGUAGE, "");

		Date date = new Date();
		// Today's date as text, for example "2024-03-09" for 9 March 2024.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		current_date = formatter.format(date);

		super.onCreate(savedInstanceState);
	}

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first makes this fragment's menu replace any entries already in the menu
        // instead of adding to them.
        menu.clear();

        inflater.inflate(R.menu.launch_screen_menu, menu);
        item_back = menu.findItem(R.id.action_back_lunch);
        super.onCreateOptionsMenu(menu, inflater);
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
		
            case R.id.action_back_lunch:

           
                break;


            default:
                break;
        }

        // Returning false for every item lets the selection go on to other handlers.
        return false;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		View view = mInflater.inflate(R.layout.account_summary_fragment, null);
		FindControl(view);
		// The request is only sent when a connection is found; otherwise a toast is shown and the
		// labels stay empty.
		if (ConnectivityUtils.checkConnection(getActivity())) {

			hitAPI_LINEINQUIRY();

		} else {

			Toast.makeText(getActivity(),
					"!Error" + "  " + "Your Internet Connection is slow."
							+ "Please try again.",
					Toast.LENGTH_LONG).show();

		}
		// The view is returned at once; the labels and bars are filled later, when the reply
		// arrives.
		return view;
	}

	private void FindControl(View view) {

		txt_date_Plan = (TextView) view.findViewById(R.id.txt_date_plan);

		txt_used_Data = (TextView) view.findViewById(R.id.txt_used_data);
		txt_used_Minuts = (TextView) view.findViewById(R.id.txt_used_minuts);

		txt_used_Text = (TextView) view.findViewById(R.id.txt_used_text);

		Button btn_data = (Button) view.findViewById(R.id.btn_data);
		Button btn_minuts = (Button) view.findViewById(R.id.btn_minute);
		Button btn_text = (Button) view.findViewById(R.id.btn_text);

		pb_Data = (ProgressBar) view.findViewById(R.id.pb_data);
		pb_Minuts = (ProgressBar) view.findViewById(R.id.pb_minute);
		pb_Text = (ProgressBar) view.findViewById(R.id.pb_text);

		btn_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The data button passes "DATA"; the minutes and text buttons both pass "TOPUP".
				isCallNextFragment("DATA");
			}
		});

		btn_minuts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCallNextFragment("TOPUP");
			}
		});

		btn_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCallNextFragment("TOPUP");
			}
		});

		txt_used_Data.setText("");
		txt_used_Minuts.setText("");
		txt_used_Text.setText("");
	}

	private void isCallNextFragment(String TOPUP_TYPE) {
		TopUpsFragment topUpsFragment = new TopUpsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("TOPUP_TYPE", TOPUP_TYPE);
		topUpsFragment.setArguments(bundle);
		topUpsFragment.setArguments(bundle);
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		// add, not replace, keeps this fragment under the new one, and the back stack entry lets
		// back remove TopUpsFragment again.
		trans.add(R.id.frmContainer, topUpsFragment).addToBackStack(null)
				.commit();
	}

	public void removeFragment(Fragment frag) {
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		// The removal is committed on its own transaction, without a back stack entry.
		trans.remove(frag);
		trans.commit();
	}

	private void hitAPI_LINEINQUIRY() {
		if (pd != null) {
			pd.show();
		}

		LineInquiryBodyRequest lineInquiryBodyRequest = new LineInquiryBodyRequest();

		lineInquiryBodyRequest.setEnrollment_id(sharedPref.getString(AppUtil._PREF_ENROLL_ID,
				""));
		// "Y" asks the service to include the usage block that SetDataProgersBarUsage reads.
		lineInquiryBodyRequest.setGet_usages("Y");
		lineInquiryBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
		lineInquiryBodyRequest.setSource(APIConstants.GEN_SOURCE);
		lineInquiryBodyRequest.setAction(ApiAction._ACTION_LINE_INQUIRY);
		lineInquiryBodyRequest.setRequest_name("customer");

		ApiInterface apiInterface = ApiClient.getClient().create(
				ApiInterface.class);
		Call<LineInquiry> call = apiInterface.callLineInquiry(
				lineInquiryBodyRequest,
				sharedPref.getString(AppUtil._PREF_TOKEN, ""));
		call.enqueue(new Callback<LineInquiry>() {
			@SuppressLint("WrongConstant")
			@Override
			public void onResponse(Call<LineInquiry> call,
								   Response<LineInquiry> response) {
				// The screen was left before the reply came: there is nothing to show it on.
				if (getActivity() == null) {
					return;
				}
				if (response.isSuccessful()) {
					Log.d("Response " + response.body(), "");

					// A message code of "RESTAPI000" means success; the returned token is saved
					// for the next request before the balances are read.
					if (response.body().getMsg_code()
							.equalsIgnoreCase("RESTAPI000")) {
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putString(AppUtil._PREF_TOKEN, response.body()
								.getToken());
						editor.commit();
						isRepeated = false;

						if (response.body().data != null) {
							das_Minute_Balance = response.body().data
									.getTALK_BALANCE();
							das_Text_Balance = response.body().data
									.getSMS_BALANCE();
							das_Data_Balance = response.body().data
									.getDATA_BALANCE();
						}
						// Usage is read only when both data and usage are present; otherwise the
						// fields keep their earlier values.
						if (response.body().data != null
								&& response.body().data.usage != null) {
							str_usage_MinutsB = response.body().data.usage
									.getVoice();
							str_usage_TextB = response.body().data.usage.getSms();
							str_usage_DataB = response.body().data.usage.getData();
						}

						if (pd != null && pd.isShowing()) {
							pd.dismiss();
						}
						// Called after the fields are filled, since it reads them.
						SetDataProgersBarUsage();

					} else if (response.body().getMsg()
							.equalsIgnoreCase("Token already used")) {
						if (pd != null && pd.isShowing()) {
							pd.dismiss();
						}
						// On a used or expired token the app re-authenticates and repeats the
						// request.
						ApiAuthenticate.hitAPI(getActivity());
						hitAPI_LINEINQUIRY();
					} else if (response.body().getMsg()
							.equalsIgnoreCase("Token expire")) {
						if (pd != null && pd.isShowing()) {
							pd.dismiss();
						}
						ApiAuthenticate.hitAPI(getActivity());
						hitAPI_LINEINQUIRY();
					} else {
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putString(AppUtil._PREF_TOKEN, response.body()
								.getToken());
						editor.commit();
						if (pd != null && pd.isShowing()) {
							pd.dismiss();
						}
						// Any other message repeats the request once, with the reply's token. When
						// the repeat is answered this way too, the error is shown instead.
						if (!isRepeated) {
							isRepeated = true;
							hitAPI_LINEINQUIRY();
						} else {
							isRepeated = false;
							alert.showAlertDialog(getActivity(), "!Error",
									"Something went wrong. Please try again.", false);
						}
					}
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
					}
				} else {
					// A reply with an unsuccessful HTTP status only shows the error dialog; the
					// labels are left as they were.
					alert.showAlertDialog(
							getActivity(),
							"!Error",
							"Something went wrong. Please try again.", false);
				}

				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}
			}

			@Override
			public void onFailure(Call<LineInquiry> call, Throwable t) {
				Log.e("Error", String.valueOf(t.getMessage()));
				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}
			}
		});
	}

	// Shows used data, minutes and texts and fills the usage progress bars
	@SuppressLint("DefaultLocale")
	private void SetDataProgersBarUsage() {

		try {

			// With no data usage, the label shows "0.0 MB" and the data bar is left unchanged.
			if (!str_usage_DataB.equals("")) {

				StringTokenizer stringTokenizer = new StringTokenizer(
						str_usage_DataB, ".");

				try {
					before_dot_mb = stringTokenizer.nextToken();
					after_dot_mb = stringTokenizer.nextToken();

					String mb_format = String.valueOf(after_dot_mb.charAt(0));

				} catch (NoSuchElementException nsee) {

				}

				// Only the whole megabytes pick the unit; for example "1536.75" gives 1536 and so
				// the GB branch.
				double double_data_in_gb_mb = Double.parseDouble(before_dot_mb);

				// At 1024 MB or more, usage is shown in GB. For example, 1024 gives "1 GB", 1536
				// gives "1.50 GB" and 2048 gives "2 GB".
				if (double_data_in_gb_mb >= 1024) {

					total_gb_data = double_data_in_gb_mb / 1024;

					DecimalFormat format = new DecimalFormat("0.00");
					DecimalFormat format1 = new DecimalFormat("0");

					if (total_gb_data >= 1) {
						str_Convert_Uses_Data = isDouble(total_gb_data) ? format
								.format(total_gb_data) : format1
								.format(total_gb_data);
						str_Convert_Uses_Data += " GB";
					}

				} else {
					// Below 1024 MB the full usage string is formatted with at most two decimals,
					// so "512.5" shows as "512.5 MB".
					DecimalFormat format = new DecimalFormat("#.##");
					double myDoubleValue = Double.parseDouble(str_usage_DataB);

					str_Convert_Uses_Data = format.format(myDoubleValue);
					str_Convert_Uses_Data += " MB";

				}
				// A zero balance makes the GB usage the balance, and the used megabytes the data
				// total, in the megabytes the bar counts. total_gb_data is only set when usage is
				// 1024 MB or more, and otherwise keeps its earlier value.
				if (das_Data_Balance.equals("0.00 GB")) {
					das_Data_Balance = String.valueOf(total_gb_data);
					das_Data_Balance += " GB";

					total_DataPlan = double_data_in_gb_mb;

				} else if (before_dot_mb != null
						&& !das_Data_Balance.equalsIgnoreCase("")) {

					// The usage is counted in whole megabytes here, so "2048.9" counts as 2048.
					double used_mb = Double.parseDouble(before_dot_mb);
					data_uses = used_mb / 1024;

					// The balance is expected as an amount and a unit separated by a space, such
					// as "5 GB"; a balance without a space throws, and the outer catch ends the
					// method with the remaining labels and bars untouched.
					String[] output = das_Data_Balance.split(" ");
					String balance_amount = output[0];
					String balance_unit = output[1];

					if (balance_unit.equalsIgnoreCase("MB")) {

						// For example 2048 MB used and "1024 MB" balance give total_DataPlan 3072
						// and the label "3 GB".
						double balance_mb = Double.parseDouble(balance_amount);
						double total_data_plan = used_mb + balance_mb;
						total_DataPlan = Math.round(total_data_plan);

						double balance_gb = balance_mb / 1024;
						double total_gb = data_uses + balance_gb;
						String str_dd = String.valueOf(Math.round(total_gb));
						str_dd += " GB";
						das_Data_Balance = str_dd;

					} else if (balance_unit.equalsIgnoreCase("GB")) {

						// The GB balance is turned into megabytes before it is added to the used
						// megabytes. For example, 2048 used and "5 GB" give total_DataPlan 7168 and
						// the label "7 GB".
						double balance_gb = Double.parseDouble(balance_amount);
						double total_data_plan = used_mb + balance_gb * 1024;

						total_DataPlan = Math.round(total_data_plan);

						double total_gb = data_uses + balance_gb;
						String str_dd = String.valueOf(Math.round(total_gb));
						str_dd += " GB";
						das_Data_Balance = str_dd;
					}

				}
			} else {
				str_Convert_Uses_Data = "0.0";
				str_Convert_Uses_Data += " MB";
			}

			// Only the used amount comes from the reply; the right-hand side of each label is
			// fixed text.
			txt_used_Data.setText(str_Convert_Uses_Data + " /  Unlimited Data");
			txt_used_Minuts.setText(str_usage_MinutsB + " Mins"
					+ " /  Unlimited Minutes");
			txt_used_Text.setText(str_usage_TextB + " Text" + " /  Unlimited Text");

			if (!str_usage_MinutsB.equals("")) {

				// The bars count in tenths: value / 100 * 10 is value divided by ten, cut to an
				// int. For example 250 minutes used and a balance of 500 give progress 25 of max
				// 50.
				double minut_toatl = Double.parseDouble(str_usage_MinutsB);

				String double_value_minut = String.valueOf(minut_toatl / 100
						* 10);

				int int_max_minute = (int) Double.parseDouble(double_value_minut);
				if (!das_Minute_Balance.equalsIgnoreCase("")) {

					double minut_Balance = Double.parseDouble(das_Minute_Balance);
					String double_value_Balance_Minut = String
							.valueOf(minut_Balance / 100 * 10);
					int int_balance_minute = (int) Double
							.parseDouble(double_value_Balance_Minut);

					pb_Minuts.setMax(int_balance_minute);

				} else {
					// With no balance the maximum equals the usage, so the bar shows full.
					pb_Minuts.setMax(int_max_minute);
				}

				pb_Minuts.setProgress((int_max_minute));

			}

			if (!str_usage_TextB.equals("")) {

				double text_toatl = Double.parseDouble(str_usage_TextB);

				String double_value_text = String.valueOf(text_toatl / 100 * 10);

				int int_max_text = (int) Double.parseDouble(double_value_text);
				if (!das_Text_Balance.equalsIgnoreCase("")) {

					double text_Balance = Double.parseDouble(das_Text_Balance);
					String double_value_Balance_text = String
							.valueOf(text_Balance / 100 * 10);

					int int_balance_text = (int) Double
							.parseDouble(double_value_Balance_text);

					pb_Text.setMax(int_balance_text);

				} else {
					pb_Text.setMax(int_max_text);
				}

				pb_Text.setProgress((int_max_text));

			}

			if (!str_usage_DataB.equals("")) {

				double data_toatl = Double.parseDouble(str_usage_DataB);

				String double_value_data = String.valueOf(data_toatl / 100 * 10);

				// For example usage "2048.5" gives 204, and total_DataPlan 7168 gives a maximum of
				// 716.
				int int_max_data = (int) Double.parseDouble(double_value_data);
				// total_DataPlan is zero unless one of the balance branches set it, in megabytes.
				if (total_DataPlan != 0) {

					String double_value_Balance_data = String
							.valueOf(total_DataPlan / 100 * 10);

					int int_balance_data = (int) Double
							.parseDouble(double_value_Balance_data);

					pb_Data.setMax(int_balance_data);

				} else {
					pb_Data.setMax(int_max_data);
				}

				pb_Data.setProgress((int_max_data));

			}
		} catch (Exception e) {
		}
	}

	private boolean isDouble(double data) {
		// A value with no fraction returns false, so 2.0 is shown as "2 GB" and 1.5 as "1.50 GB".
		if (data % 1 == 0) {
			Log.d("ContentValues", "value is " + data + " and is not double");
			return false;
		} else {
			// Not divisible by 1, so not all digits after decimal are zero
			Log.d("ContentValues", "value is " + data + " and is double");
			return true;
		}

	}

	@Override
	public void goHomeScreen() {

	}

	@Override
	public void onDestroy() {
		// The dialog is closed here so it is not left showing after this fragment is destroyed,
		// since a reply can arrive after the screen is left.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void logoutApplication() {

	}

	@Override
	public void onFragmentBackPress(TextView title) {

	}

}
