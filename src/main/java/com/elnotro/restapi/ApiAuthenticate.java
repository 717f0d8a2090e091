/*
 * Sends the fixed credentials from APIConstants to the authenticate endpoint asynchronously. When
 * the reply succeeds with message code RESTAPI000, it saves the returned token in private shared
 * preferences under AppUtil._PREF_TOKEN. The static code field holds the message code of the last
 * successful HTTP reply and is shared across all calls. If the context is null, no request is sent
 * and the stored code is returned unchanged.
 */
package com.elnotro.restapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.elnotro.rest.ApiClient;
import com.elnotro.rest.ApiInterface;
import com.elnotro.restmodel.Authenticate;
import com.elnotro.restmodel.bodyrequest.CredencialBodyRequest;
import com.elnotro.util.APIConstants;
import com.elnotro.util.AppUtil;
import com.elnotro.util.UpdateValues;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiAuthenticate {
    /**
     * This field is an empty string until the first successful HTTP reply sets it.
     */
    private static String code="";
    private static SharedPreferences _pref_credentials;

    public static String hitAPI(Context context){
        if (context!=null){

            // The preferences handle is static and reassigned on every call, so a callback that
            // completes later writes through whichever context was used most recently.
            _pref_credentials = context.getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);

            CredencialBodyRequest credencialBodyRequest = new CredencialBodyRequest();
            credencialBodyRequest.setVendor_id(APIConstants.GEN_VENDORID);
            credencialBodyRequest.setUsername(APIConstants.GEN_USERNAME);
            credencialBodyRequest.setPassword(APIConstants.GEN_PASSWORD);
            credencialBodyRequest.setPin(APIConstants.GEN_PIN);
            credencialBodyRequest.setAgent_id(APIConstants.GEN_AGENT_ID);
            credencialBodyRequest.setSource(APIConstants.GEN_SOURCE);

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<Authenticate> call = apiInterface.callAuthenticate(credencialBodyRequest);
            call.enqueue(new Callback<Authenticate>() {
                @Override
                public void onResponse(Call<Authenticate> call, Response<Authenticate> response) {
                    if (response.isSuccessful()){
                        // The code is updated for any 2xx reply, even when it is not RESTAPI000.
                        // Non-2xx replies and network failures leave the previous value in place.
                        code = response.body().getMsg_code();
                        if (response.body().getMsg_code().equalsIgnoreCase("RESTAPI000")){
                            SharedPreferences.Editor editor = _pref_credentials.edit();
                            editor.putString(AppUtil._PREF_TOKEN, response.body().getToken());
                            // commit writes to disk synchronously on the callback thread and
                            // returns whether the write succeeded; that result is ignored here.
                            editor.commit();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Authenticate> call, Throwable t) {
                    // Throwable messages can be null, and String.valueOf turns a null message into
                    // "null" before it is logged.
                    Log.e("Error",String.valueOf(t.getMessage()));
                }
            });
        }
        // The request runs asynchronously, so this is the code from the previous call
        return code;
    }
}
