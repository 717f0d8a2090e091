/*
 * Shows a subscriber's usage over a date range: total talk, text and data figures plus a list of
 * usage records, twenty rows per page. When the view is built, the date fields default to the last
 * 30 days and hitAPI_Usage posts that range with the stored enrollment id and token. Its callback
 * stores the returned token, fills the totals through setUsageData and shows the first page. The
 * Previous and Next buttons then copy further pages from the full list in getUsegeList into
 * getUsegeList_20, steered by from_count and to_count. One date picker serves both date fields,
 * and edit_flag tells its callback which field to fill.
 */
package com.elnotro.dashbord.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.R;
import com.elnotro.base.fragment.BaseFragment;
import com.elnotro.dashbord.adapter.CallHistoryAdapter;
import com.elnotro.rest.ApiAction;
import com.elnotro.rest.ApiClient;
import com.elnotro.rest.ApiInterface;
import com.elnotro.restapi.ApiAuthenticate;
import com.elnotro.restmodel.Usage;
import com.elnotro.restmodel.bodyrequest.UsageBodyRequest;
import com.elnotro.restmodel.bodyresponse.UsageBodyResponse;
import com.elnotro.util.APIConstants;
import com.elnotro.util.AlertDialogManager;
import com.elnotro.util.AppUtil;
import com.elnotro.util.ConnectivityUtils;
import com.elnotro.util.TransparentProgressDialog;
import com.elnotro.util.UpdateValues;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallHistoryFragment extends BaseFragment {

    private Element elment_details;
    private String strFull_Start_Date = "";
    TransparentProgressDialog pd;
    private String str_FullName = "";
    private String str_MDN = "";
    private String str_CustomerId = "";
    private String str_AgentName = "";
    private EditText edit_Start_Date;
    private EditText edit_End_Date;
    /**
     * Set to "startdate" or "enddate" by a tap on a date field, just before the shared picker
     * opens. onDateSet writes the chosen date only into the field it names, and writes nothing
     * while the flag is still empty.
     */
    private String edit_flag = "";
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private int year;
    private int month;
    private int day;
    private int year_min;
    private TextView txt_Data_Usage, txt_Talk_Usage, txt_Text_Usage;
    private String voiceminutes, smsmessages, datamb;
    /**
     * The range for the next request, in yyyy-MM-dd form. Both values are read from the date
     * fields right before each call to hitAPI_Usage, which copies them into the request.
     */
    private String from_Date = "";
    private String to_date = "";
    private RecyclerView recyclerview_Call_History;
    private MenuItem item_back;
    private Element Elent;
    AlertDialogManager alert;
    private SharedPreferences sharedPref;

    /**
     * All usage records of the last reply that had any. After such a reply this field refers to
     * the reply's own list, and pages are taken from it by index.
     */
    private List<UsageBodyResponse> getUsegeList = new ArrayList<>();
    /**
     * The rows of the page now on screen. Each page change clears it, refills it from getUsegeList
     * and hands it to a new adapter.
     */
    private List<UsageBodyResponse> getUsegeList_20 = new ArrayList<>();

    private LinearLayout linear_previous_Call, linear_next_Call;
    private TextView txt_total_Call;
    /**
     * Paging window. Once a page has been shown, from_count is the index just past its last row
     * and to_count is from_count + 20, so both already point at the next page. With 45 rows, the
     * first page leaves them at 20 and 40.
     */
    int from_count = 0;
    int to_count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is not invoked for this fragment and the back
        // item would not appear.
        setHasOptionsMenu(true);
        // Created once and reused by every fetch: hitAPI_Usage shows it, and the response
        // callbacks and onDestroy dismiss it.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.circled);
        alert = new AlertDialogManager();
        sharedPref = getActivity().getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);
        str_MDN = sharedPref.getString(AppUtil._PREF_MDN, "");
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already put in the menu, so only the back menu shows while
        // this screen is up.
        menu.clear();
        inflater.inflate(R.menu.back_menu, menu);
        item_back = menu.findItem(R.id.action_back_top);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_back_top:
                // The method returns false even after handling the back item, so the event is not
                // reported as consumed.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mInflater.inflate(R.layout.call_history_fragment, null);
        // FindControl can run before setDateTimeField because its listeners reach
        // fromDatePickerDialog only on a tap, after both have run. FindControl also starts the
        // first fetch.
        FindControl(view);
        setDateTimeField();
        return view;
    }

    private void FindControl(View view) {
        Date cdate = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String strCurrent_Date = df.format(cdate);
         Calendar instance = Calendar.getInstance();
        // Calendar.add rolls back across month and year borders, so the default start is always 30
        // days before the current date.
        instance.add(Calendar.DATE, -30);
        Date b = instance.getTime();
        String strOLD_Date = new SimpleDateFormat("yyyy-MM-dd").format(b);

        edit_Start_Date = (EditText) view.findViewById(R.id.edit_start_date);
        edit_End_Date = (EditText) view.findViewById(R.id.edit_end_date);
        txt_Talk_Usage = (TextView) view.findViewById(R.id.txt_talk_usage);
        txt_Text_Usage = (TextView) view.findViewById(R.id.txt_text_usage);
        txt_Data_Usage = (TextView) view.findViewById(R.id.txt_data_usage);
        recyclerview_Call_History = (RecyclerView) view.findViewById(R.id.recyclerview_call_history);
        edit_Start_Date.setText(strOLD_Date);
        edit_End_Date.setText(strCurrent_Date);

        // Not focusable, so a tap opens the picker instead of the keyboard, and the text can
        // change only through onDateSet.
        edit_Start_Date.setFocusable(false);
        edit_Start_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_flag = "startdate";
                fromDatePickerDialog.show();
            }
        });

        edit_End_Date.setFocusable(false);
        edit_End_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_flag = "enddate";
                fromDatePickerDialog.show();
            }
        });

        // The first fetch skips the empty-date check that the search button makes, because both
        // fields were filled just above.
        if (ConnectivityUtils.checkConnection(getActivity())) {
            from_Date = edit_Start_Date.getText().toString().trim();
            to_date = edit_End_Date.getText().toString().trim();
            hitAPI_Usage();
        } else {
            Toast.makeText(getActivity(), "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
        }

        Button btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityUtils.checkConnection(getActivity())) {
                    from_Date = edit_Start_Date.getText().toString().trim();
                    to_date = edit_End_Date.getText().toString().trim();
                    // An empty field sends no request and only shows a toast.
                    if (from_Date.equalsIgnoreCase("") || to_date.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "!Error  Please select date.", Toast.LENGTH_LONG).show();
                    } else {
                        hitAPI_Usage();
                    }
                } else {
                    Toast.makeText(getActivity(), "!Error  Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        linear_previous_Call = (LinearLayout) view.findViewById(R.id.linear_previous_call);
        txt_total_Call = (TextView) view.findViewById(R.id.txt_total_call);
        linear_next_Call = (LinearLayout) view.findViewById(R.id.linear_next_call);

        // Previous starts hidden because the first page is the first one shown.
        linear_previous_Call.setVisibility(View.GONE);
        linear_previous_Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one page. Because from_count and to_count point at the page after the
                // one shown, the page before the shown one starts 40 rows earlier. With 45 rows
                // and rows 20 to 40 on screen, from_count 40 and to_count 60 give from_call 0 and
                // to_call 20. The two special cases set the start to 0 when from_count is 20 and
                // the end to 20 when to_count is 40, where subtracting 40 would give a negative
                // index.
                int from_call = 0;
                int to_call;
                if (to_count != 20) {
                    if (from_count != 20) {
                        from_call = from_count - 40;
                    } else {
                        from_call = 0;
                    }
                    if (to_count != 40) {
                        to_call = to_count - 40;
                    } else {
                        to_call = 20;
                    }
                    getUsegeList_20.clear();
                    for (int i = from_call; i < to_call; i++) {
                        getUsegeList_20.add(getUsegeList.get(i));
                    }
                    // A page that ends at row 20 is the first page, so Previous hides again.
                    if (to_call == 20) {
                        linear_previous_Call.setVisibility(View.GONE);
                    } else {
                        linear_previous_Call.setVisibility(View.VISIBLE);
                    }
                    // The counter shows the index just past the last row on screen, so the first
                    // page of 45 reads "Total: 20/45".
                    txt_total_Call.setText("Total: " + String.valueOf(to_call) + "/" + String.valueOf(getUsegeList.size()));
                    if (getUsegeList_20.size() != 0) {
                        linear_next_Call.setVisibility(View.VISIBLE);
                        // Moves the window to point at the page after the one now shown, the same
                        // rule that every page change follows.
                        from_count = to_call;
                        to_count = from_count + 20;
                        //Recyclerview Adapter for Call History
                        recyclerview_Call_History.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        recyclerview_Call_History.setItemAnimator(new DefaultItemAnimator());
                        // A new adapter wraps getUsegeList_20 on every page change, and the layout
                        // manager and animator are set again each time. Row clicks do nothing.
                        CallHistoryAdapter adapter = new CallHistoryAdapter(getUsegeList_20, getActivity(), new CallHistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(UsageBodyResponse item) {
                            }
                        });
                        recyclerview_Call_History.setAdapter(adapter);
                    }
                }
            }
        });

        // Shows the page the window points at. While rows remain beyond to_count it shows
        // from_count to to_count; otherwise the else branch shows the remainder and hides Next.
        linear_next_Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int total_count;
                if (getUsegeList.size() != 0) {
                    getUsegeList_20.clear();
                    // With 45 rows and the window at 20 and 40, rows 20 to 40 are shown as "Total:
                    // 40/45" and the window moves to 40 and 60. With exactly 40 rows, the same
                    // window goes to the else branch, which shows the same rows and also hides
                    // Next.
                    if (to_count < getUsegeList.size()) {
                        for (int i = from_count; i < to_count; i++) {
                            getUsegeList_20.add(getUsegeList.get(i));
                        }
                        txt_total_Call.setText("Total: " + String.valueOf(to_count) + "/" + String.valueOf(getUsegeList.size()));

                        // Whatever this picks, the setVisibility call below makes Previous visible
                        // whenever the page has rows.
                        if (to_count == 20) {
                            linear_previous_Call.setVisibility(View.GONE);
                        } else {
                            linear_previous_Call.setVisibility(View.VISIBLE);
                        }
                        if (getUsegeList_20.size() != 0) {
                            linear_previous_Call.setVisibility(View.VISIBLE);
                            from_count = to_count;
                            to_count = from_count + 20;
                            //Recyclerview Adapter for Call History
                            recyclerview_Call_History.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            recyclerview_Call_History.setItemAnimator(new DefaultItemAnimator());
                            CallHistoryAdapter adapter = new CallHistoryAdapter(getUsegeList_20, getActivity(), new CallHistoryAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(UsageBodyResponse item) {
                                }
                            });
                            recyclerview_Call_History.setAdapter(adapter);
                        }
                    } else {
                        // This is the last, possibly short page. With 45 rows, from_count = 40 and
                        // to_count = 60, so start_count = 40 and from_call = 5, and rows 40 to 45
                        // are shown as "Total: 45/45". The counters then move one page ahead, as
                        // after every other page, so Previous goes back to rows 20 to 40.
                        int start_count = to_count - 20;
                        int from_call = getUsegeList.size() - start_count;
                        total_count = start_count + from_call;
                        getUsegeList_20.clear();
                        for (int i = 0; i < from_call; i++) {
                            getUsegeList_20.add(getUsegeList.get(start_count + i));
                        }
                        txt_total_Call.setText("Total: " + String.valueOf(total_count) + "/" + String.valueOf(getUsegeList.size()));
                        if (getUsegeList_20.size() != 0) {
                            from_count = to_count;
                            to_count = from_count + 20;
                            // Once hidden here, Next comes back only through a Previous click that
                            // shows rows or through a new fetch with more than 20 records.
                            linear_next_Call.setVisibility(View.GONE);
                            linear_previous_Call.setVisibility(View.VISIBLE);
                            //Recyclerview Adapter for Call History
                            recyclerview_Call_History.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            recyclerview_Call_History.setItemAnimator(new DefaultItemAnimator());
                            CallHistoryAdapter adapter = new CallHistoryAdapter(getUsegeList_20, getActivity(), new CallHistoryAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(UsageBodyResponse item) {
                                }
                            });
                            recyclerview_Call_History.setAdapter(adapter);
                        }

                    }
                }
            }
        });
    }

    //DateTime
    private void setDateTimeField() {
        // Locale.US fixes the format and digits of picked dates regardless of the device language.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        year = newCalendar.get(Calendar.YEAR);
        year_min = newCalendar.get(Calendar.YEAR);
        month = newCalendar.get(Calendar.MONTH);
        day = newCalendar.get(Calendar.DAY_OF_MONTH);

        // One dialog serves both date fields. It opens on the current date and routes each pick by
        // edit_flag.
        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so it is passed through
                // unchanged. Only the date part is formatted, so the time of day carried over from
                // getInstance does not matter.
                newDate.set(year, monthOfYear, dayOfMonth);
                if (edit_flag.equalsIgnoreCase("startdate")) {
                    edit_Start_Date.setText(dateFormatter
                            .format(newDate.getTime()));
                } else if (edit_flag.equalsIgnoreCase("enddate")) {

                    edit_End_Date.setText(dateFormatter.format(newDate.getTime()));
                }
            }
        }, year_min, month, day);
    }


    /**
     * These BaseFragment hooks are overridden with empty bodies, so they do nothing on this
     * screen.
     */
    @Override
    public void onFragmentBackPress(TextView screenText) {
    }

    /**
     * Removes the given fragment in a transaction on the activity's support fragment manager.
     * commit schedules the removal and does not run it at once.
     */
    public void removeFragment(Fragment fragmentId) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragmentId);
        fragmentTransaction.commit();
    }

    @Override
    public void goHomeScreen() {
    }

    @Override
    public void logoutApplication() {
    }

    //Data fetching of Usage
    private void hitAPI_Usage() {
        // The records of the previous range are dropped before the new range is requested.
        getUsegeList.clear();
        if (pd != null) {
            pd.show();
        }
        // The request body holds the enrollment id from preferences, from_Date and to_date, and
        // fixed agent, source, action and request-name values. The stored token goes to callUsage
        // as a separate argument.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        UsageBodyRequest request = new UsageBodyRequest();

        request.setEnrollment_id(sharedPref.getString(AppUtil._PREF_ENROLL_ID, ""));
        request.setStart_date(from_Date);
        request.setEnd_date(to_date);
        request.setAgent_id(APIConstants.GEN_AGENT_ID);
        request.setSource(APIConstants.GEN_SOURCE);
        request.setAction(ApiAction._ACTION_GET_USAGE);
        request.setRequest_name("usage");

        Call<Usage> call = apiService.callUsage(request, sharedPref.getString(AppUtil._PREF_TOKEN, ""));
        // enqueue runs the request off the main thread and delivers onResponse or onFailure on the
        // Android main thread, so the callbacks can change views directly.
        call.enqueue(new Callback<Usage>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<Usage> call, Response<Usage> response) {
                // The screen was left before the reply came: there is nothing to show it on.
                if (getActivity() == null) {
                    return;
                }
                // isSuccessful covers HTTP 2xx statuses. The app's own result is in msg_code, and
                // only RESTAPI000 is handled as success.
                if (response.isSuccessful()) {
                    Log.d("Response " + String.valueOf(response.body()), "");
                    if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // The token from each accepted reply replaces the stored one, and the next
                        // request sends that new token.
                        editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                        editor.commit();
                        if (response.body().data != null) {
                            // setUsageData reads voiceminutes, smsmessages and datamb, so all
                            // three are assigned before it is called.
                            if (response.body().data.getTotal_usage() != null) {
                                voiceminutes = response.body().data.getTotal_usage().getVoice();
                                smsmessages = response.body().data.getTotal_usage().getSms();
                                datamb = response.body().data.getTotal_usage().getData();
                                setUsageData();
                            }
                            // The first page always starts at index 0.
                            int from_call = 0;
                            if (response.body().data.getUsage_detail() != null) {
                                getUsegeList = response.body().data.getUsage_detail();
                                if (getUsegeList != null)
                                {
                                    if (getUsegeList.size() != 0) {
                                        from_count = from_call;
                                        // Up to 20 rows go on the first page, and Next appears
                                        // only when more remain. With 45 rows the page covers 0 to
                                        // 20 and reads "Total: 20/45". With 12 rows it covers 0 to
                                        // 12, reads "Total: 12/12", and Next stays hidden.
                                        if (getUsegeList.size() > 20) {
                                            to_count = 20;
                                            linear_next_Call.setVisibility(View.VISIBLE);
                                        } else {
                                            to_count = getUsegeList.size();
                                            linear_next_Call.setVisibility(View.GONE);
                                        }
                                        linear_previous_Call.setVisibility(View.GONE);
                                        getUsegeList_20.clear();
                                        for (int i = from_call; i < to_count; i++) {
                                            getUsegeList_20.add(getUsegeList.get(i));
                                        }
                                        txt_total_Call.setText("Total: " + String.valueOf(to_count) + "/" + String.valueOf(getUsegeList.size()));
                                        if (getUsegeList_20.size() != 0) {
                                            // With 45 rows the window becomes 20 and 40. With 12
                                            // rows it becomes 12 and 32, which nothing uses
                                            // because Next is hidden.
                                            from_count = to_count;
                                            to_count = from_count + 20;
                                            //Recyclerview Adapter for Call History
                                            recyclerview_Call_History.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                            recyclerview_Call_History.setItemAnimator(new DefaultItemAnimator());
                                            CallHistoryAdapter adapter = new CallHistoryAdapter(getUsegeList_20, getActivity(), new CallHistoryAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(UsageBodyResponse item) {
                                                }
                                            });
                                            recyclerview_Call_History.setAdapter(adapter);
                                        }
                                    } else {
                                        // An empty record list resets the screen to "Total: 0/0"
                                        // with an empty adapter, so rows from an earlier range do
                                        // not stay visible. An alert then reports that nothing was
                                        // found.
                                        linear_next_Call.setVisibility(View.GONE);
                                        linear_previous_Call.setVisibility(View.GONE);
                                        getUsegeList_20.clear();
                                        txt_total_Call.setText("Total: 0/0");
                                        //Recyclerview Adapter for Call History
                                        recyclerview_Call_History.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                        recyclerview_Call_History.setItemAnimator(new DefaultItemAnimator());
                                        CallHistoryAdapter adapter = new CallHistoryAdapter(getUsegeList_20, getActivity(), new CallHistoryAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(UsageBodyResponse item) {
                                            }
                                        });
                                        recyclerview_Call_History.setAdapter(adapter);
                                        AlertDialogManager.showAlertDialog(getActivity(), "Error!", "Record not found.", false);
                                    }
                                }


                            } else {
                                // A reply without usage_detail resets the screen in the same way,
                                // but shows no alert.
                                linear_next_Call.setVisibility(View.GONE);
                                linear_previous_Call.setVisibility(View.GONE);
                                getUsegeList_20.clear();
                                txt_total_Call.setText("Total: 0/0");
                                //Recyclerview Adapter for Call History
                                recyclerview_Call_History.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recyclerview_Call_History.setItemAnimator(new DefaultItemAnimator());
                                CallHistoryAdapter adapter = new CallHistoryAdapter(getUsegeList_20, getActivity(), new CallHistoryAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(UsageBodyResponse item) {
                                    }
                                });
                                recyclerview_Call_History.setAdapter(adapter);
                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }

                            }
                        } else {
                            // An accepted reply without data only shows an alert. The page rows
                            // and the counter are not reset here.
                            AlertDialogManager.showAlertDialog(getActivity(), "!Error ", "record not found", false);
                        }
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                    } else {
                        // On a rejected call the page is reset before the reason in msg is
                        // examined.
                        linear_next_Call.setVisibility(View.GONE);
                        linear_previous_Call.setVisibility(View.GONE);
                        getUsegeList_20.clear();
                        txt_total_Call.setText("Total: 0/0");
                        //Recyclerview Adapter for Call History
                        recyclerview_Call_History.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        recyclerview_Call_History.setItemAnimator(new DefaultItemAnimator());
                        CallHistoryAdapter adapter = new CallHistoryAdapter(getUsegeList_20, getActivity(), new CallHistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(UsageBodyResponse item) {
                            }
                        });
                        recyclerview_Call_History.setAdapter(adapter);

                        // For a used or expired token, re-authentication is requested and the
                        // fetch is sent again with the same range. The new call reads the token
                        // from preferences when it builds its request.
                        if (response.body().getMsg().equalsIgnoreCase("Token already used")) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            ApiAuthenticate.hitAPI(getActivity());
                            hitAPI_Usage();
                        } else if (response.body().getMsg().equalsIgnoreCase("Token expire")) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            ApiAuthenticate.hitAPI(getActivity());
                            hitAPI_Usage();
                        } else {
                            // For any other rejection, the token in the reply is still stored
                            // before the alert is shown.
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                            editor.commit();
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            AlertDialogManager.showAlertDialog(getActivity(), "!Error", "Something went wrong. Please try again.", false);
                        }
                    }
                } else {
                    // For a non-2xx status the body is not read, and only an alert is shown.
                    AlertDialogManager.showAlertDialog(getActivity(), "!Error ", "record not found", false);
                }
                // Every path through onResponse ends here. The isShowing check skips the dismiss
                // when an earlier branch has already closed the dialog.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Usage> call, Throwable t) {
                // On a transport or conversion failure the error is logged and the dialog closed.
                // The screen keeps its old content, and the call is not retried.
                Log.e("Error", String.valueOf(t.getMessage()));
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

            }
        });
    }

    private void setUsageData() {
        //show data in MB, or in GB from 1024 MB on
        if (!datamb.equalsIgnoreCase("")) {
            // datamb is split at the decimal point, and leftSide, the whole megabytes, is what the
            // GB check uses. A value without a point has no second token, so the second nextToken
            // throws NoSuchElementException. That exception is swallowed, leaving leftSide as the
            // whole value.
            StringTokenizer tokenizer = new StringTokenizer(datamb, ".");
            String rightSide = "";
            String leftSide = "";

            try {
                leftSide = tokenizer.nextToken();
                rightSide = tokenizer.nextToken();
                rightSide = String.valueOf(rightSide.charAt(0));
            } catch (NoSuchElementException e) {
            }

            // "1536.9" gives leftSide "1536", and 1536 / 1024 = 1.5, shown as "1.50 GB". The
            // digits after the point are dropped before converting, so "2048.75" shows "2 GB".
            double dVal_datamb = Double.parseDouble(leftSide);
            if (dVal_datamb >= 1024) {
                double valdata = dVal_datamb / 1024;
                DecimalFormat df = new DecimalFormat("0.00");
                DecimalFormat dfn = new DecimalFormat("0");
                String strValueData = "";
                if (valdata >= 1) {
                    // A fractional result gets two decimals and a whole result gets none. 1.5 is
                    // shown as "1.50 GB", 1024 MB as "1 GB" and 2048 MB as "2 GB".
                    if (isDouble(valdata)) {
                        strValueData = df.format(valdata);
                    } else {
                        strValueData = dfn.format(valdata);
                    }
                    strValueData = strValueData + " GB";
                }
                txt_Data_Usage.setText("Data is: " + strValueData);
            } else {
                // Below 1024 MB the full value is formatted with at most two decimals and no
                // trailing zeros. "512.456" gives "512.46 MB" and "300.0" gives "300 MB".
                DecimalFormat df = new DecimalFormat("#.##");
                String strValueData = "";
                strValueData = df.format(Double.parseDouble(datamb));
                strValueData = strValueData + " MB";
                txt_Data_Usage.setText("Data is: " + strValueData);
            }
        } else {
            txt_Data_Usage.setText("Data is: 0 MB");
        }

        // An empty total falls back to zero, as the data figure does above.
        if (!voiceminutes.equalsIgnoreCase("")) {
            txt_Talk_Usage.setText("Talk is: " + voiceminutes + " Min");
        } else {
            txt_Talk_Usage.setText("Talk is: 0 Min");
        }

        if (!smsmessages.equalsIgnoreCase("")) {
            txt_Text_Usage.setText("Text is: " + smsmessages);
        } else {
            txt_Text_Usage.setText("Text is: 0");
        }
    }

    /**
     * Tells whether d has a fractional part: d % 1 is 0.5 for 1.5 and 0.0 for 2.0. Each call also
     * writes a debug log line.
     */
    private boolean isDouble(double d) {
        if ((d % 1) == 0) {
            Log.d("ContentValues", "value is " + d + " and is not double");
            return false;
        } else {
            Log.d("ContentValues", "value is " + d + " and is double");
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // A progress dialog still showing, for example for a fetch that has not yet been answered,
        // is closed before the fragment is destroyed.
        if(pd != null && pd.isShowing() )
        {
            if(pd != null && pd.isShowing())
                pd.dismiss();
        }
        super.onDestroy();
    }
}
