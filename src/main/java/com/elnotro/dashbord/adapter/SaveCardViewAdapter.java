/*
 * RecyclerView adapter for saved cards, one row per CardDetails, inflated from
 * save_card_view_adapter. Tapping a row passes its card to the OnItemClickListener. The list is
 * held by reference and must not be null, since getItemCount reads its size.
 */
package com.elnotro.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.R;
import com.elnotro.dashbord.model.CardDetails;

import java.util.List;

public class SaveCardViewAdapter extends  RecyclerView.Adapter<SaveCardViewAdapter.MyViewHolder>{

  private String plan_type = "";

  private List<CardDetails> list_getCardDetails;
  Context context;
  private OnItemClickListener listener;

  public SaveCardViewAdapter(List<CardDetails> list_getCardDetails, Context context, OnItemClickListener listener) {
    this.list_getCardDetails = list_getCardDetails;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.save_card_view_adapter, parent, false);
    return new MyViewHolder(v);
  }

  @Override
  public void onBindViewHolder(SaveCardViewAdapter.MyViewHolder holder, int position) {
    // Rebinding replaces the click handler, so a recycled row reports the card at its current
    // position.
    holder.bind(list_getCardDetails.get(position), listener);
    if(list_getCardDetails != null) {
      CardDetails cardDetails = list_getCardDetails.get(position);

    }
  }

  @Override
  public int getItemCount() {
    // A null list would throw here, so the constructor must receive a non-null list.
    return list_getCardDetails.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    public TextView txt_dialed_digit,txt_call_datetime,txt_call_duration,txt_call_type,txt_call_carrier;
    public ImageView img_Info;


    /**
     * The views are looked up once per inflated row and kept for reuse.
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
     * The handler captures this card and listener; a null listener throws when the row is tapped.
     */
    public void bind(final CardDetails item, final OnItemClickListener listener) {
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.onItemClick(item);
        }
      });
    }
  }

  public interface OnItemClickListener {
    void onItemClick(CardDetails item);
  }
}
