/*
 * Shows a splash screen that fetches a service token in the background, fades a label and fills a
 * progress bar, then opens the login screen or the dashboard after about two seconds.
 * hitAPI_Authenticate posts fixed credentials and, on code RESTAPI000, saves the returned token in
 * the same preferences LoginActivity reads. A timer thread then calls onContinue, which picks the
 * next screen from the saved login flag without waiting for the token request. onPause finishes
 * the screen, which also stops the progress loop and makes onContinue open nothing.
 */
package com.elnotro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elnotro.R;
import com.elnotro.rest.ApiClient;
import com.elnotro.rest.ApiInterface;
import com.elnotro.restmodel.Authenticate;
import com.elnotro.restmodel.bodyrequest.CredencialBodyRequest;

import com.elnotro.util.APIConstants;
import com.elnotro.util.AppUtil;
import com.elnotro.util.ConnectivityUtils;
import com.elnotro.util.UpdateValues;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Written by the progress thread and read by the runnables it posts to the main thread.
     */
    private int progressStatus = 0;
    /**
     * Created in a field initializer during construction on the main thread, so runnables posted
     * to it run on the main thread.
     */
    private Handler handler = new Handler();
    private SharedPreferences _pref_credentials;
    private ProgressBar progressBar;
    TextView txtVcare;
    /**
     * Saved login flag; LoginActivity writes "1" after a successful login.
     */
    String login_Log = "";
    private List<Authenticate> dataArrayList;
    /**
     * Set to the message code by the token callback and read by the timer thread; it stays empty
     * if no reply arrives.
     */
    private String authenticate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


      _pref_credentials = getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);
      // Read once here, so a change to the flag after this point does not affect where this screen
      // goes.
      login_Log = _pref_credentials.getString(AppUtil._PREF_LOGINSTS, "");

        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        txtVcare = (TextView) findViewById(R.id.txtvcare);

            // Without a connection only a toast is shown; the timer below still moves on to the
            // next screen.
            if(ConnectivityUtils.checkConnection(SplashActivity.this)){
                hitAPI_Authenticate();
            }else{
                Toast.makeText(getApplication(), "!Error " +
                        " " +
                        "Your Internet Connection is slow.Please try again.", Toast.LENGTH_LONG).show();
            }



        // The fade starts here, on the main thread, where views may be changed. Then the
        // background thread sleeps for 2000 ms. The finally block makes sure navigation still
        // happens if the sleep is interrupted.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        txtVcare.startAnimation(animation);
        Thread myThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch(InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if(authenticate.equalsIgnoreCase("RESTAPI000")){
                        onContinue();
                    }else{
                        onContinue();
                       }

                }
            }
        };

        myThread.start();
        // 100 steps × 200 ms would take 20 s, but navigation after about 2 s ends the screen
        // first, and the loop stops once the screen is finishing. Progress updates go through the
        // handler because views may only be changed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus < 100 && !isFinishing()) {
                    progressStatus += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


    /**
     * Called from the timer thread, not the main thread, once the two-second wait ends.
     */
    public  void  onContinue(){
        // A splash the user has left (onPause finishes it) opens nothing over their current app.
        if (isFinishing()) {
            return;
        }

        // Only "1" opens the dashboard; "0", an empty flag and any other value open the login
        // screen.
        if(login_Log.equalsIgnoreCase("0")){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else if(login_Log.equalsIgnoreCase("1")){
            startActivity(new Intent(this, DashbordActivity.class));
            finish();
        }else{
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }

    /**
     * Leaving the splash even briefly finishes it, and both background threads check isFinishing,
     * so neither opens a screen nor keeps updating the bar afterward.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
    /**
     * Posts the fixed credentials from APIConstants and saves the returned token only when the
     * reply code is RESTAPI000. Other codes and failed requests leave the saved token unchanged.
     */
    private void hitAPI_Authenticate()
    {

        try {

            final CredencialBodyRequest authBodyRequest = new CredencialBodyRequest();

            authBodyRequest.setVendor_id(APIConstants.GEN_VENDORID);
            authBodyRequest.setUsername(APIConstants.GEN_USERNAME);
            authBodyRequest.setPassword(APIConstants.GEN_PASSWORD);
            authBodyRequest.setPin(APIConstants.GEN_PIN);
            authBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
            authBodyRequest.setSource(APIConstants.GEN_SOURCE);

            ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);
            Call<Authenticate> call = apiService.callAuthenticate(authBodyRequest);
            call.enqueue(new Callback<Authenticate>() {
                @Override
                public void onResponse(Call<Authenticate> call, Response<Authenticate> response) {
                    Log.d("Response "+String.valueOf(response.body()), "");
                    if(response.isSuccessful()){
                        // The code is stored before it is compared, so the timer thread sees it
                        // whether or not it means success.
                        authenticate = response.body().getMsg_code();
                        if(response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")){
                            SharedPreferences.Editor editor = _pref_credentials.edit();
                            editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                            editor.commit();
                        }
                    }
                }
                @Override
                public void onFailure(Call<Authenticate> call, Throwable t) {
                    // Log error here since request failed
                    Log.e("Error", String.valueOf(t.getMessage()));

                }
            });


        }catch (Exception e){

        }
    }
}
