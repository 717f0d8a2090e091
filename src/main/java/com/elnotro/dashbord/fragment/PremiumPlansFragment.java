/*
 * Fetches premium top-up plans from the server and shows them as a vertical list. onCreate reads
 * the stored preferences and creates the progress dialog and alert helper. onCreateView inflates
 * the layout, finds the RecyclerView and, when a connection is reported, starts one asynchronous
 * list request. The Retrofit callback stores any token the server returns, fills the list with the
 * reply's minute plans and dismisses the progress dialog on each path that runs while the fragment
 * is still attached. The back menu item closes the screen, and onDestroy closes the dialog.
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
import com.elnotro.dashbord.adapter.Premium_Topup_Adapter;
import com.elnotro.dashbord.model.PremiumTopup;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PremiumPlansFragment extends BaseFragment {

    private String str_Companyid, str_Carrier, str_State, str_AgentName;
    private List<PremiumTopup> premiumTopups_Items = new ArrayList();

    private RecyclerView recyclerview_Premium_Topup;

    TransparentProgressDialog pd;

    AlertDialogManager alert;
    private SharedPreferences sharedPref;
    private org.w3c.dom.Element Elent;
    private org.w3c.dom.Element rootElement;

    private MenuItem item_back;

    public PremiumPlansFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        alert = new AlertDialogManager();
        // The preferences and the progress dialog are built from getActivity(), so the fragment
        // must be attached when onCreate runs; sharedPref is read again later by the request and
        // its callback for the state and the token.
        sharedPref = getActivity().getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.circled);

        // Each of these values falls back to the empty string when its key has never been written.
        str_Companyid = sharedPref.getString(AppUtil._PREF_COMPANYID, "");
        str_Carrier = sharedPref.getString(AppUtil._PREF_CARRIER_ID, "");
        str_State = sharedPref.getString(AppUtil._PREF_BILLINGSTATE, "");
        str_AgentName = sharedPref.getString(AppUtil._PREF_ORDERBY, "");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes every item already in the menu, so it holds only what back_menu
        // inflates.
        menu.clear();
        inflater.inflate(R.menu.back_menu, menu);
        item_back = menu.findItem(R.id.action_back_top);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // False is returned in every case, including after back was handled, so the event is still
        // offered to other menu handlers.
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

        // mInflater is not declared in this class and is used in place of the inflater parameter;
        // with a null parent, the root's layout parameters are not resolved against a container.
        View rootview = mInflater.inflate(R.layout.premium_plans_fragment, null);

        FindControl(rootview);

        // With no connection only a toast appears and the list stays empty; no later attempt is
        // made from this class.
        if (ConnectivityUtils.checkConnection(getActivity())) {
            hitAPI_PremiuPlan_LIST();
        } else {
            Toast.makeText(getActivity(), "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
        }


        return rootview;
    }

    private void FindControl(View rootview) {

        recyclerview_Premium_Topup = (RecyclerView) rootview.findViewById(R.id.recyclerview_premium_topup);

    }
    public void removeFragment(Fragment f) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(f);
        ft.commit();
    }


    @SuppressLint("WrongConstant")
    private void hitAPI_PremiuPlan_LIST() {

        // The dialog is shown before the call is enqueued, and the callback branches are the ones
        // that dismiss it.
        if (pd != null) {
            pd.show();
        }
        // Credit card payment, top-up type BOTH and premium flag Y are fixed; the state comes from
        // preferences and is empty when unset.
        TopupBodyRequest topupBodyRequest = new TopupBodyRequest();
        topupBodyRequest.setPayment_method("Credit Card");
        topupBodyRequest.setState(sharedPref.getString(AppUtil._PREF_STATE, ""));
        topupBodyRequest.setTopup_type("BOTH");
        topupBodyRequest.setPremium("Y");
        topupBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
        topupBodyRequest.setSource(APIConstants.GEN_SOURCE);
        topupBodyRequest.setAction(ApiAction._ACTION_TOPUP_LIST);


        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The stored token goes with the request as a separate argument; a reply can hand back a
        // new token that replaces it.
        Call<Topup> call = apiService.callTopupList(topupBodyRequest, sharedPref.getString(AppUtil._PREF_TOKEN, ""));


        // enqueue delivers the callback later, after onCreateView has already returned, so the
        // fragment may be detached by the time it runs.
        call.enqueue(new Callback<Topup>() {
            @Override
            public void onResponse(Call<Topup> call, Response<Topup> response) {
                // The screen was left before the reply came: there is nothing to show it on.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Log.d("Response " + response.body(), "");

                    // RESTAPI000 marks success; the returned token replaces the stored one before
                    // the list is built.
                    if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        // commit writes synchronously, so the next request reads the new token.
                        editor.commit();

                        if (response.body().data != null) {
                            // Only the reply's minute plans are listed, copied into a new list; an
                            // empty list leaves the RecyclerView with no adapter and raises no
                            // alert.
                            ArrayList data_Items = new ArrayList<>(response.body().data.getMinute_plans());

                            if (data_Items.size() != 0) {

                                // Layout manager, animator and adapter are set afresh on each
                                // successful reply, so a later reply replaces the whole list.
                                recyclerview_Premium_Topup.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recyclerview_Premium_Topup.setItemAnimator(new DefaultItemAnimator());

                                recyclerview_Premium_Topup.setAdapter(new Premium_Topup_Adapter(data_Items, getActivity(), new Premium_Topup_Adapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(TopupBodyResponse item) {

                                    }
                                }));
                            }

                        } else {
                            // Reached only when the reply has no data object at all.
                            alert.showAlertDialog(getActivity(), "!Error ", "record not found", false);
                        }
                        if (pd != null) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    } else if (response.body().getMsg().equalsIgnoreCase("Token already used")) {
                        // Token already used: the new token is saved, but the list is not
                        // requested again and no alert is shown.
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        editor.commit();

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                    } else if (response.body().getMsg().equalsIgnoreCase("Token expire")) {
                        if (pd != null) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                        // Re-authenticate, then request the list again
                        ApiAuthenticate.hitAPI(getActivity());
                        // The retry is sent from inside this callback as soon as hitAPI returns,
                        // and it reads whatever token preferences hold at that moment.
                        hitAPI_PremiuPlan_LIST();
                    }
                } else {
                    // An HTTP error status lands here; a successful reply whose message matches
                    // none of the three cases above only reaches the dismissal below.
                    alert.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.", false);
                }
                // The isShowing checks make a repeated dismiss harmless when a branch above has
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
        // Dismissing here stops the dialog from outliving the fragment when it is destroyed while
        // a request is still running.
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
