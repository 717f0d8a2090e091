/*
 * Shows the customer's account and plan details, fetched from the REST service each time the view
 * is created. onCreate loads stored values from shared preferences and fixes today's date.
 * onCreateView binds and blanks the text views and, when a connection exists, sends the
 * customer-info request. On success the Retrofit callback saves the reply's token and passes the
 * first record to setUIInterface, which fills the views and uses convertDateToDay to turn the
 * expiry date into a days-left count. Token-error replies lead to a fresh authentication and a
 * resend, and isRepeated limits other failures to one resend; the progress dialog pd is shown by
 * the request and closed by the callback, setUIInterface or onDestroy.
 */
package com.elnotro.dashbord.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.elnotro.restmodel.CustomerInfo;
import com.elnotro.restmodel.bodyrequest.CustomerInfoBodyRequest;
import com.elnotro.restmodel.bodyresponse.CustomerInfoBodyResponse;
import com.elnotro.util.APIConstants;
import com.elnotro.util.AlertDialogManager;
import com.elnotro.util.AppUtil;
import com.elnotro.util.ConnectivityUtils;
import com.elnotro.util.TransparentProgressDialog;
import com.elnotro.util.UpdateValues;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps its working values in fields rather than locals, so the parsed date parts and the last
 * days-left result carry over from one convertDateToDay call to the next.
 */
public class UserAccountFragment extends BaseFragment {

    private SharedPreferences sharedPref;
    /**
     * Read once in onCreate with empty-string defaults, so a missing preference gives "" rather
     * than null; pref_AccountType picks the expiry label and str_MDN is shown as the phone number.
     */
    private String pref_AccountType, str_MDN, str_Email, str_CustomerId, str_UserPass = "", str_FullName;
    private MenuItem item_back;
    private TextView txt_ac_UserName, txt_active_plan_Amount, txt_active_plan_Name, txt_Minutes, txt_exp_Date, txt_day_Left,
            txt_Text, txt_Data, txt_day_text_Free, txt_ac_Email, txt_ac_Zip, txt_ac_City, txt_ac_State, txt_ac_Addres1, txt_ac_Addres2, txt_ac_MDN, txt_das_AcountStatus, txt_AccountType;
    private LinearLayout linear_Add2;

    private Element Elent, elent_Plan;
    private String plan_Text, plan_Minutes, plan_Data, text, talk, data, planTotalPrice,
            text_Unlimited, minute_Unlimited, data_Unlimited, currentplan, account_sts, AccountStatus, grace_Period_Days;
    /**
     * Filled by convertDateToDay; being fields, they keep the previous call's values whenever a
     * later input fails to parse partway.
     */
    private int expires_Month, expires_Day, expires_Year, current_Month, current_Day, current_Year;
    /**
     * str_Expires_Days_Left is what convertDateToDay returns; it starts null and keeps its last
     * value, so an empty input or a parse failure returns the earlier result.
     */
    private String current_date, str_ExpDate = "", str_Expires_Days, str_Expires_Days_Left, str_BillingState = "", str_BillingCity = "",
            str_BillingZip = "", str_BillingAddress = "", str_BillingAddress2 = "";

