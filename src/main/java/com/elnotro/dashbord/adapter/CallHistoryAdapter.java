/*
 * RecyclerView adapter listing call usage records. Each row is inflated from call_history_adapter
 * and filled with the dialled digits, effective date, unit, call type and usage type of one
 * UsageBodyResponse. Tapping a row passes its record to the OnItemClickListener. The list is held
 * by reference, so after changing it the caller must use the adapter's notify methods, and the
 * list must not be null.
 */
package com.elnotro.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.R;
import com.elnotro.restmodel.bodyresponse.UsageBodyResponse;

import java.util.List;

public class CallHistoryAdapter  extends  RecyclerView.Adapter<CallHistoryAdapter.MyViewHolder>{

  private String plan_type = "";

  private List<UsageBodyResponse> list_getUsageDtl;
  Context context;
  private OnItemClickListener listener;

  public CallHistoryAdapter(List<UsageBodyResponse> list_getUsageDtl, Context context, OnItemClickListener listener) {
    this.list_getUsageDtl = list_getUsageDtl;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.call_history_adapter, parent, false);
    return new MyViewHolder(v);
  }

  @Override
  public void onBindViewHolder(CallHistoryAdapter.MyViewHolder holder, int position) {
    // Binding on every call replaces the row's click handler, so a recycled view reports its
    // current record rather than an earlier one.
    holder.bind(list_getUsageDtl.get(position), listener);
    if(list_getUsageDtl != null) {
      UsageBodyResponse usageDetails = list_getUsageDtl.get(position);
         holder.txt_dialed_digit.setText(usageDetails.getDialled_digit());
         holder.txt_call_datetime.setText(usageDetails.getEffective_date());
         // The record's unit value is what fills the duration column.
         holder.txt_call_duration.setText(usageDetails.getUnit());
         holder.txt_call_type.setText(usageDetails.getCall_type());
         holder.txt_call_carrier.setText(usageDetails.getUsage_type());

    }
  }

  @Override
  public int getItemCount() {
    // A null list would throw here, so the constructor must receive a non-null list.
    return list_getUsageDtl.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    public TextView txt_dialed_digit,txt_call_datetime,txt_call_duration,txt_call_type,txt_call_carrier;
    public ImageView img_Info;
    public LinearLayout linear_select_Plan;

    /**
     * The five text views are looked up once per inflated row and reused on every rebind.
     */
    public MyViewHolder(View view) {
      super(view);
      txt_dialed_digit = (TextView) view.findViewById(R.id.txt_dialed_digit);
      txt_call_datetime = (TextView) view.findViewById(R.id.txt_call_datetime);
      txt_call_duration = (TextView) view.findViewById(R.id.txt_call_duration);
      txt_call_type = (TextView) view.findViewById(R.id.txt_call_type);
      txt_call_carrier = (TextView) view.findViewById(R.id.txt_call_carrier);

    }

    /**
     * The handler captures this item and listener; a null listener throws when the row is tapped.
     */
    public void bind(final UsageBodyResponse item, final OnItemClickListener listener) {
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.onItemClick(item);
        }
      });
    }
  }

  public interface OnItemClickListener {
    void onItemClick(UsageBodyResponse item);
  }
}
