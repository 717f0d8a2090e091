/*
 * Runs the top-up payment screen. Plan details come from the fragment arguments and customer and
 * billing data from shared preferences; the view is then built, a fee and tax request fills the
 * totals, and Proceed checks the card form before posting the payment. A successful payment opens
 * ThanksActivity with the invoice, the transaction id and the total from the tax reply. Every
 * request sends the stored token, several reply paths write the returned token back, and the
 * "Token already used" or "Token expire" replies call ApiAuthenticate. The tab clicks set
 * str_PaymentType, the card-number watcher sets cardType, and the three requests share one
 * progress dialog.
 */
package com.elnotro.dashbord.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.R;
import com.elnotro.base.fragment.BaseFragment;
import com.elnotro.dashbord.activity.ThanksActivity;
import com.elnotro.dashbord.model.CardDetails;
import com.elnotro.rest.ApiAction;
import com.elnotro.rest.ApiClient;
import com.elnotro.rest.ApiInterface;
import com.elnotro.restapi.ApiAuthenticate;
import com.elnotro.restmodel.CalculatePaymentTax;
import com.elnotro.restmodel.GetCitySstate;
import com.elnotro.restmodel.Payment;
import com.elnotro.restmodel.bodyrequest.CalculatePaymentTaxBodyRequest;
import com.elnotro.restmodel.bodyrequest.GetCitySstateBodyRequest;
import com.elnotro.restmodel.bodyrequest.PaymentBodyRequest;
import com.elnotro.util.APIConstants;
import com.elnotro.util.AlertDialogManager;
import com.elnotro.util.AppUtil;
import com.elnotro.util.ConnectivityUtils;
import com.elnotro.util.TransparentProgressDialog;
import com.elnotro.util.UpdateValues;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mInflater, used in onCreateView, is not declared in this class, so it is inherited from
 * BaseFragment. onCreate must run before onCreateView, because FindControl copies the preference
 * values read there into the billing form.
 */
public class PaymentFragment extends BaseFragment {
    private RecyclerView recyclerview_Previius_Card;
    private TextView txt_View_Card_Error;
    private CheckBox checkbox_Address;
    private LinearLayout linear_Address, linear_Previous, linear_New_Credit_Card;
    private TextView txt_Previous, txt_New_Credit_Card, txt_Inv_Error;
    private LinearLayout linear_Previous_Card_View, linear_New_Creditcard_View;
    private EditText edit_Card_Number, edt_Expiry_Date, nameoncard, securitycode, edit_billing_Zipcode, edit_billing_Address1, edit_billing_Address2, edit_billing_City, edit_billing_State;
    private ImageView img_card_type;
    private Button btn_Proceed;
    private TextView txt_plan_Name, txt_Plan_Cost, txt_Pfee, txt_Tax, txt_TotalPayment;
    /*--------Payment Type---------*/
    private String cardType = "";
    /**
     * Both this and cardType hold the last result of validateCardType for the card number's first
     * two characters, and an empty string means the prefix was not recognized. cardType is the
     * value the payment request sends, and it also picks between the 15- and 16-digit length.
     */
    private String return_cardtype = "";
    /**
     * Holds either CREDIT_CARD or PREVIOUS and is switched by the two tab clicks. FieldValidation
     * branches on it. It starts as CREDIT_CARD to match the tab that FindControl highlights by
     * default.
     */
    private String str_PaymentType = "CREDIT_CARD";


    /**
     * The card number with the display spaces removed. It is built in FieldValidation just before
     * hitAPI_CALLPAYMENT reads it; for example, '4111 1111 1111 1111' becomes sixteen digits.
     */
    private String totalcardno = "";
    /**
     * Only the value CC is ever assigned, and FieldValidation runs its card checks only while it
     * equals CC.
     */
    private String standupradiovalue = "CC";

    private String str_action_type = "";
    /**
     * Top-up type and plan values from the fragment arguments. Each is empty when its key or the
     * whole arguments bundle is absent. plan_Reloadid, not plan_ID, is the plan id sent in both
     * the tax request and the payment request.
     */
    private String str_TopupType="";
    private String plan_ID="";
    private String plan_Name="";
    private String plan_Price="";
    private String plan_Reloadid="";

    /**
     * The total returned by the tax request, kept as the server's text and passed as AMOUNT to
     * ThanksActivity. It stays empty if no tax reply has succeeded.
     */
    private String str_total_Amount="";
    private String str_ZipCode ="";
    /**
     * The saved billing address from preferences. It pre-fills the billing fields and refills them
     * each time the same-address checkbox becomes checked.
     */
    private String str_BillingZip="";
    private String str_BillingCity="";
    private String str_BillingState="";
    private String str_BillingAddress="";
    private String str_BillingAddress2="";

