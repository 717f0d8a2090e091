/*
 * Runs the sign-in screen: it restores the saved language, formats the phone-number field as the
 * user types, checks the number and password, and posts them to the login API. onCreate reads the
 * stored token from shared preferences and asks ApiAuthenticate for one when it is empty. It then
 * checks Google Play services and wires the views in FindControl. A tap on the login button goes
 * through Validetion to hitAPI_AuthLogin, whose callback saves the token and account fields and
 * opens DashbordActivity for an allowed status. The language radio group saves its choice and
 * reloads the screen through setLocale.
 */
package com.elnotro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.elnotro.R;
import com.elnotro.dashbord.model.APIStatus;
import com.elnotro.dashbord.model.LoginResponse;
import com.elnotro.rest.ApiAction;
import com.elnotro.rest.ApiClient;
import com.elnotro.rest.ApiInterface;
import com.elnotro.restapi.ApiAuthenticate;
import com.elnotro.restmodel.Auth;
import com.elnotro.restmodel.bodyrequest.AuthBodyRequest;
import com.elnotro.util.APIConstants;
import com.elnotro.util.AlertDialogManager;
import com.elnotro.util.AppUtil;
import com.elnotro.util.Change_Language;
import com.elnotro.util.ConnectivityUtils;
import com.elnotro.util.TransparentProgressDialog;
import com.elnotro.util.UpdateValues;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import org.w3c.dom.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends Activity {
    private EditText edit_MDN, edit_Pass;
    private TextView txt_APP_VERSEN_NAME;
    private TextView txt_DEVICE_VERSEN;
    private TextInputLayout txtinput_MDN, txtinput_Pass;
    private SharedPreferences sharedPref;
    /**
     * Holds the token loaded in onCreate, or the value ApiAuthenticate.hitAPI returns when none is
     * saved; the login request reads the token from preferences again rather than from this field.
     */
    private String server_TOKEN = "";
    private Element Elent;
    private Element elent_Perm;
    private Element eElement;
    /**
     * str_MDN is set in Validetion with dashes removed and sent as the username by
     * hitAPI_AuthLogin.
     */
    private String str_MDN, str_AgentID;
    /**
     * Spinner shown while the login request runs; each callback path and onDestroy dismiss it when
     * it is showing.
     */
    TransparentProgressDialog pd;
    AlertDialogManager alert;
    /**
     * Set by the key listener when delete is pressed and read once by afterTextChanged, so a
     * deletion is not immediately reformatted back.
     */
    boolean isDelete;
    private APIStatus apiStatus;
    private LoginResponse loginResponse;
    private RadioGroup radioG_Language;
    private RadioButton radio_English, radio_Spanish;


    Locale myLocale;
    String currentLanguage = "en";
    String currentLang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        pd = new TransparentProgressDialog(LoginActivity.this, R.drawable.circled);
        sharedPref = getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);
        // An empty string here means no token has been saved yet, which triggers the fetch below.
        server_TOKEN = sharedPref.getString(AppUtil._PREF_TOKEN, "");

        alert = new AlertDialogManager();
        if(server_TOKEN.equalsIgnoreCase("")){
            server_TOKEN = ApiAuthenticate.hitAPI(LoginActivity.this);
        }
        // Runs before the views are wired, so a Play services dialog can appear over the login
        // form as it opens.
        checkGooglePlayServices();
        FindControl();


    }

    private void FindControl() {

        txtinput_MDN = (TextInputLayout) findViewById(R.id.txtinput_mdn);
        txtinput_Pass = (TextInputLayout) findViewById(R.id.txtinput_pass);

        edit_MDN = (EditText) findViewById(R.id.edit_mdn);
        edit_Pass = (EditText) findViewById(R.id.edit_pass);

        txt_APP_VERSEN_NAME = (TextView) findViewById(R.id.txt_app_versen_name);
        txt_DEVICE_VERSEN = (TextView) findViewById(R.id.txt_device_versen);

        // Shows the app version name and the device's Android version under the form.
        txt_APP_VERSEN_NAME.setText("Ver: " + AppUtil.getVERSION_NAME(LoginActivity.this));
        txt_DEVICE_VERSEN.setText("Android: " + AppUtil.getDIVICEVERSION(LoginActivity.this));

        Button btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Validetion();
            }
        });

        // Only the delete key is marked; every other key leaves the flag as it is.
        edit_MDN.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        isDelete = true;
                        break;

                    default:
                        break;
                }
                // Returning false lets the EditText still handle the key, so delete still removes
                // a character after the flag is set.
                return false;
            }
        });

        // Formats the entered number as XXX-XXX-XXXX
        edit_MDN.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String ss = "";
                String one = "";
                String two = "";
                String three = "";
                StringBuffer fmob = new StringBuffer();
                String strTr = s.toString();

                // After a delete the text stays as the user left it for this one change, so a
                // trailing dash can be removed; the flag is reset so the next typed character is
                // formatted again.
                if (isDelete) {
                    isDelete = false;
                    return;
                }

                if (strTr != null && strTr.length() > 0) {
                    // Dashes are stripped first, so text that is already formatted is rebuilt the
                    // same way. For example, typing 5 after "555-123" gives "5551235", split into
                    // "555", "123" and "5", and rebuilt as "555-123-5".
                    ss = strTr.replace("-", "");

                    // The first group takes up to three characters; shorter input becomes the
                    // whole first group, e.g. "55" stays "55".
                    if (ss.length() >= 3) {
                        one = ss.substring(0, 3);
                    } else if (ss.length() < 3) {
                        one = ss.substring(0, ss.length());
                    }

                    // The third group takes everything after the sixth character, and nothing here
                    // limits its length.
                    if (ss.length() >= 6) {
                        two = ss.substring(3, 6);
                        three = ss.substring(6, ss.length());
                    } else if (ss.length() > 3 && ss.length() < 6) {
                        two = ss.substring(3, ss.length());
                    }

                    if (one != null && one.length() > 0) {
                        fmob.append(one);
                        // A dash follows a group only when that group is full, so "555" becomes
                        // "555-" while "55" gets no dash.
                        if (one.length() == 3) {
                            fmob.append("-");
                        }
                    }
                    if (two != null && two.length() > 0) {
                        fmob.append(two);
                        if (two.length() == 3) {
                            fmob.append("-");
                        }
                    }
                    if (three != null && three.length() > 0) {
                        fmob.append(three);
                    }

                    // The listener is detached while setText runs, because setText would otherwise
                    // call afterTextChanged again and reformat without end.
                    edit_MDN.removeTextChangedListener(this);
                    edit_MDN.setText(fmob.toString());
                    // Puts the cursor at the end, since setText would otherwise move it to the
                    // start.
                    edit_MDN.setSelection(edit_MDN.getText().toString().length());

                    // Twelve characters is ten digits plus two dashes, a complete number, so the
                    // earlier error is cleared.
                    if (edit_MDN.getText().toString().length() == 12) {
                        txtinput_MDN.setError("");

                    }
                    edit_MDN.addTextChangedListener(this);
                } else {
                    // Empty input is set back to empty with the listener detached, so this branch
                    // does not call itself.
                    edit_MDN.removeTextChangedListener(this);
                    edit_MDN.setText("");
                    edit_MDN.addTextChangedListener(this);
                }
            }

        });

        edit_Pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the password error once the field holds at least two characters.
                if (edit_Pass.getText().toString().length() > 1) {
                    txtinput_Pass.setError("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        radioG_Language = (RadioGroup)findViewById(R.id.radioG_langauge);
        radio_English = (RadioButton)findViewById(R.id.radio_english);
        radio_Spanish = (RadioButton) findViewById(R.id.radio_spanish);

        // Only "en" or "es" is applied. Any other value, including no saved value, leaves both
        // buttons unchecked and the locale unchanged. These setChecked calls run before the change
        // listener is attached below, so restoring the choice does not restart the screen.
        String item = sharedPref.getString(AppUtil._PREF_LANGUAGE, "");

        if(item.equalsIgnoreCase("en")){
            radio_English.setChecked(true);
            Change_Language change = new Change_Language();
            change.setLocale(LoginActivity.this, item);

        }else if(item.equalsIgnoreCase("es")){
            radio_Spanish.setChecked(true);
            Change_Language change = new Change_Language();
            change.setLocale(LoginActivity.this, item);
        }

        // Attached after the saved choice is restored, so only a tap by the user gets here. Each
        // choice is saved with commit, which writes at once, before setLocale starts the new
        // screen, so the new LoginActivity finds that value when FindControl runs.
        radioG_Language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_english) {

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(AppUtil._PREF_LANGUAGE, "en");
                    editor.commit();
                    setLocale("en");

                } else if (checkedId == R.id.radio_spanish) {


                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(AppUtil._PREF_LANGUAGE, "es");
                    editor.commit();
                    setLocale("es");
                }


            }
        });
    }


    /**
     * Sets the locale on this activity's resources configuration and starts a new LoginActivity,
     * so its views load their strings in the chosen language. The current instance is not finished
     * here.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        conf.locale = myLocale;

        res.updateConfiguration(conf, dm);

        Intent refresh = new Intent(this,LoginActivity.class);

        refresh.putExtra(currentLang, lang);

        startActivity(refresh);

    }
    /**
     * Back takes the user to the home screen, finishes this activity and then ends the whole
     * process with System.exit.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }
    /**
     * Checks the number first and the password second, showing one error at a time and clearing
     * the other. The number must have exactly ten characters once dashes are removed:
     * "555-123-4567" passes, while "555-123-456" shows the number error. The request is sent only
     * when both checks pass and ConnectivityUtils reports a connection; otherwise a toast is shown
     * and nothing is sent.
     */
    private void Validetion() {

        str_MDN = edit_MDN.getText().toString().replaceAll("-", "");
        if (edit_MDN.getText().toString().replaceAll("-", "").length() != 10) {

            txtinput_MDN.setError("Please Enter MDN");
            txtinput_Pass.setError("");
        } else if (edit_Pass.getText().toString().equals("")) {
            txtinput_MDN.setError("");
            txtinput_Pass.setError("Please Enter Password");
        } else {
            txtinput_Pass.setError("");
            if(ConnectivityUtils.checkConnection(LoginActivity.this)){
                hitAPI_AuthLogin();
            }else{
                Toast.makeText(getApplication(), "!Error " +
                        " " +
                        "Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Shows Google's resolution dialog for only the three results listed; any other result,
     * success included, shows nothing and the screen carries on.
     */
    private void checkGooglePlayServices() {
        int checkResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LoginActivity.this);
        switch (checkResult) {
            case ConnectionResult.SERVICE_MISSING:
                GoogleApiAvailability.getInstance().getErrorDialog(LoginActivity.this, checkResult, 0 /* requestCode*/).show();
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                GoogleApiAvailability.getInstance().getErrorDialog(LoginActivity.this, checkResult, 0 /* requestCode*/).show();
                break;
            case ConnectionResult.SERVICE_DISABLED:
                GoogleApiAvailability.getInstance().getErrorDialog(LoginActivity.this, checkResult, 0 /* requestCode*/).show();
                break;
        }
    }



    /**
     * Builds the login body from the dash-free number, the trimmed password and fixed agent,
     * source and action constants, then sends it asynchronously with the token saved in
     * preferences. Retrofit delivers the callback on the main thread, so the callback can touch
     * views and start activities.
     */
    private void hitAPI_AuthLogin() {
        if (pd != null)
            pd.show();

       final AuthBodyRequest authBodyRequest = new AuthBodyRequest();
        authBodyRequest.setUsername(str_MDN);
        authBodyRequest.setPassword(edit_Pass.getText().toString().trim());
        authBodyRequest.setGet_pending_customer("N");
        authBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
        authBodyRequest.setSource(APIConstants.GEN_SOURCE);
        authBodyRequest.setAction(ApiAction._ACTION_LOGIN);

        ApiInterface apiService =   ApiClient.getClient().create(ApiInterface.class);
        Call<Auth> call = apiService.callAuthLogin(authBodyRequest, sharedPref.getString(AppUtil._PREF_TOKEN, ""));
        call.enqueue(new Callback<Auth>() {
            @Override
            public void onResponse(Call<Auth> call, Response<Auth> response) {

                if (response.isSuccessful()) {

                    // A body with data is treated as a login reply; without data, the body's
                    // errors list and message are read instead.
                    if(response.body().data != null){
                        if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")) {
                          String status=  response.body().data.getStatus();
                            // Only Active and Suspend accounts get in. Dispatched and every other
                            // status show a toast and stay on this screen.
                            if (status.equalsIgnoreCase("Active") || status.equalsIgnoreCase("Suspend")) {

                                // The new token and every account field are written with commit
                                // before the dashboard starts, so the dashboard reads this login's
                                // values. A login flag of "1" is what SplashActivity checks to
                                // open the dashboard on the next launch.
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                                editor.putString(AppUtil._PREF_LOGINSTS, "1");
                                editor.putString(AppUtil._PREF_VERSIONNAME_UPDATE, "1");
                                editor.putString(AppUtil._PREF_MDN  , response.body().data.getMdn());
                                editor.putString(AppUtil._PREF_CUSTOMERID    , response.body().data.getCustomer_id());
                                editor.putString(AppUtil._PREF_ACOUNTSTATUS  , response.body().data.getStatus());
                                editor.putString(AppUtil._PREF_ENROLL_ID     , response.body().data.getEnrollment_id());
                                editor.putString(AppUtil._PREF_ZIPCODE       , response.body().data.getZip_code());
                                editor.putString(AppUtil._PREF_ACCOUNTTYPE    , response.body().data.getAccount_type());
                                editor.putString(AppUtil._PREF_STATE         , response.body().data.getState());
                                editor.putString(AppUtil._PREF_BILLINGSTATE  , response.body().data.getService_state());
                                editor.putString(AppUtil._PREF_BILLINGCITY   , response.body().data.getService_city());
                                editor.putString(AppUtil._PREF_BILLINGZIP    , response.body().data.getService_zip());
                                editor.putString(AppUtil._PREF_BILLINGADDRESS, response.body().data.getService_address_one());
                                editor.putString(AppUtil._PREF_BILLINGADDRESS2, response.body().data.getService_address_two());
                                editor.putString(AppUtil._PREF_CARRIER       , response.body().data.getCarrier());
                                editor.commit();

                                if (pd != null && pd.isShowing())
                                    pd.dismiss();

                                Intent intent = new Intent(LoginActivity.this, DashbordActivity.class);
                                startActivity(intent);
                                // Finishing the login screen keeps back from the dashboard from
                                // returning here.
                                finish();
                            } else if (status.equalsIgnoreCase("Dispatched")) {
                                Toast.makeText(getApplication(), "Error! Your account status is Dispatched, please contact customer support. ", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplication(), "Error! Your account status is Inactive, please contact customer support. ", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // A data reply whose code is not RESTAPI000 shows the server's own
                            // message.
                            alert.showAlertDialog(LoginActivity.this, "!Error", response.body().getMsg(), false);
                        }
                    }else {
                        // When an errors list is present, the token from this reply replaces the
                        // saved one and the first error is shown.
                        if(response.body().errors != null){
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                            editor.commit();
                            pd.dismiss();

                            alert.showAlertDialog(LoginActivity.this, "!Error",
                                    response.body().errors.get(0), false);
                        }
                        // For these two messages a fresh token is requested through
                        // ApiAuthenticate and the user is asked to try again, so the next tap
                        // sends a new request.
                        if(response.body().getMsg().equalsIgnoreCase("Token already used")){
                            ApiAuthenticate.hitAPI(LoginActivity.this);
                            if (pd != null && pd.isShowing())
                                pd.dismiss();

                            alert.showAlertDialog(LoginActivity.this, "!Error",
                                    "Login failed. Please try again", false);
                        }
                        else if(response.body().getMsg().equalsIgnoreCase("Token expire")){

                            if (pd != null && pd.isShowing())
                                pd.dismiss();
                            ApiAuthenticate.hitAPI(LoginActivity.this);

                            alert.showAlertDialog(LoginActivity.this, "!Error",
                                    "Login failed. Please try again", false);
                        }
                    }
                } else {

                    // A non-success HTTP status gets one generic message, without reading the
                    // body.
                    alert.showAlertDialog(LoginActivity.this, "!Error",
                            "Something went wrong. Please try again.", false);

                }
                // This last dismiss covers each branch above that did not close the spinner
                // itself, such as the status toasts.
                if (pd != null && pd.isShowing())
                    pd.dismiss();

            }


            @Override
            public void onFailure(Call<Auth> call, Throwable t) {
                // Log error here since request failed, close the spinner and tell the user
                Log.e("Error", String.valueOf(t.getMessage()));
                if (pd != null && pd.isShowing())
                    pd.dismiss();

                alert.showAlertDialog(LoginActivity.this, "!Error",
                        "Something went wrong. Please try again.", false);
            }
        });

    }

    /**
     * Dismisses the spinner if a request is still running when the screen closes, so its window is
     * not left on a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (pd != null && pd.isShowing())
            pd.dismiss();
        super.onDestroy();
    }


}
