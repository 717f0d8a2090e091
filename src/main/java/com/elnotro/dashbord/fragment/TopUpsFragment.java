/*
 * Shows the top-up plans for the stored carrier and state, split into a minute-plan list and a
 * data-plan list that two tabs switch between. FindControl binds the views, wires the tab clicks
 * and picks the starting tab from the TOPUP_TYPE argument. onCreateView then fetches both lists
 * with a single asynchronous request when a connection is reported. The callback fills each list
 * from its own part of the reply and stores the returned token. On token messages it sends the
 * request again, and on unexpected messages it retries once, which the isRepeated flag enforces.
 * The tab methods only toggle visibility and colours and never touch the loaded data.
 */
package com.elnotro.dashbord.fragment;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.R;
import com.elnotro.base.fragment.BaseFragment;
import com.elnotro.dashbord.adapter.Topup_Data_Plan_Adapter;
import com.elnotro.dashbord.adapter.Topup_Minuts_Plan_Adapter;
import com.elnotro.dashbord.model.DataTopup;
import com.elnotro.dashbord.model.MinuteTopup;
import com.elnotro.rest.ApiAction;
import com.elnotro.rest.ApiClient;
import com.elnotro.rest.ApiInterface;
import com.elnotro.restapi.ApiAuthenticate;
import com.elnotro.restmodel.Topup;
import com.elnotro.restmodel.bodyrequest.TopupBodyRequest;
import com.elnotro.restmodel.bodyresponse.TopupBodyResponse;
import com.elnotro.util.APIConstants;
import com.elnotro.util.AlertDialogManager;
import com.elnotro.util.AppUtil;
import com.elnotro.util.ConnectivityUtils;
import com.elnotro.util.TransparentProgressDialog;
import com.elnotro.util.UpdateValues;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpsFragment extends BaseFragment {

    private MenuItem item_back;

    /**
     * str_Topup_Type is filled from the fragment arguments in FindControl and decides the starting
     * tab there.
     */
    private String str_Companyid, str_Carrier, str_State, str_AgentName,str_Topup_Type;

    private LinearLayout linear_Bundle, linear_Data, linear_Minut;
    private TextView txt_Bundle, txt_Data, txt_Minut, txt_select_Type;
    private ImageView img_Bundle, img_Data, img_Minut, img_select_Type;

    private RecyclerView recyclerview_Data, recyclerview_Minuts;
    private List<MinuteTopup> minunte_Items = new ArrayList();
    private List<DataTopup> data_Items = new ArrayList();


    String topup_type = "TOPUP";

    TransparentProgressDialog pd;

    AlertDialogManager alert;
    private SharedPreferences sharedPref;
    private org.w3c.dom.Element Elent;
    private org.w3c.dom.Element rootElement;
    /**
     * Set once the single retry for an unexpected reply message has been sent. It is cleared again
     * by a RESTAPI000 reply, or when that retry also fails and the error is shown.
     */
    private boolean isRepeated;


    public TopUpsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        alert = new AlertDialogManager();
        // The preferences and progress dialog come from getActivity(), so the fragment must be
        // attached here; the request and callback read sharedPref later for the state, carrier and
        // token.
        sharedPref = getActivity().getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.circled);

        // Each value falls back to the empty string when its key was never written.
        str_Companyid = sharedPref.getString(AppUtil._PREF_COMPANYID, "");
        str_Carrier = sharedPref.getString(AppUtil._PREF_CARRIER_ID, "");
        str_State = sharedPref.getString(AppUtil._PREF_BILLINGSTATE, "");
        str_AgentName = sharedPref.getString(AppUtil._PREF_ORDERBY, "");
        // This assigns a static field of ApiAction, so any code reading it after this screen is
        // created sees "topup".
        ApiAction._ACTION_PAYMENT = "topup";

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes every item already in the menu, so only back_menu's items remain.
        menu.clear();
        inflater.inflate(R.menu.back_menu, menu);
        item_back = menu.findItem(R.id.action_back_top);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // False is returned in every case, including after back was handled, so the event is still
        // offered to other handlers.
        switch (item.getItemId()) {
            case R.id.action_back_top: {
                getActivity().onBackPressed();
                return false;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mInflater is not declared in this class and is used instead of the inflater parameter;
        // with a null parent, no container layout parameters are applied to the root.
        View rootview = mInflater.inflate(R.layout.topups_fragment, null);

        FindControl(rootview);

        // Without a connection only a toast appears; both lists stay empty, and this class makes
        // no later attempt.
        if (ConnectivityUtils.checkConnection(getActivity())) {
            hitAPI_TOPUP_LIST();
        } else {
            Toast.makeText(getActivity(), "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
        }


        return rootview;
    }

    private void FindControl(View rootview) {
        // This needs arguments carrying a TOPUP_TYPE string, supplied by whoever creates the
        // fragment before it is shown.
        Bundle args = getArguments();
        str_Topup_Type = args.getString("TOPUP_TYPE");

        linear_Bundle = (LinearLayout) rootview.findViewById(R.id.linear_bundle);
        linear_Data = (LinearLayout) rootview.findViewById(R.id.linear_data);
        linear_Minut = (LinearLayout) rootview.findViewById(R.id.linear_minut);

        txt_Bundle = (TextView) rootview.findViewById(R.id.txt_bundle);
        txt_Data = (TextView) rootview.findViewById(R.id.txt_data);
        txt_Minut = (TextView) rootview.findViewById(R.id.txt_minut);
        txt_select_Type = (TextView) rootview.findViewById(R.id.txt_select_type);

        img_Bundle = (ImageView) rootview.findViewById(R.id.img_bundle);
        img_Data = (ImageView) rootview.findViewById(R.id.img_data);
        img_Minut = (ImageView) rootview.findViewById(R.id.img_minut);
        img_select_Type = (ImageView) rootview.findViewById(R.id.img_select_type);

        recyclerview_Minuts = (RecyclerView) rootview.findViewById(R.id.recyclerview_minuts);
        recyclerview_Data = (RecyclerView) rootview.findViewById(R.id.recyclerview_data);


        // The data list starts hidden. So when TOPUP_TYPE is neither TOPUP nor DATA, the minute
        // list keeps its layout visibility and no tab styling is applied.
        recyclerview_Data.setVisibility(View.GONE);


        // Only the minute and data tabs react to taps, and each handler only switches the visible
        // list, so taps work the same before and after the lists load.
        linear_Minut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_Minute_Tab();
            }
        });
        linear_Data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_Data_Tab();
            }
        });



        // The match is case-insensitive, so topup, Topup and TOPUP all open the minute tab.
        if(str_Topup_Type.equalsIgnoreCase("TOPUP")){
            select_Minute_Tab();
        }else if(str_Topup_Type.equalsIgnoreCase("DATA")){
            select_Data_Tab();
        }


    }


    /**
     * Shows the minute list and sets the header text. The minute and bundle tabs get a white
     * background, #024882 text and their _bl icons, while the data tab takes the opposite colours
     * and its _w icon.
     */
    private void select_Minute_Tab() {
        recyclerview_Minuts.setVisibility(View.VISIBLE);
        recyclerview_Data.setVisibility(View.GONE);

        txt_select_Type.setText("Bundles Plans - minutes, text & data");

        linear_Minut.setBackgroundColor(Color.parseColor("#FFFFFF"));
        img_Minut.setImageResource(R.drawable.minute__bl);
        txt_Minut.setTextColor(Color.parseColor("#024882"));

        linear_Bundle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        img_Bundle.setImageResource(R.drawable.bundles_bl);
        txt_Bundle.setTextColor(Color.parseColor("#024882"));

        linear_Data.setBackgroundColor(Color.parseColor("#024882"));
        img_Data.setImageResource(R.drawable.data_w);
        txt_Data.setTextColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * The mirror of select_Minute_Tab. The data list is shown and the minute list hidden; the data
     * and bundle tabs turn white with #024882 text, and the minute tab takes the #024882
     * background with white text.
     */
    private void select_Data_Tab() {
        recyclerview_Minuts.setVisibility(View.GONE);
        recyclerview_Data.setVisibility(View.VISIBLE);

        txt_select_Type.setText("Plans - data");

        linear_Data.setBackgroundColor(Color.parseColor("#FFFFFF"));
        img_Data.setImageResource(R.drawable.data_bl);
        txt_Data.setTextColor(Color.parseColor("#024882"));

        linear_Bundle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        img_Bundle.setImageResource(R.drawable.bundles_bl);
        txt_Bundle.setTextColor(Color.parseColor("#024882"));

        linear_Minut.setBackgroundColor(Color.parseColor("#024882"));
        img_Minut.setImageResource(R.drawable.minute_w);
        txt_Minut.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * The removal is committed at once; commit schedules the transaction on the main thread rather
     * than running it synchronously.
     */
    public void removeFragment(Fragment f) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(f);
        ft.commit();
    }


    // Name of the back stack entry below the current one, cut at the first '{'
    private String getPreviousFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        String PreviousFragmentName = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName();

        if (PreviousFragmentName != null) {
            StringTokenizer st = new StringTokenizer(PreviousFragmentName, "{");
            return st.nextToken();
        }
        return "";
    }

    @SuppressLint("WrongConstant")
    private void hitAPI_TOPUP_LIST() {

        // The dialog is shown before the call is enqueued, and the callback branches are the ones
        // that dismiss it.
        if (pd != null) {
            pd.show();
        }
        // Credit card payment and top-up type BOTH are fixed. The state and carrier come from
        // preferences and are empty when unset, and no premium flag is set here.
        TopupBodyRequest topupBodyRequest = new TopupBodyRequest();
        topupBodyRequest.setPayment_method("Credit Card");
        topupBodyRequest.setState(sharedPref.getString(AppUtil._PREF_STATE, ""));
        topupBodyRequest.setTopup_type("BOTH");
        topupBodyRequest.setCarrier(sharedPref.getString(AppUtil._PREF_CARRIER, ""));
        topupBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
        topupBodyRequest.setSource(APIConstants.GEN_SOURCE);
        topupBodyRequest.setAction(ApiAction._ACTION_TOPUP_LIST);


        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The stored token goes with the request as a separate argument, and a reply can return a
        // new one that replaces it.
        Call<Topup> call = apiService.callTopupList(topupBodyRequest, sharedPref.getString(AppUtil._PREF_TOKEN, ""));


        // enqueue delivers the callback after onCreateView has returned, so the fragment may
        // already be detached when it runs.
        call.enqueue(new Callback<Topup>() {
            @Override
            public void onResponse(Call<Topup> call, Response<Topup> response) {
                // The screen was left before the reply came: there is nothing to show it on.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Log.d("Response " + response.body(), "");

                    // RESTAPI000 marks success; the returned token replaces the stored one, and
                    // commit writes it synchronously for the next request.
                    if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        editor.commit();
                        // A successful reply resets the retry limit, so a later unexpected message
                        // can again be retried once.
                        isRepeated = false;

                        if (response.body().data != null) {

                            // The two lists are filled independently: a null or empty part leaves
                            // that RecyclerView without a new adapter while the other still loads.
                            if (response.body().data.getMinute_plans() != null) {
                                ArrayList minute_Items = new ArrayList<>(response.body().data.getMinute_plans());
                                if (minute_Items.size() != 0) {
                                    // Lint flags this constant because it comes from LinearLayout,
                                    // and the method's WrongConstant suppression silences that;
                                    // both VERTICAL constants equal 1.
                                    recyclerview_Minuts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
                                    recyclerview_Minuts.setItemAnimator(new DefaultItemAnimator());
                                    recyclerview_Minuts.setAdapter(new Topup_Minuts_Plan_Adapter(minute_Items, getActivity(), new Topup_Minuts_Plan_Adapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(TopupBodyResponse item) {

                                        }
                                    }));
                                }

                            }
                            if (response.body().data.getData_plans() != null) {

                            ArrayList data_Items = new ArrayList<>(response.body().data.getData_plans());
                            if (data_Items.size() != 0) {

                                recyclerview_Data.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
                                recyclerview_Data.setItemAnimator(new DefaultItemAnimator());

                                recyclerview_Data.setAdapter(new Topup_Data_Plan_Adapter(data_Items, getActivity(), new Topup_Data_Plan_Adapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(TopupBodyResponse item) {

                                    }
                                }));
                            }
                            }
                        } else {
                            // Reached only when the reply has no data object at all; empty or
                            // missing plan lists raise no alert.
                            alert.showAlertDialog(getActivity(), "!Error ", "record not found", false);
                        }
                        if (pd != null) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    } else if (response.body().getMsg().equalsIgnoreCase("Token already used")) {
                        // Token already used: the token in this reply is not stored, and the list
                        // is requested again straight away without touching isRepeated.
                        if (pd != null) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                        // Re-authenticate, then request the list again
                        ApiAuthenticate.hitAPI(getActivity());
                        hitAPI_TOPUP_LIST();
                    }
                    else if (response.body().getMsg().equalsIgnoreCase("Token expire")) {
                        // Token expire is handled the same way, so neither token retry counts
                        // against the one-retry limit.
                        if (pd != null) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                        // The retry is sent as soon as hitAPI returns and reads whatever token
                        // preferences hold at that moment.
                        ApiAuthenticate.hitAPI(getActivity());
                        hitAPI_TOPUP_LIST();
                    }
                    else {
                        // For any other message, the response token is stored and the list is
                        // requested again, once. When the repeat is answered this way too, the
                        // error is shown instead.
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        editor.commit();
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                        // Example: the first odd reply finds isRepeated false, sets it to true and
                        // retries. If the retry's reply is odd too, isRepeated is true, so it is
                        // reset to false and the alert shows, leaving the limit ready for the next
                        // call.
                        if (!isRepeated) {
                            isRepeated = true;
                            hitAPI_TOPUP_LIST();
                        } else {
                            isRepeated = false;
                            alert.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.", false);
                        }
                    }

                } else {
                    // An HTTP error status lands here, with no retry.
                    alert.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.", false);
                }
                // The isShowing checks make this final dismiss harmless when a branch above
                // already closed the dialog.
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<Topup> call, Throwable t) {
                // Same detachment guard as in onResponse: without an activity, no dialog or alert
                // is attempted.
                if (getActivity() == null) {
                    return;
                }
                // Log error here since request failed
                Log.e("Error", String.valueOf(t.getMessage()));
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                // The throwable's message is shown as it is and can be null.
                alert.showAlertDialog(getActivity(), "!Error ", t.getMessage(), false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops the dialog from outliving the fragment when it is destroyed
        // mid-request.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * These three BaseFragment overrides are empty and do not call super, so back-press, logout
     * and home requests do nothing in this class.
     */
    @Override
    public void onFragmentBackPress(TextView toolbarTitle) {

    }

    @Override
    public void logoutApplication() {

    }

    @Override
    public void goHomeScreen() {

    }

}