    private String str_AgentName=""; //_PREF_ORDERBY
    /**
     * Passed to ThanksActivity as MDN and not sent in any request here.
     */
    private String str_MDN=""; //_PREF_MDN
    private String  str_nameoncard,str_securitycode,str_typeofcard;
    /**
     * Set by FieldValidation from the expiry text; for example, 07/26 gives month 07 and year
     * 2026.
     */
    private  String str_exp_month,str_expyear;
    /**
     * The 0.00 default is replaced in onCreate by the stored balance, or by an empty string when
     * no balance is stored.
     */
    private String str_Walletbalance="0.00";
    private Element rootElement;
    private Element Elent;
    private String str_CustomerId="";
    private String str_CompanyId="";

    /**
     * One progress dialog is shared by the three requests. Each callback dismisses it only while
     * it is showing, so repeated dismiss calls along one path do nothing.
     */
    TransparentProgressDialog pd;
    private SharedPreferences sharedPref;
    /**
     * Parsed from the tax reply only so the total can be printed with two decimals.
     */
    Double totalpayment;
    AlertDialogManager alert;

    private String str_totalpayment="";
    private String str_Thanks_Total_Amount="";
    private MenuItem item_back;
    /**
     * Saved cards. The Previous tab shows its card area only when this list is non-empty;
     * otherwise it shows an error text and hides Proceed.
     */
    private List<CardDetails> cardDetailsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        alert = new AlertDialogManager();
        pd = new TransparentProgressDialog(getActivity(), R.drawable.circled);
        // Every stored value below comes from this preferences file, and each defaults to an empty
        // string when its key is missing.
        sharedPref = getActivity().getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);

        // Missing arguments leave the plan fields empty, so the plan name shows blank and the cost
        // reads '$ '.
        Bundle extras = this.getArguments();
        if (extras != null) {
            str_TopupType = extras.getString("TOPUP_TYPE","");
            plan_ID = extras.getString("PLAN_ID","");
            plan_Name = extras.getString("PLAN_NAME","");
            plan_Price = extras.getString("PLAN_PRICE","");
            plan_Reloadid= extras.getString("PLAN_RELOADID","");
        }

        // str_ZipCode is read here, but the tax request reads the zip code from preferences again
        // when it builds its body.
        str_ZipCode = sharedPref.getString(AppUtil._PREF_ZIPCODE,"");
        str_AgentName = sharedPref.getString(AppUtil._PREF_ORDERBY,"");
        str_MDN = sharedPref.getString(AppUtil._PREF_MDN,"");

        str_CustomerId = sharedPref.getString(AppUtil._PREF_CUSTOMERID,"");
        str_CompanyId = sharedPref.getString(AppUtil._PREF_COMPANYID,"");
        str_Walletbalance = sharedPref.getString(AppUtil._PREF_WALLETBALANCE,"");
        str_BillingState = sharedPref.getString(AppUtil._PREF_BILLINGSTATE,"");
        str_BillingCity = sharedPref.getString(AppUtil._PREF_BILLINGCITY,"");
        str_BillingZip = sharedPref.getString(AppUtil._PREF_BILLINGZIP,"");
        str_BillingAddress = sharedPref.getString(AppUtil._PREF_BILLINGADDRESS,"");
        str_BillingAddress2= sharedPref.getString(AppUtil._PREF_BILLINGADDRESS2,"");

        super.onCreate(savedInstanceState);
    }//onCreate

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by other menus, so only the back item from back_menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.back_menu, menu);
        item_back = menu.findItem(R.id.action_back_top);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id_home = item.getItemId();
        // The back item hands off to the activity's back handling. This method returns false for
        // every item, so no selection is reported as consumed.
        if (id_home == R.id.action_back_top) {
            getActivity().onBackPressed();
            return false;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent. FindControl then binds and wires everything, including
        // starting the tax request, so that request runs each time the view is created.
        View view = mInflater.inflate(R.layout.payment_fragment, null);
        FindControl(view);

        return view;
    }//onCreateView


    /**
     * Binds the views and wires the listeners, and the order matters. The billing fields are
     * filled before the zip-code watcher is added, so the pre-fill does not start a city/state
     * lookup. The tax request starts last, after the fee, tax and total views it fills are bound.
     */
    private void FindControl(View view) {

        recyclerview_Previius_Card = (RecyclerView) view.findViewById(R.id.recyclerview_previius_card);
        txt_View_Card_Error = (TextView) view.findViewById(R.id.txt_view_card_error);

        checkbox_Address = (CheckBox) view.findViewById(R.id.checkbox_address);
        linear_Address = (LinearLayout) view.findViewById(R.id.linear_address);

        linear_Previous = (LinearLayout) view.findViewById(R.id.linear_previous);
        linear_New_Credit_Card = (LinearLayout) view.findViewById(R.id.linear_new_credit_card);

        txt_Previous = (TextView) view.findViewById(R.id.txt_previous);
        txt_New_Credit_Card = (TextView) view.findViewById(R.id.txt_new_credit_card);

        edit_billing_Zipcode = (EditText) view.findViewById(R.id.edit_billing_zipcode);
        edit_billing_City = (EditText) view.findViewById(R.id.edit_billing_city);
        edit_billing_State = (EditText) view.findViewById(R.id.edit_billing_state);
        edit_billing_Address1 = (EditText) view.findViewById(R.id.edit_billing_add1);
        edit_billing_Address2 = (EditText) view.findViewById(R.id.edit_billing_add2);

        nameoncard = (EditText) view.findViewById(R.id.nameoncardedittext);
        edit_Card_Number = (EditText) view.findViewById(R.id.edit_card_number);
        edt_Expiry_Date = (EditText) view.findViewById(R.id.edt_expirydate);
        securitycode = (EditText) view.findViewById(R.id.securitycodeedittext);

        // Pre-filled with the saved address. These are also the values sent when the same-address
        // checkbox stays checked.
        edit_billing_Zipcode.setText(str_BillingZip);
        edit_billing_City.setText(str_BillingCity);
        edit_billing_State.setText(str_BillingState);
        edit_billing_Address1.setText(str_BillingAddress);
        edit_billing_Address2.setText(str_BillingAddress2);


        linear_New_Creditcard_View = (LinearLayout) view.findViewById(R.id.linear_new_creditcard_view);
        linear_Previous_Card_View = (LinearLayout) view.findViewById(R.id.linear_previous_card_view);
        btn_Proceed = (Button) view.findViewById(R.id.btn_proceed);

        img_card_type = (ImageView) view.findViewById(R.id.img_card_type_icon);

        txt_plan_Name = (TextView) view.findViewById(R.id.txt_plan_name);
        txt_Plan_Cost = (TextView) view.findViewById(R.id.txt_plan_cost);
        txt_Pfee = (TextView) view.findViewById(R.id.txt_professingfee);
        txt_Tax = (TextView) view.findViewById(R.id.txt_totaltax);
        txt_TotalPayment = (TextView) view.findViewById(R.id.txt_totalpayment);

        txt_plan_Name.setText(plan_Name);
        // The price is shown as received, so 25 becomes '$ 25'. Unlike the total, it is not
        // formatted to two decimals.
        txt_Plan_Cost.setText("$ "+plan_Price);


        /*-----------------------------------------------------------------------------------------------------*/
        linear_Previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting Previous highlights this tab, shows the saved-card area and forces the
                // same-address checkbox on. If the checkbox was unchecked, its listener then
                // restores the saved billing values.
                str_PaymentType = "PREVIOUS";
                linear_Previous.setBackgroundColor(Color.parseColor("#024882"));
                txt_Previous.setTextColor(Color.parseColor("#FFFFFF"));
                linear_New_Credit_Card.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txt_New_Credit_Card.setTextColor(Color.parseColor("#000000"));
                linear_Previous_Card_View.setVisibility(View.VISIBLE);
                linear_New_Creditcard_View.setVisibility(View.GONE);
                checkbox_Address.setChecked(true);
                linear_Address.setVisibility(View.GONE);
                // With no saved cards, the checkbox and Proceed are hidden and the error text is
                // shown in their place.
                if (cardDetailsList.size() != 0) {
                    txt_View_Card_Error.setVisibility(View.GONE);
                    checkbox_Address.setVisibility(View.VISIBLE);
                    btn_Proceed.setVisibility(View.VISIBLE);
                } else {
                    txt_View_Card_Error.setVisibility(View.VISIBLE);
                    checkbox_Address.setVisibility(View.GONE);
                    btn_Proceed.setVisibility(View.GONE);
                }
            }
        });

        linear_New_Credit_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to entering a new card: the form and Proceed show again, and Proceed
                // sends the payment.
                str_PaymentType = "CREDIT_CARD";
                linear_New_Credit_Card.setBackgroundColor(Color.parseColor("#024882"));
                txt_New_Credit_Card.setTextColor(Color.parseColor("#FFFFFF"));
                linear_Previous.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txt_Previous.setTextColor(Color.parseColor("#000000"));
                linear_Previous_Card_View.setVisibility(View.GONE);
                linear_New_Creditcard_View.setVisibility(View.VISIBLE);
                // Only visibility is restored here; the checkbox keeps whatever state the Previous
                // tab left it in.
                checkbox_Address.setVisibility(View.VISIBLE);
                btn_Proceed.setVisibility(View.VISIBLE);
            }
        });

        //-------Default New Card Select---------//
        linear_New_Credit_Card.setBackgroundColor(Color.parseColor("#024882"));
        // The default look matches the initial CREDIT_CARD value of str_PaymentType: the New card
        // tab is highlighted and the saved-card area is hidden.
        txt_New_Credit_Card.setTextColor(Color.parseColor("#FFFFFF"));
        linear_Previous_Card_View.setVisibility(View.GONE);


        nameoncard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable on touch. Returning false lets the EditText still
                // handle the touch itself, for example to place the cursor.
                nameoncard.setFocusableInTouchMode(true);
                nameoncard.setFocusable(true);
                nameoncard.requestFocus();
                return false;
            }

        });

        txt_Inv_Error = (TextView) view.findViewById(R.id.txt_inv_error);
        edit_Card_Number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The same focus-on-touch handling as the name field.
                edit_Card_Number.setFocusableInTouchMode(true);
                edit_Card_Number.setFocusable(true);
                edit_Card_Number.requestFocus();
                return false;
            }

        });//get focus

        edit_Card_Number.addTextChangedListener(new TextWatcher() {

            // The separator inserted after every four digits.
            private static final char space = ' ';

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The card type is detected from the first two characters of the new text, so a
                // typed, pasted or replaced number is detected alike. An unknown prefix shows the
                // error and makes Proceed unclickable. A known one clears the error.
                if (s.length() >= 2) {
                    // Only the two-character prefix is passed, and the card icon is set as a side
                    // effect. For example, '4111' passes '41' and gives Visa, while '34' gives an
                    // empty type because only 37 is matched for American Express.
                    return_cardtype = validateCardType(s.subSequence(0, 2).toString());//Card Type
                    if (!return_cardtype.equalsIgnoreCase("")) {
                        txt_Inv_Error.setVisibility(View.GONE);
                        btn_Proceed.setClickable(true);
                    } else if (edit_Card_Number.length() != 0) {
                        txt_Inv_Error.setVisibility(View.VISIBLE);
                        btn_Proceed.setClickable(false);
                    }
                }
                // Clear the card icon when the field is emptied
                if (edit_Card_Number.length() == 0) {
                    img_card_type.setImageResource(0);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every fifth character position holds a separator. If a deletion leaves a
                // trailing space at such a position, as in '4111 ', the space is removed to give
                // '4111'. Changing the Editable here calls the watcher again, and that stops
                // because the new length is no longer a multiple of five.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Insert char where needed.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    // For example, typing a fifth digit gives '41111', which becomes '4111 1'. The
                    // split count allows at most three spaces: at 15 characters, '4111 1111 11111'
                    // has three groups and gets its third space, while a twentieth character finds
                    // four groups and gets none.
                    char c = s.charAt(s.length() - 1);
                    // Only if its a digit where there should be a space we insert a space
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }
            }
        });//Card Number Note


        edt_Expiry_Date.addTextChangedListener(new TextWatcher() {
            // The separator inserted after the two-digit month.
            private static final String space = "/";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }//onTextChanged

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same scheme as the card number with a period of three. A trailing slash
                // at length 3 or 6 is removed; for example, deleting the 2 from '07/2' leaves
                // '07/', which becomes '07'.
                if (s.length() > 0 && (s.length() % 3) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space.charAt(0) == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Insert char where needed.
                if (s.length() > 0 && (s.length() % 3) == 0) {
                    // For example, typing a third digit turns '072' into '07/2'. A slash is
                    // inserted only while the text splits into at most two parts on '/'.
                    char c = s.charAt(s.length() - 1);
                    // Only if its a digit where there should be a slash we insert a slash
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), space).length <= 2) {
                        s.insert(s.length() - 1, space);
                    }
                }
            }
        });//// Card Expiry Date Note

        btn_Proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the typed prefix is unrecognized, the card-number watcher makes this
                // button unclickable.
                FieldValidation();
            }
        });//Proceed Payment

        // Hidden at start; after that, the checkbox listener decides whether the address fields
        // are visible.
        linear_Address.setVisibility(View.GONE);
        checkbox_Address.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the saved address is used: the fields are hidden and reset to the
                // stored values, discarding any edits. Unchecked shows the fields for editing, and
                // only then can a five-character zip code start a lookup.
                if (isChecked) {
                    linear_Address.setVisibility(View.GONE);

                    edit_billing_Zipcode.setText(str_BillingZip);
                    edit_billing_City.setText(str_BillingCity);
                    edit_billing_State.setText(str_BillingState);
                    edit_billing_Address1.setText(str_BillingAddress);
                    edit_billing_Address2.setText(str_BillingAddress2);

                } else if (!isChecked) {
                    linear_Address.setVisibility(View.VISIBLE);
                }
            }
        });

        /*------------------Calculate Payment Tax API----------------------*/
        if (ConnectivityUtils.checkConnection(getActivity())) {
            // Runs once each time the view is created to fill the fee, tax and total. When
            // offline, only a toast is shown and the totals stay empty.
            hitAPI_CALCULATEPAYMENTTAX();
        } else {
            Toast.makeText(getActivity(), "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
        }
        /*---------------------------------*/




        /*----------------------------------------------------------------------*/
        /*-----------------------------Get City/state By Zipcode Api--------------------------*/
        edit_billing_Zipcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Connectivity is checked on every edit, including the refills made while the
                // checkbox is checked, so offline edits show a toast each time.
                if (ConnectivityUtils.checkConnection(getActivity())) {
                    if (!checkbox_Address.isChecked()) {
                        // A lookup starts whenever the text length becomes exactly five, whether
                        // by typing the fifth digit or deleting back from six. The keyboard is
                        // hidden first.
                        if (edit_billing_Zipcode.getText().length() == 5) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit_billing_Zipcode.getWindowToken(), 0);
                            hitapi_GETCITYSTATE();
                        }//Max Lenght //
                    }//checkbox Checked/ Unchecked
                } else {
                    Toast.makeText(getActivity(), "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
            }
        });  //Get Zip Code Note



         /*-----------------------Finish ----------------------------------------*/
    }//find View By Id

    /*------Field Validation Method-----------*/
    private void FieldValidation() {

         /*----------------------*/
        if (str_PaymentType.equalsIgnoreCase("PREVIOUS")) {

            /*-------Api Hit to CALCULATEPAYMENTTAX_MODULE------*/
            if (ConnectivityUtils.checkConnection(getActivity())) {
                // On the Previous tab, Proceed sends no payment from here; it runs the fee and tax
                // request again.
                hitAPI_CALCULATEPAYMENTTAX();
            } else {
                Toast.makeText(getActivity(), "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
            }
        /*---------------------------------*/
        } else if (str_PaymentType.equalsIgnoreCase("CREDIT_CARD")) {// Credit Card
            // Joins back the groups the watcher spaced out; for example, '3714 4963 5398 431'
            // gives fifteen digits.
            StringBuilder sb = new StringBuilder();
            String cardnolength = edit_Card_Number.getText().toString();
            String[] spaces = cardnolength.split(" ");
            // Join the space-separated groups into the plain card number
            for (String str : spaces) {
                sb.append(str);
            }
            totalcardno = sb.toString();
            // American Express numbers have 15 digits, the other cards 16.
            int card_Length = cardType.equalsIgnoreCase("American Express") ? 15 : 16;

            // The checks run in this order and stop at the first failure, each with its own alert:
            // holder name, card number length, expiry length, CVV length, then the expiry parts.
            if (standupradiovalue.equals("CC")) {
                if (nameoncard.getText().toString().trim().length() < 1) {
                    alert.showAlertDialog(getActivity(), "Error!", "Enter card holder name.", false);
                } else if (totalcardno.length() < card_Length) {
                    // A number longer than the required length passes, because only shorter ones
                    // are rejected. An empty field gets its own message.
                    if (totalcardno.length() == 0) {
                        alert.showAlertDialog(getActivity(), "Error!", "Enter Card Number.", false);
                    } else {
                        alert.showAlertDialog(getActivity(), "Error!", "Incorrect/Invalid Card No. ", false);
                    }
                } else if (edt_Expiry_Date.getText().toString().trim().length() < 5) {
                    // Five characters is the length of MM/YY, as in '07/26'. The slash and the two
                    // parts are checked further below.
                    alert.showAlertDialog(getActivity(), "Error!", "Enter Expiry date", false);
                } else if (securitycode.getText().toString().trim().length() <= 2) {
                    // At least three CVV characters are required, counted after trimming.
                    if (securitycode.getText().toString().trim().length() == 0) {
                        alert.showAlertDialog(getActivity(), "Error!", "Enter CVV Number.", false);
                    } else {
                        alert.showAlertDialog(getActivity(), "Error!", "Invalid/Incorrect CVV No.", false);
                    }
                } else if (totalcardno.toString().trim().length() >= card_Length) {
                    String expyyyymm = edt_Expiry_Date.getText().toString().trim();
                    if (expyyyymm.contains("/")) {
                        if (expyyyymm.length() != 0) {
                            final String[] split = expyyyymm.split("/");
                            str_exp_month = split[0];
                            // Two-digit years are widened by prefixing 20, so the parts '07' and
                            // '26' give 2026.
                            str_expyear = "20" + split[1];
                            if (str_exp_month.equals("")) {
                                alert.showAlertDialog(getActivity(), "Error!", "Enter Valid Expiry date.", false);
                            } else {
                                // A one-digit month, as in '7/265', is rejected, and so are month
                                // 00, year 00 and any month above 12.
                                if (str_exp_month.length() != 1) {
                                    if (str_exp_month.equals("00") || split[1].equals("00")) {
                                        alert.showAlertDialog(getActivity(), "Error!", "Enter Valid Expiry date.", false);

                                    } else {
                                        if (Integer.parseInt(str_exp_month) <= 12) {
                                            //hit Api
                                            str_nameoncard = nameoncard.getText().toString();
                                            // Captured here for hitAPI_CALLPAYMENT. The holder
                                            // name above is kept exactly as typed, while the CVV
                                            // is trimmed.
                                            str_securitycode = securitycode.getText().toString().trim();
                                            str_typeofcard = return_cardtype;
                                            if (ConnectivityUtils.checkConnection(getActivity())) {
                                                // This is the only path that sends a payment.
                                                hitAPI_CALLPAYMENT();
                                            } else {
                                                Toast.makeText(getActivity(), "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            alert.showAlertDialog(getActivity(), "Error!", "Enter Valid Expiry date.", false);
                                        }
                                    }
                                } else {
                                    alert.showAlertDialog(getActivity(), "Error!", "Enter Valid Expiry date.", false);
                                }
                            }
                        }// Expiry date validation
                    } else {
                        alert.showAlertDialog(getActivity(), "Error!", "Enter Valid Expiry date.", false);
                    }
                }
            }
        }
    }//field Validation

    //---Validate Card Type ---//
    private String validateCardType(String cardNumber) {

        // The tests run in this order, so a prefix is checked against 4, 5, 37 and then 6; for
        // example, '41' is Visa and '52' is Mastercard. Besides returning the name, the method
        // sets cardType and the card icon. An unrecognized prefix returns an empty string and
        // leaves the icon as it was.
        if (cardNumber.startsWith("4")) {
            cardType = "Visa";
            img_card_type.setImageResource(R.drawable.card_visa);
        } else if (cardNumber.startsWith("5")) {
            cardType = "Mastercard";
            img_card_type.setImageResource(R.drawable.card_master);
        } else if (cardNumber.startsWith("37")) {
            cardType = "American Express";
            img_card_type.setImageResource(R.drawable.card_american_express);
        } else if (cardNumber.startsWith("6")) {
            // The argument is the two-character prefix, so this matches exactly 62. '65' and every
            // other prefix starting with 6 fall through to Discover.
            if (cardNumber.equalsIgnoreCase("62")) {
                cardType = "UniPay";
                img_card_type.setImageResource(R.drawable.card_unipay);
            } else {
                cardType = "Discover";
                img_card_type.setImageResource(R.drawable.card_discover);
            }
        } else {
            cardType = "";
        }
        return cardType;
    }

    /**
     * Removes the given fragment through the activity's fragment manager. commit() schedules the
     * change rather than applying it at once.
     */
    public void removeFragment(Fragment fm) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fm);
        transaction.commit();
    }//Remove Fragment
    /*-----------------------------------------------------------------------------------------------------*/

    /*----------------API Hit Calculate Payment TAX ------------------*/
    private void hitAPI_CALCULATEPAYMENTTAX() {
        // Shown here and dismissed on every reply and failure path.
        if (pd != null) {
            pd.show();
        }

        CalculatePaymentTaxBodyRequest calculatePaymentTaxBodyRequest = new CalculatePaymentTaxBodyRequest();
        // The amount is sent empty; the reply supplies the total, fee and tax that are shown.
        calculatePaymentTaxBodyRequest.setAmount("");
        calculatePaymentTaxBodyRequest.setZip_code(sharedPref.getString(AppUtil._PREF_ZIPCODE, ""));
        calculatePaymentTaxBodyRequest.setEnrollment_id(sharedPref.getString(AppUtil._PREF_ENROLL_ID,""));
        calculatePaymentTaxBodyRequest.setPayment_method("CREDIT_CARD");
        calculatePaymentTaxBodyRequest.setPayment_type(str_TopupType);
        calculatePaymentTaxBodyRequest.setPlan_id(plan_Reloadid);
        calculatePaymentTaxBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
        calculatePaymentTaxBodyRequest.setSource(APIConstants.GEN_SOURCE);
        calculatePaymentTaxBodyRequest.setAction(ApiAction._ACTION_PAYMENT_DETAILS);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The stored token is passed as a separate argument next to the body. enqueue runs the
        // call in the background, and Retrofit delivers the callbacks on the main thread.
        Call<CalculatePaymentTax> call = apiService.callCalculatePaymentTax(calculatePaymentTaxBodyRequest, sharedPref.getString(AppUtil._PREF_TOKEN, ""));

        call.enqueue(new Callback<CalculatePaymentTax>() {
            @Override
            public void onResponse(Call <CalculatePaymentTax> call, Response<CalculatePaymentTax> response) {
                // The screen was left before the reply came: there is nothing to show it on.
                if (getActivity() == null) {
                    return;
                }


                if (response.isSuccessful()) {
                    Log.d("Response " + String.valueOf(response.body()), "");
                    // RESTAPI000 is the success code. The new token is saved first, and then the
                    // fee, tax and total fill their views.
                    if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")) {

                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        editor.commit();

                        str_total_Amount = response.body().getData().getTotal_amount();
                        totalpayment = Double.parseDouble(response.body().getData().getTotal_amount());//Double Cast to Total_Payment
                        txt_Pfee.setText("$ " + response.body().getData().getTotal_processing_fee());
                        txt_Tax.setText("$ " + response.body().getData().getTotal_tax());
                        // Formatted to two decimals, so 12.5 shows as ' $ 12.50', while the fee
                        // and tax are shown as received.
                        txt_TotalPayment.setText(" $ " + String.format("%.2f", totalpayment));

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                    } else if (response.body().getMsg().equalsIgnoreCase("Token already used")) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                        // The request is issued again right after re-authentication is started,
                        // and it reads the token from preferences again when it builds the new
                        // call.
                        ApiAuthenticate.hitAPI(getActivity());
                        hitAPI_CALCULATEPAYMENTTAX();
                    } else if (response.body().getMsg().equalsIgnoreCase("Token expire")) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        ApiAuthenticate.hitAPI(getActivity());
                        hitAPI_CALCULATEPAYMENTTAX();
                    } else {
                        // Any other message still saves the returned token and then shows a
                        // generic error.
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN,response.body().getToken());
                        editor.commit();

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                        alert.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.", false);
                    }
                }

                // This final dismiss also covers an unsuccessful HTTP status, which has no branch
                // of its own.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

            }//onResponse

            @Override
            public void onFailure(Call <CalculatePaymentTax> call, Throwable t) {
                // Network and conversion failures are only logged; the user sees the dialog close
                // without a message.
                Log.e("Error", String.valueOf(t.getMessage()));

                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });

    }//CalculatePaymentTax
    /*-----------------------Api Finish----------------------*/

    /*----------------------Request Api Call Payment ----------------------*/
    private  void  hitAPI_CALLPAYMENT(){

        if (pd != null) {
            pd.show();
        }

        // Built from the values FieldValidation just captured, plus the billing fields read live
        // from the form. While the checkbox is checked, those fields hold the saved address.
        PaymentBodyRequest paymentBodyRequest = new PaymentBodyRequest();
        paymentBodyRequest.setEnrollment_id(sharedPref.getString(AppUtil._PREF_ENROLL_ID,""));
        paymentBodyRequest.setAction(ApiAction._ACTION_PAYMENT);
        paymentBodyRequest.setTopup_type(str_TopupType);
        paymentBodyRequest.setPlan_id(plan_Reloadid);

        // cardType holds the type detected from the number's first two characters.
        paymentBodyRequest.setCard_type(cardType);
        paymentBodyRequest.setCard_number(totalcardno);
        paymentBodyRequest.setCvv(str_securitycode);
        paymentBodyRequest.setExpiration_year(str_expyear);
        paymentBodyRequest.setExpiration_month(str_exp_month);
        paymentBodyRequest.setName_on_card(str_nameoncard);

        paymentBodyRequest.setBilling_address1(edit_billing_Address1.getText().toString().trim());
        paymentBodyRequest.setBilling_address2(edit_billing_Address2.getText().toString().trim());
        paymentBodyRequest.setBilling_city(edit_billing_City.getText().toString().trim());
        paymentBodyRequest.setBilling_state(edit_billing_State.getText().toString().trim());
        paymentBodyRequest.setBilling_zip(edit_billing_Zipcode.getText().toString().trim());

        paymentBodyRequest.setPayment_method("CREDIT_CARD");
        paymentBodyRequest.setRequest_name("topup");
        paymentBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
        paymentBodyRequest.setSource(APIConstants.GEN_SOURCE);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Payment> call = apiService.callPayment(paymentBodyRequest, sharedPref.getString(AppUtil._PREF_TOKEN, ""));

        call.enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call <Payment> call, Response<Payment> response) {
                // The screen was left before the reply came: there is nothing to show it on.
                if (getActivity() == null) {
                    return;
                }


                if (response.isSuccessful()) {
                    Log.d("Response " + String.valueOf(response.body()), "");
                    // A reply with data counts as a result, and only msg_code RESTAPI000 then
                    // saves the token and opens ThanksActivity.
                    if (response.body().data!=null) {
                        if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")) {

                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                            editor.commit();

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            // This fragment stays in place underneath. AMOUNT is the tax reply's
                            // total, not a value taken from this reply.
                            Intent intent = new Intent(getActivity(), ThanksActivity.class);
                            intent.putExtra("MDN", str_MDN);
                            intent.putExtra("INVOICE_NO", response.body().data.getInvoice_id());
                            intent.putExtra("TRANSACTION_ID", response.body().data.getTransaction_id());
                            intent.putExtra("TOPUP_VALUE", "");
                            intent.putExtra("AMOUNT", str_total_Amount);
                            startActivity(intent);
                        }
                    }
                    else{

                        // Without data, the first entry of errors is shown and the token is saved.
                        // The token checks below still run afterwards, so both can act on the same
                        // reply.
                        if (response.body().errors!=null){
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(AppUtil._PREF_TOKEN,response.body().getToken());
                            editor.commit();

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            alert.showAlertDialog(getActivity(), "!Error", response.body().errors.get(0),false);
                        }



                        if (response.body().getMsg().equalsIgnoreCase("Token already used")) {

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            // Unlike the tax request, nothing here sends the payment again after
                            // re-authentication.
                            ApiAuthenticate.hitAPI(getActivity());

                        } else if (response.body().getMsg().equalsIgnoreCase("Token expire")) {

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            ApiAuthenticate.hitAPI(getActivity());

                        }

                    }

                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();

                    }


                }else{
                    // An unsuccessful HTTP status gets a generic alert.
                    alert.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.",false);
                }

                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }


            }//onResponse

            @Override
            public void onFailure(Call <Payment> call, Throwable t) {
                // Failures are only logged, and the card form stays as filled.
                Log.e("Error", String.valueOf(t.getMessage()));

                if (pd != null && pd.isShowing()) {
                    pd.dismiss();

                }

            }
        });

    }//Request Api Call Response
    /*----------------------Finish Api Call Payment ----------------------*/

    /*---------------Api Hit Get CityState By Zipcode ----------------------*/
    private void hitapi_GETCITYSTATE() {

        if (pd != null) {
            pd.show();
        }

        // The zip code comes straight from the field, and the watcher only calls this at five
        // characters.
        GetCitySstateBodyRequest getCitySstateBodyRequest = new GetCitySstateBodyRequest();
        getCitySstateBodyRequest.setZip_code(edit_billing_Zipcode.getText().toString().trim());
        getCitySstateBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
        getCitySstateBodyRequest.setSource(APIConstants.GEN_SOURCE);
        getCitySstateBodyRequest.setAction(ApiAction._ACTION_GET_CITY_STATE);
        getCitySstateBodyRequest.setRequest_name("address");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<GetCitySstate> call = apiService.callGetCityState(getCitySstateBodyRequest, sharedPref.getString(AppUtil._PREF_TOKEN, ""));

        call.enqueue(new Callback<GetCitySstate>() {
            @Override
            public void onResponse(Call <GetCitySstate> call, Response<GetCitySstate> response) {
                // The screen was left before the reply came: there is nothing to show it on.
                if (getActivity() == null) {
                    return;
                }


                if (response.isSuccessful()) {
                    Log.d("Response " + String.valueOf(response.body()), "");
                    if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")) {

                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        editor.commit();

                        // A found zip code fills the state and city and clears both address lines.
                        // A reply without data clears the state and city instead.
                        if (response.body().data != null) {

                            edit_billing_State.setText(response.body().data.getState());
                            edit_billing_City.setText(response.body().data.getCity());
                            edit_billing_Address1.setText("");
                            edit_billing_Address2.setText("");

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                        } else {
                            edit_billing_State.setText("");
                            edit_billing_City.setText("");

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                        }

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                    }   else{

                        // Any non-success code clears the state and city before the error and
                        // token handling, which mirror the payment reply.
                        edit_billing_State.setText("");
                        edit_billing_City.setText("");

                        if (response.body().errors!=null){
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(AppUtil._PREF_TOKEN,response.body().getToken());
                            editor.commit();

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            alert.showAlertDialog(getActivity(), "!Error", response.body().errors.get(0),false);
                        }



                        if (response.body().getMsg().equalsIgnoreCase("Token already used")) {

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            ApiAuthenticate.hitAPI(getActivity());

                        } else if (response.body().getMsg().equalsIgnoreCase("Token expire")) {

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            ApiAuthenticate.hitAPI(getActivity());

                        }
                    }


                }//Response Result Status
               else{
                    // An unsuccessful HTTP status also clears the state and city.
                    edit_billing_State.setText("");
                    edit_billing_City.setText("");

                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

            }//onResponse

            @Override
            public void onFailure(Call <GetCitySstate> call, Throwable t) {
                // A failed call leaves the billing fields as they were.
                Log.e("Error", String.valueOf(t.getMessage()));

                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }//Api Get City State

    /*----------------------Finish ---------------------------*/








    @Override
    public void goHomeScreen() {

    }

    /**
     * This callback and its two neighbouring BaseFragment callbacks have empty bodies here, so the
     * fragment does nothing on them.
     */
    @Override
    public void logoutApplication() {

    }

    @Override
    public void onFragmentBackPress(TextView textView) {

    }


    @Override
    public void onDestroy() {
        // Closing the dialog here keeps it from outliving the fragment. Replies that arrive after
        // the fragment is detached return early because getActivity() is null.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }


}
