/*
 * Confirmation screen shown after a transaction. It reads the MDN, amount, invoice, top-up value
 * and transaction id from the launching Intent's extras, and shows the optional rows only when
 * their extras are non-empty. It stamps the top-up date with today's date. Both the back key and
 * the home button start DashbordActivity and finish this screen.
 */
package com.elnotro.dashbord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnotro.R;
import com.elnotro.activity.DashbordActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ThanksActivity extends AppCompatActivity {

  private TextView txt_th_Amount,txt_th_MDN,txt_th_Topup_Value,txt_th_Topup_Date,txt_th_Invoice,txt_transaction_ID;

  private String Invoice = "",topup_value="";

  private  LinearLayout linear_Invoice,linear_Topup;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_thanks);
    FindControl();
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed by returning true, so it opens the dashboard instead of returning to the
    // previous screen; other keys go to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent k = new Intent(ThanksActivity.this,DashbordActivity.class);
      startActivity(k);
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void FindControl() {
    Date currentDate = Calendar.getInstance().getTime();
    // The pattern gives a two-digit day, abbreviated month name and four-digit year, using the
    // default locale.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    String strDate = simpleDateFormat.format(currentDate);

    linear_Invoice = (LinearLayout)findViewById(R.id.linear_invoice);
    linear_Topup = (LinearLayout)findViewById(R.id.linear_topup);

    txt_th_MDN = (TextView)findViewById(R.id.txt_th_mdn);
    txt_th_Amount = (TextView)findViewById(R.id.txt_th_amount);
    txt_th_Invoice = (TextView)findViewById(R.id.txt_th_invoice);

    txt_th_Topup_Value = (TextView)findViewById(R.id.txt_th_topup_value);
    txt_th_Topup_Date = (TextView)findViewById(R.id.txt_th_topup_date);
    txt_transaction_ID = (TextView)findViewById(R.id.txt_transaction_id);

    Intent intent = getIntent();
    // getStringExtra returns null for a missing extra, so an absent MDN shows as "MDN: null" and
    // an absent AMOUNT as "Amount : $ null".
    txt_th_MDN.setText("MDN: "+intent.getStringExtra("MDN"));
    txt_th_Amount.setText("Amount : $ "+intent.getStringExtra("AMOUNT"));
    Invoice = intent.getStringExtra("INVOICE_NO");

    topup_value = intent.getStringExtra("TOPUP_VALUE");
    // A null or empty top-up value hides the whole top-up row.
    if(topup_value != null && !topup_value.equalsIgnoreCase("")) {
      txt_th_Topup_Value.setText(topup_value);
      linear_Topup.setVisibility(View.VISIBLE);
    } else {
      linear_Topup.setVisibility(View.GONE);
    }

    // The invoice number is displayed only when the extra is present and non-empty.
    if(Invoice !=null && !Invoice.equalsIgnoreCase(""))     {
      txt_th_Invoice.setText(Invoice);
      linear_Invoice.setVisibility(View.VISIBLE);
    } else {
      txt_th_Invoice.setVisibility(View.GONE);
    }

    String TRANSACTION_ID = intent.getStringExtra("TRANSACTION_ID");
    // A transaction id row is shown only when the extra is present and non-empty.
    if(TRANSACTION_ID !=null && !TRANSACTION_ID.equalsIgnoreCase(""))     {
      txt_transaction_ID.setText(TRANSACTION_ID);
      txt_transaction_ID.setVisibility(View.VISIBLE);
    } else {
      txt_transaction_ID.setVisibility(View.GONE);
    }

    txt_th_Topup_Date.setText(strDate);

    // Going home finishes this screen, so it is not left on the back stack.
    Button btn_Back_Home = (Button)findViewById(R.id.btn_back_home);
    btn_Back_Home.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(ThanksActivity.this,DashbordActivity.class));
        finish();
      }
    });


  }
}