    AlertDialogManager alert;
    TransparentProgressDialog pd;
    /**
     * Set when the first reply with an unrecognized message triggers a resend, so a second such
     * reply shows an error instead of resending again; a successful reply clears it.
     */
    private boolean isRepeated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        sharedPref = getActivity().getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);
        alert = new AlertDialogManager();

        pd = new TransparentProgressDialog(getActivity(), R.drawable.circled);
        pref_AccountType = sharedPref.getString(AppUtil._PREF_ACCOUNTTYPE, "");
        str_MDN = sharedPref.getString(AppUtil._PREF_MDN, "");
        str_CustomerId = sharedPref.getString(AppUtil._PREF_CUSTOMERID, "");
        str_UserPass = sharedPref.getString(AppUtil._PREF_USERPASS, "");

        // Today's date is captured once here as yyyy-MM-dd in the default time zone;
        // convertDateToDay compares against this string, so a fragment kept past midnight still
        // counts from the day it was created.
        Date now = new Date();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        current_date = (s.format(now));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already added by the host or other fragments, so only the
        // back item shows.
        menu.clear();
        inflater.inflate(R.menu.back_menu, menu);
        item_back = menu.findItem(R.id.action_back_top);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_back_top:
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
        // Returning false, even after handling the back item, tells the framework the event was
        // not consumed, so other handlers may still receive it.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater infalter, ViewGroup container, Bundle savedInstanceState) {

        // Inflates through the inherited mInflater rather than the infalter argument, with no
        // parent, so the view is not attached to container here.
        View v = mInflater.inflate(R.layout.user_account_fragment, null);

        // Views must be bound before the request goes out, because the callback writes into them.
        FindControl(v);

        // Without a connection only a toast appears and the views stay blank; nothing retries
        // later.
        if (ConnectivityUtils.checkConnection(getActivity())) {
            hitAPI_CUSTOMERINFO();
        } else {

            Toast.makeText(getActivity(),
                    "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
        }

        return v;
    }

    /**
     * Binds every view the response fills and clears the text of most of them, so a recreated view
     * shows blanks until data arrives.
     */
    private void FindControl(View v) {

        txt_ac_UserName = (TextView) v.findViewById(R.id.txt_ac_username);
        txt_ac_Email = (TextView) v.findViewById(R.id.txt_ac_email);
        txt_ac_MDN = (TextView) v.findViewById(R.id.txt_mdn);
        txt_ac_Zip = (TextView) v.findViewById(R.id.txt_ac_zip);
        txt_ac_City = (TextView) v.findViewById(R.id.txt_ac_city);
        txt_ac_State = (TextView) v.findViewById(R.id.txt_ac_state);
        txt_ac_Addres1 = (TextView) v.findViewById(R.id.txt_ac_addres1);
        txt_ac_Addres2 = (TextView) v.findViewById(R.id.txt_ac_addres2);
        linear_Add2 = (LinearLayout) v.findViewById(R.id.linear_add2);

        txt_day_Left = (TextView) v.findViewById(R.id.txt_day_left);
        txt_active_plan_Amount = (TextView) v.findViewById(R.id.txt_active_plan_amount);
        txt_Minutes = (TextView) v.findViewById(R.id.txt_unlimited_minutes);
        txt_active_plan_Name = (TextView) v.findViewById(R.id.txt_active_plan_name);

        txt_Text = (TextView) v.findViewById(R.id.txt_unlimited_text);
        txt_Data = (TextView) v.findViewById(R.id.txt_unlimited_data);
        txt_day_text_Free = (TextView) v.findViewById(R.id.txt_day_text_free);
        txt_das_AcountStatus = (TextView) v.findViewById(R.id.txt_das_acountstatus);

        txt_exp_Date = (TextView) v.findViewById(R.id.txt_exp_date);

        txt_AccountType = (TextView) v.findViewById(R.id.txt_accounttype);

        txt_ac_UserName.setText("");
        txt_ac_Email.setText("");
        txt_ac_Zip.setText("");
        txt_ac_City.setText("");
        txt_ac_State.setText("");
        txt_ac_Addres1.setText("");
        txt_ac_Addres2.setText("");
        txt_ac_MDN.setText("");
        txt_exp_Date.setText("");
        txt_day_Left.setText("");
        txt_active_plan_Amount.setText("");
        txt_active_plan_Name.setText("");
        txt_Minutes.setText("");
        txt_Text.setText("");
        txt_Data.setText("");
        txt_day_text_Free.setText("");

    }

    /**
     * Removes the given fragment through the activity's support fragment manager; commit schedules
     * the removal rather than running it at once.
     */
    public void removeFragment(Fragment f) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(f);
        ft.commit();
    }

    /**
     * Left empty, so this screen does nothing on this hook.
     */
    @Override
    public void onFragmentBackPress(TextView txtView) {

    }

    @Override
    public void goHomeScreen() {

    }

    /**
     * Builds the request from the stored enrollment id and zip code, with date of birth and SSN
     * digits sent empty, and posts it asynchronously. The token is read from preferences at call
     * time, so a resend uses whatever token is stored by then.
     */
    private void hitAPI_CUSTOMERINFO() {
        // Shown on every call, including each resend made from the callback.
        if (pd != null) {
            pd.show();
        }
        CustomerInfoBodyRequest customerInfoBodyRequest = new CustomerInfoBodyRequest();
        customerInfoBodyRequest.setEnrollment_id(sharedPref.getString(AppUtil._PREF_ENROLL_ID, ""));
        customerInfoBodyRequest.setZip_code(sharedPref.getString(AppUtil._PREF_ZIPCODE, ""));
        customerInfoBodyRequest.setDob("");
        customerInfoBodyRequest.setSsn_last_four("");
        customerInfoBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
        customerInfoBodyRequest.setSource(APIConstants.GEN_SOURCE);
        customerInfoBodyRequest.setAction(ApiAction._ACTION_CUSTOMERINFO);

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<CustomerInfo> call = apiService.callCustomerInfo(customerInfoBodyRequest, sharedPref.getString(AppUtil._PREF_TOKEN, ""));
        call.enqueue(new Callback<CustomerInfo>() {
            @Override
            public void onResponse(Call<CustomerInfo> call, Response<CustomerInfo> response) {
                // The screen was left before the reply came: there is nothing to show it on.
                if (getActivity() == null) {
                    return;
                }
                // Only a successful HTTP reply reaches the message checks; any other status ends
                // in the generic error dialog.
                if (response.isSuccessful()) {
                    Log.d("Response " + response.body(),"");
                    // RESTAPI000 marks success, and the new token in the reply is stored so the
                    // next request sends it.
                    if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        editor.commit();
                        isRepeated = false;
                        if (response.body().data!= null && !response.body().data.isEmpty()){
                            // Only the first record is shown; an empty list counts as no record.
                            ArrayList<CustomerInfoBodyResponse> customerInfoBodyResponses = new ArrayList<>(response.body().data);
                            // Fields go in by position: plan_name fills plan_name_data, plan_sms
                            // fills plan_name_sms and plan_talk fills plan_name_talk, so keep this
                            // order in step with setUIInterface's parameters.
                            setUIInterface(customerInfoBodyResponses.get(0).getAccount_type_name(), customerInfoBodyResponses.get(0).getCarrier(), customerInfoBodyResponses.get(0).getEmail_id(),
                                    customerInfoBodyResponses.get(0).getFirst_name(), customerInfoBodyResponses.get(0).getLast_name(), customerInfoBodyResponses.get(0).getIs_plan_data_unlimited(),
                                    customerInfoBodyResponses.get(0).getIs_plan_sms_unlimited(), customerInfoBodyResponses.get(0).getIs_plan_talk_unlimited(), customerInfoBodyResponses.get(0).getMailing_address_one(),
                                    customerInfoBodyResponses.get(0).getMailing_address_two(), customerInfoBodyResponses.get(0).getMailing_city(), customerInfoBodyResponses.get(0).getMailing_state(),
                                    customerInfoBodyResponses.get(0).getMailing_zip(), customerInfoBodyResponses.get(0).getMake_model(), customerInfoBodyResponses.get(0).getPlan_data(),
                                    customerInfoBodyResponses.get(0).getPlan_name(), customerInfoBodyResponses.get(0).getPlan_id(), customerInfoBodyResponses.get(0).getPlan_expiry_date(),
                                    customerInfoBodyResponses.get(0).getPlan_sms()/*text*/, customerInfoBodyResponses.get(0).getPlan_talk()/*talk*/, customerInfoBodyResponses.get(0).getPlan_total_price(),
                                    customerInfoBodyResponses.get(0).getStatus());

                        }else {
                            alert.showAlertDialog(getActivity(), "!Error ", "record not found", false);
                        }
                    } else if (response.body().getMsg().equalsIgnoreCase("Token already used")){
                        // Reached for "Token already used" and, in the next branch, "Token
                        // expire"; both re-authenticate and resend without reading or setting
                        // isRepeated, so each such reply leads to another request.
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        ApiAuthenticate.hitAPI(getActivity());
                        hitAPI_CUSTOMERINFO();
                    } else if (response.body().getMsg().equalsIgnoreCase("Token expire")){
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        ApiAuthenticate.hitAPI(getActivity());
                        hitAPI_CUSTOMERINFO();
                    } else {
                        // Any other message still rotates the token and repeats the request once.
                        // When the repeat is answered this way too, the error is shown instead.
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        editor.commit();
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        if (!isRepeated) {
                            isRepeated = true;
                            hitAPI_CUSTOMERINFO();
                        } else {
                            isRepeated = false;
                            alert.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.", false);
                        }
                    }

                } else {
                    alert.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.", false);
                }
                // Closes the dialog once the reply is handled, whichever branch ran.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CustomerInfo> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.e("Error", String.valueOf(t.getMessage()));
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                alert.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.", false);
            }
        });
    }

    @Override
    public void logoutApplication() {

    }

    /**
     * Fills the account views from one record. The expiry label follows pref_AccountType, read
     * from preferences in onCreate, not the accountType argument, which only feeds
     * txt_AccountType.
     */
    private void setUIInterface(String accountType, String carrier, String email_id, String first_name, String last_name,
                                String is_plan_data_unlimited, String is_plan_sms_unlimited, String is_plan_talk_unlimited, String mailing_address_one,
                                String mailing_address_two, String mailing_city, String mailing_state, String mailing_zip, String make_model,
                                String plan_data, String plan_name_data, String plan_id, String plan_expiry_date, String plan_name_sms, String plan_name_talk,
                                String plan_total_price, String status) {
        txt_ac_UserName.setText(first_name+" "+last_name);
        txt_ac_Email.setText(email_id);
        txt_ac_Zip.setText(mailing_zip);
        txt_ac_City.setText(mailing_city);
        txt_ac_State.setText(mailing_state);
        txt_ac_Addres1.setText(mailing_address_one);
        txt_ac_MDN.setText(str_MDN);
        txt_das_AcountStatus.setText(status);
        txt_AccountType.setText(accountType);
        // An empty expiry date leaves the date line blank, as does any stored account type other
        // than NL or GA; only these two branches change whether the days-left line is visible, and
        // GA hides it.
        if (!plan_expiry_date.equalsIgnoreCase("")) {
            if (pref_AccountType.equalsIgnoreCase("NL")) {
                txt_exp_Date.setText("Expiry Date: "+plan_expiry_date);
                txt_day_Left.setVisibility(View.VISIBLE);
            } else if (pref_AccountType.equalsIgnoreCase("GA")) {
                txt_exp_Date.setText("Renewal Date: "+plan_expiry_date);
                txt_day_Left.setVisibility(View.GONE);
            }
        }

        // Unlike the other address fields, the second line is checked for null, and its whole row
        // is hidden when it is missing or empty.
        if (mailing_address_two != null && !mailing_address_two.equalsIgnoreCase("")) {
            txt_ac_Addres2.setText(mailing_address_two);
            linear_Add2.setVisibility(View.VISIBLE);
        } else {
            linear_Add2.setVisibility(View.GONE);
        }

        // expiry_day is the whole number of days from today, such as "3", or empty once the date
        // has passed; with no expiry date it is the field's earlier value, null on the first call.
        String expiry_day = convertDateToDay(plan_expiry_date);
        String expiry_day_left= convertDateToDay(expiry_day);
        txt_day_Left.setText(expiry_day_left+" day(s) left");
        // An empty count means the date is before today, so the line turns into an expired notice.
        // With no expiry date at all the line stays blank.
        if (expiry_day!=null && !expiry_day.equalsIgnoreCase("")) {
            // A count of 5 or less, including 0 when the plan expires today, turns the line red;
            // for example "3" is red and "12" is black.
            int daysStatus=Integer.parseInt(expiry_day);
            if (daysStatus <= 5) {
                txt_day_Left.setTextColor(Color.parseColor("#db172a"));
            } else {
                txt_day_Left.setTextColor(Color.parseColor("#000000"));
            }
        } else if (!plan_expiry_date.equalsIgnoreCase("")) {
            txt_day_Left.setText("Expired: "+plan_expiry_date);
            txt_day_Left.setTextColor(Color.parseColor("#db172a"));
        } else {
            txt_day_Left.setText("");
        }
        // A price of "25" reads "$25 Plan".
        txt_active_plan_Amount.setText("$"+plan_total_price+" "+"Plan");
        txt_active_plan_Name.setText(plan_name_data);
        // Each unlimited flag must be Y in either case; any other value shows the plan amount with
        // its unit instead.
        if (is_plan_talk_unlimited.equalsIgnoreCase("Y")) {
            txt_Minutes.setText("Unlimited Minutes");
        } else {
            txt_Minutes.setText(plan_name_talk+" Minutes");
        }
        if (is_plan_sms_unlimited.equalsIgnoreCase("Y")) {
            txt_Text.setText("Unlimited Text");
        } else {
            txt_Text.setText(plan_name_sms+" Text");
        }
        if (is_plan_data_unlimited.equalsIgnoreCase("Y")) {
            txt_Data.setText("Unlimited");
        } else {
            txt_Data.setText(plan_data+" Data");
        }
        txt_day_text_Free.setText("After expiry grace period 0 day(s)");
        // Closes the dialog as soon as the views are filled, ahead of the callback's own
        // dismissal.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    // Returns the days left until the given "yyyy-MM-dd" expiry date, or an empty string once it has passed.
    private String convertDateToDay(String expDate) {
        if (expDate != null && !expDate.equalsIgnoreCase("")) {
            // Only the text before the first space is kept, so a date followed by a time is cut to
            // its date part.
            StringTokenizer st1 = new StringTokenizer(expDate.toString(), " ");
            str_Expires_Days = st1.nextToken();
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The parsed Date is discarded; a ParseException here is only printed, and the
                // split below still runs.
                inputFormat.parse(str_Expires_Days);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            try {

                String Current_Date = current_date;
                String Expires_Days = str_Expires_Days;
                if (!Expires_Days.equalsIgnoreCase("")) {
                    // Splits on hyphens into year, month and day; a value with fewer than three
                    // parts throws, is caught below, and leaves the previous result in place.
                    StringTokenizer st12 = new StringTokenizer(Expires_Days.toString(), "-");
                    expires_Year = Integer.parseInt(st12.nextToken());
                    expires_Month = Integer.parseInt(st12.nextToken());
                    expires_Day = Integer.parseInt(st12.nextToken());
                }

                if (!Current_Date.equalsIgnoreCase("")) {
                    StringTokenizer st2 = new StringTokenizer(Current_Date.toString(), "-");
                    current_Year = Integer.parseInt(st2.nextToken());
                    current_Month = Integer.parseInt(st2.nextToken());
                    current_Day = Integer.parseInt(st2.nextToken());
                }

                // Past dates are ruled out field by field: an earlier year, or the same year with
                // an earlier month, gives an empty result.
                if (expires_Year < current_Year) {
                    str_Expires_Days_Left = "";
                } else if (expires_Year == current_Year && expires_Month < current_Month) {
                    str_Expires_Days_Left = "";
                } else if (expires_Year > current_Year || expires_Month > current_Month) {
                    // Reached only when the expiry is in a later year, or in this year with a
                    // later month, so the date difference is never negative.
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = myFormat.parse(Current_Date);
                    Date date2 = myFormat.parse(Expires_Days);
                    // 86400000 ms is one day; for example, 259200000 ms gives 3 days. Rounding keeps
                    // a 23- or 25-hour day across a daylight-saving change a whole day. Here the
                    // expiry is never before today, so the absolute value only fixes the sign.
                    long diffInDays = Math.round(Math.abs(date1.getTime() - date2.getTime()) / 86400000.0);
                    str_Expires_Days_Left = Long.toString(diffInDays);
                } else if (expires_Day < current_Day) {
                    // Here year and month both match today, so only the day decides, and an
                    // earlier day has passed.
                    str_Expires_Days_Left = "";
                } else {
                    // A day on or after today is counted: expiry day 20 against today's 17 gives
                    // 3, and the same day gives 0.
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = myFormat.parse(Current_Date);
                    Date date2 = myFormat.parse(Expires_Days);
                    long diffInDays = Math.round(Math.abs(date1.getTime() - date2.getTime()) / 86400000.0);
                    str_Expires_Days_Left = Long.toString(diffInDays);
                }
            } catch (Exception e) {
                // Any parse or tokenizing failure is only logged; the method then returns
                // str_Expires_Days_Left as it stood.
                Log.e("DIDN'T WORK", "exception " + e);
            }
        }
        return str_Expires_Days_Left;
    }

    @Override
    public void onDestroy() {
        // Closes a dialog still showing from an unanswered request, so it is not left attached to
        // a window that is going away.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

}
