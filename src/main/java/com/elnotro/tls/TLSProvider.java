/*
 * Asks Google Play services to install or update the security provider, in two static variants
 * that report failures instead of throwing them.
 */
package com.elnotro.tls;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class TLSProvider {

    public static void allowAllSSL(Context pContext) {
        try {
            // Runs first, so the SSLContext requested next is looked up after the installed
            // provider is in place.
            ProviderInstaller.installIfNeeded(pContext);
            SSLContext sslcontext = SSLContext.getInstance("SSLv3");
            sslcontext.init(null, null, null);
            // The context and engine are not kept; these calls only surface an unavailable
            // protocol or a failed initialization through the catches below.
            sslcontext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException pE) {
            pE.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException pE) {
            pE.printStackTrace();
        } catch (NoSuchAlgorithmException pE) {
            pE.printStackTrace();
        } catch (KeyManagementException pE) {
            pE.printStackTrace();
        }
    }

    public static void allowAllSSL_Google(Context pcontext) {
        try {
            SSLContext.getInstance("TLSv1.2");
            ProviderInstaller.installIfNeeded(pcontext);
        } catch (GooglePlayServicesRepairableException e) {
            // The cast assumes pcontext is an Activity. A ClassCastException here is thrown from
            // inside a handler, so the catch below does not take it.
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(),(Activity) pcontext,0);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
