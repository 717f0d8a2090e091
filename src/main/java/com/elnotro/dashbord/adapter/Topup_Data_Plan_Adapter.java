/*
 * Shows a list of data top-up plan records in a RecyclerView, one inflated row per record, with
 * price, HTML-rendered description, voice minutes, SMS count and data megabytes. Tapping the whole
 * row hands that row's record to the listener given to the constructor, through bind, which
 * onBindViewHolder calls on every bind. Tapping the buy area instead opens a PaymentFragment in
 * the hosting DashbordActivity, with the plan's fields as arguments and TOPUP_TYPE set to DATA. If
 * the amount text is "0.00", a short toast is shown instead.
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

public class Topup_Data_Plan_Adapter extends RecyclerView.Adapter<Topup_Data_Plan_Adapter.MyViewHolder> {
    private String plan_type = "";
    /**
     * The backing list is read by binding, by the item count and by the buy click handler at click
     * time; the constructor stores the reference it is given.
     */
    private List<TopupBodyResponse> list_dataTopup;
    private OnItemClickListener listener;
    /**
     * Used as the context for the zero-amount toast.
     */
    Context context;

    public interface OnItemClickListener {
        void onItemClick(TopupBodyResponse item);
    }

    public Topup_Data_Plan_Adapter(List<TopupBodyResponse> list_dataTopup, Context context, OnItemClickListener listener) {
        this.list_dataTopup = list_dataTopup;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topup_data_plan_adapter, viewGroup, false);
        return new MyViewHolder(itemView);
    }


    // yaha item ya text set karvana hai
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Rebinding replaces the row click listener, so a recycled holder reports the record now
        // at this position, not the one it first showed.
        myViewHolder.bind(list_dataTopup.get(position), listener);
        if (list_dataTopup != null) {
            TopupBodyResponse topupBodyResponse = list_dataTopup.get(position);
            // The amount is shown as received with a dollar sign before it, so "5.00" becomes
            // "$5.00".
            myViewHolder.txt_planPrice.setText("$" + topupBodyResponse.getAmount());
            // The description is trimmed, then parsed as HTML so any markup in it shows as styled
            // text.
            myViewHolder.txt_paln_Name.setText(Html.fromHtml(topupBodyResponse.getDescription().trim()));
            myViewHolder.txt_paln_Minutes.setText(topupBodyResponse.getVoice() + " Minutes ,");
            myViewHolder.txt_paln_Text.setText(topupBodyResponse.getSms() + " Texts ,");
            myViewHolder.txt_paln_Data.setText(topupBodyResponse.getData() + " MB Data");
        }
    }

    @Override
    public int getItemCount() {
        return list_dataTopup.size();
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

            // This listener is set once per holder, so it looks up its record by the current
            // position at click time rather than capturing one record.
            linear_select_Plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();

                    // The check compares text, so only an amount written as "0.00" (in any letter
                    // case) takes the toast branch.
                    if (!list_dataTopup.get(position).getAmount().equalsIgnoreCase("0.00")) {

                        // The row's context is cast to DashbordActivity, so this adapter must be
                        // used inside that activity.
                        DashbordActivity activity = (DashbordActivity) v.getContext();
                        PaymentFragment myFragment = new PaymentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("TOPUP_TYPE", "DATA");
                        bundle.putString("PLAN_ID", list_dataTopup.get(position).getPlan_id());
                        bundle.putString("PLAN_NAME", list_dataTopup.get(position).getDescription());
                        bundle.putString("PLAN_PRICE", list_dataTopup.get(position).getAmount());
                        // PLAN_RELOADID carries the same plan id as PLAN_ID.
                        bundle.putString("PLAN_RELOADID", list_dataTopup.get(position).getPlan_id());
                        myFragment.setArguments(bundle);
                        // specifying wheres myFragment will be created on the screen
                        activity.getSupportFragmentManager().beginTransaction().add(R.id.frmContainer, myFragment).addToBackStack(null).commit();
                    } else {
                        Toast.makeText(context, "Your Plan Amount is 0.00", Toast.LENGTH_SHORT).show();
                    }

                }

            });
        }

        /**
         * Called on each bind with the current record, so the captured item always matches what
         * the row displays.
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
