/*
 * Shows minute top-up plan records in a RecyclerView, one inflated row per record, listing price,
 * HTML-rendered description, voice minutes, SMS count and data megabytes. onBindViewHolder fills
 * the row and calls bind, which points the whole row's click at the constructor's listener with
 * that record. The buy area, wired once in the holder constructor, opens a PaymentFragment inside
 * DashbordActivity's frmContainer with TOPUP_TYPE set to TOPUP and the plan's id, description and
 * amount. If the amount text is "0.00", a toast is shown instead.
 */
package com.elnotro.dashbord.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.R;
import com.elnotro.activity.DashbordActivity;
import com.elnotro.dashbord.fragment.PaymentFragment;
import com.elnotro.restmodel.bodyresponse.TopupBodyResponse;

import java.util.List;

public class Topup_Minuts_Plan_Adapter extends RecyclerView.Adapter<Topup_Minuts_Plan_Adapter.MyViewHolder> {
    /**
     * The backing list is shared by binding, getItemCount and the buy click handler, which indexes
     * it by adapter position when tapped.
     */
    private List<TopupBodyResponse> list_minuteTopup;
    private OnItemClickListener listener;
    /**
     * Context used for the zero-amount toast.
     */
    Context context;
    private String grace_period;
    private String plan_type = "";
    private String BillingAddress1, BillingAddress2, BillingCity, BillingState, BillingZip;

    public interface OnItemClickListener {
        void onItemClick(TopupBodyResponse item);
    }

    public Topup_Minuts_Plan_Adapter(List<TopupBodyResponse> list_minuteTopup, Context context, OnItemClickListener listener) {
        this.list_minuteTopup = list_minuteTopup;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent without attaching, leaving RecyclerView to add
        // it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topup_minuts_plan_adapter, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    // yaha item ya text set karvana hai
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Rebinding a recycled holder swaps in a new row click listener for the record at this
        // position.
        myViewHolder.bind(list_minuteTopup.get(position), listener);
        if (list_minuteTopup != null) {
            TopupBodyResponse topupBodyResponse = list_minuteTopup.get(position);
            // The amount string is shown unchanged after a dollar sign, so "10.00" displays as
            // "$10.00".
            myViewHolder.txt_planPrice.setText("$" + topupBodyResponse.getAmount());

            // The description is trimmed, then parsed as HTML so markup in it renders rather than
            // showing as raw tags.
            myViewHolder.txt_paln_Name.setText(Html.fromHtml(topupBodyResponse.getDescription().trim()));
            myViewHolder.txt_paln_Minutes.setText(topupBodyResponse.getVoice() + " Minutes ,");
            // This label ends with extra spaces after the comma, unlike the data plan row.
            myViewHolder.txt_paln_Text.setText(topupBodyResponse.getSms() + " Texts ,  ");
            myViewHolder.txt_paln_Data.setText(topupBodyResponse.getData() + " MB Data");

        }
    }

    @Override
    public int getItemCount() {
        return list_minuteTopup.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_planPrice, txt_paln_Name, txt_paln_Minutes, txt_paln_Text, txt_paln_Data;
        public LinearLayout linear_select_Plan;

        public MyViewHolder(View view) {
            super(view);
            // xml file ke id ko yaha pe set karna h
            txt_planPrice = (TextView) view.findViewById(R.id.txt_plan_price);
            txt_paln_Name = (TextView) view.findViewById(R.id.txt_paln_name);
            txt_paln_Minutes = (TextView) view.findViewById(R.id.txt_paln_minutes);
            txt_paln_Text = (TextView) view.findViewById(R.id.txt_paln_text);
            txt_paln_Data = (TextView) view.findViewById(R.id.txt_paln_data);

            linear_select_Plan = (LinearLayout) view.findViewById(R.id.linear_buy_plan);

            // Registered once per holder; the record is found at click time through the holder's
            // current adapter position, so recycling does not leave it stale.
            linear_select_Plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    final int position = getAdapterPosition();

                  // Only the exact text "0.00", in any case, routes to the toast; any other amount
                  // text goes on to payment.
                  if(!list_minuteTopup.get(position).getAmount().equalsIgnoreCase("0.00")){
                      // The cast requires this list to be hosted by DashbordActivity.
                      DashbordActivity activity = (DashbordActivity) v.getContext();
                      PaymentFragment myFragment = new PaymentFragment();
                      Bundle bundle = new Bundle();
                      bundle.putString("TOPUP_TYPE", "TOPUP");
                      bundle.putString("PLAN_ID", list_minuteTopup.get(position).getPlan_id());
                      bundle.putString("PLAN_NAME", list_minuteTopup.get(position).getDescription());
                      bundle.putString("PLAN_PRICE",  list_minuteTopup.get(position).getAmount());
                      // PLAN_RELOADID repeats the plan id also sent as PLAN_ID.
                      bundle.putString("PLAN_RELOADID", list_minuteTopup.get(position).getPlan_id());
                      myFragment.setArguments(bundle);
                      // specifying wheres myFragment will be created on the screen
                      activity.getSupportFragmentManager().beginTransaction().add(R.id.frmContainer, myFragment).addToBackStack(null).commit();
                  }else {
                      Toast.makeText(context, "Your Plan Amount is 0.00", Toast.LENGTH_SHORT).show();
                  }
                }
            });
        }

        /**
         * Runs on every onBindViewHolder call, capturing that bind's record and listener for the
         * row tap.
         */
        public void bind(final TopupBodyResponse item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
