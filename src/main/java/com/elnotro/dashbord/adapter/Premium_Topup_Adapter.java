/*
 * RecyclerView adapter listing top-up plans, one row per TopupBodyResponse, showing price, HTML
 * description, minutes, texts and MB data. The row's buy area starts payment: a non-zero plan adds
 * a PaymentFragment with the plan's details on top of the hosting DashbordActivity's container,
 * while an amount of "0.00" only shows a toast. Tapping anywhere else on the row reports the plan
 * to the OnItemClickListener.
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

public class Premium_Topup_Adapter extends  RecyclerView.Adapter<Premium_Topup_Adapter.MyViewHolder>{

  private String plan_type = "";

  private List<TopupBodyResponse> list_premiumTopup;
  Context context;
  private OnItemClickListener listener;
  private String grace_period,BillingAddress1,BillingAddress2,BillingCity,BillingState,BillingZip;

  public Premium_Topup_Adapter(List<TopupBodyResponse> list_premiumTopup, Context context, OnItemClickListener listener) {
    this.list_premiumTopup = list_premiumTopup;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.topup_minuts_plan_adapter, parent, false);
    return new MyViewHolder(v);
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    holder.bind(list_premiumTopup.get(position), listener);
    if(list_premiumTopup != null) {
      TopupBodyResponse topupBodyResponse = list_premiumTopup.get(position);
      // The amount string is shown as given, so "9.99" becomes "$9.99".
      holder.txt_planPrice.setText("$"+topupBodyResponse.getAmount());
      String planDescription = topupBodyResponse.getDescription();
     // The description may contain HTML markup, which fromHtml renders; a null description would
     // throw on trim.
     holder.txt_paln_Name.setText(Html.fromHtml(planDescription.trim()));
      // The values are concatenated as text, so voice "100" displays as "100 Minutes ,".
      holder.txt_paln_Minutes.setText(topupBodyResponse.getVoice()+" Minutes ,");
      holder.txt_paln_Text.setText(topupBodyResponse.getSms()+" Texts ,");
      holder.txt_paln_Data.setText(topupBodyResponse.getData()+" MB Data");
    }
  }

  @Override
  public int getItemCount() {
    return list_premiumTopup.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    public TextView txt_planPrice,txt_paln_Minutes,txt_paln_Text,txt_paln_Data,txt_paln_Name;
    public LinearLayout linear_select_Plan;

    public MyViewHolder(View view) {
      super(view);
      txt_planPrice = (TextView) view.findViewById(R.id.txt_plan_price);
      txt_paln_Name = (TextView) view.findViewById(R.id.txt_paln_name);
      linear_select_Plan = (LinearLayout)view.findViewById(R.id.linear_buy_plan);
      txt_paln_Minutes = (TextView) view.findViewById(R.id.txt_paln_minutes);
      txt_paln_Text = (TextView) view.findViewById(R.id.txt_paln_text);
      txt_paln_Data = (TextView) view.findViewById(R.id.txt_paln_data);
      linear_select_Plan = (LinearLayout)view.findViewById(R.id.linear_buy_plan);

      // The handler is set once per holder and reads the position at click time, so a recycled
      // holder acts on the row it currently shows.
      linear_select_Plan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int position = getAdapterPosition();

        // The comparison is on the exact string, ignoring case: "0.00" shows the toast, but "0" or
        // "0.0" goes on to payment.
        if(list_premiumTopup.get(position).getAmount().equalsIgnoreCase("0.00")) {
          Toast.makeText(context, "Your Plan Amount is 0.00",Toast.LENGTH_SHORT).show();
        } else {
          // The row's context must be a DashbordActivity, or this cast throws.
          DashbordActivity activity = (DashbordActivity) v.getContext();


          PaymentFragment newFrag = new PaymentFragment();
          Bundle bundle = new Bundle();
          // PLAN_ID and PLAN_RELOADID both receive the same plan id.
          bundle.putString("TOPUP_TYPE",list_premiumTopup.get(position).getType());
          bundle.putString("PLAN_ID",list_premiumTopup.get(position).getPlan_id());
          bundle.putString("PLAN_NAME",list_premiumTopup.get(position).getDescription());
          bundle.putString("PLAN_PRICE",list_premiumTopup.get(position).getAmount());
          bundle.putString("PLAN_RELOADID",list_premiumTopup.get(position).getPlan_id());

          newFrag.setArguments(bundle);

          // add, rather than replace, keeps the plan list underneath, and addToBackStack(null)
          // lets back pop the payment screen off to reveal it.
          activity.getSupportFragmentManager().beginTransaction().add(
              R.id.frmContainer,newFrag
          ).addToBackStack(null).commit();

        } }
      });

    }

    /**
     * Each bind replaces the row's click handler with one that reports the current plan.
     */
    public void bind(final TopupBodyResponse item, final OnItemClickListener listener) {
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.onItemClick(item);
        }
      });
    }
  }

  public interface OnItemClickListener {
    void onItemClick(TopupBodyResponse item);
  }
}
