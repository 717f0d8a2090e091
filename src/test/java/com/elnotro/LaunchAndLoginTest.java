/*
 * Robolectric tests for the launch and login screens. The splash stores a fresh token and,
 * depending on the stored login status, starts either login or the dashboard; once paused it
 * starts nothing. The login screen formats and checks the MDN and password, stores the session
 * from a successful reply, and reacts to refused lines, a wrong password, a spent or expired
 * token, failed requests and no network. A language choice is stored and restarts the screen in
 * that locale.
 */
package com.elnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.RadioButton;

import com.elnotro.activity.DashbordActivity;
import com.elnotro.activity.LoginActivity;
import com.elnotro.activity.SplashActivity;
import com.elnotro.util.AppUtil;
import com.elnotro.util.UpdateValues;
import com.google.android.material.textfield.TextInputLayout;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchAndLoginTest extends AppTestBase {

    @Test
    public void splashStoresTokenThenOpensLogin() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The token is stored before Login is started, so waiting on it also waits for the move.
        idleUntil(() -> !token().isEmpty());
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOpensDashboardWhenSignedInAndNothingOnceLeft() throws Exception {
        // A stored login status of "1" sends the splash to the dashboard instead of login.
        prefs.edit().putString(AppUtil._PREF_LOGINSTS, "1").commit();
        Intent next = nextStarted(Robolectric.setupActivity(SplashActivity.class));
        assertEquals(DashbordActivity.class.getName(), next.getComponent().getClassName());

        // The user leaves during the delay: the paused splash finishes and opens no screen.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().get();
        Thread.sleep(2500);
        idleUntil(() -> true);
        // A splash paused before its delay ends must finish without starting any screen.
        assertNull(shadowOf(left).peekNextStartedActivity());
    }

    @Test
    public void shortMdnAndEmptyPasswordShowFieldErrors() {
        LoginActivity login = loginScreen();
        TextInputLayout mdn = login.findViewById(R.id.txtinput_mdn);
        TextInputLayout pass = login.findViewById(R.id.txtinput_pass);
        assertEquals("Ver: 1.0.8", text(login.getWindow().getDecorView(), R.id.txt_app_versen_name));

        // Digits get dashes as they are typed; five digits are too short, so the MDN error is set.
        type(login, R.id.edit_mdn, "55512");
        assertEquals("555-12", text(login.getWindow().getDecorView(), R.id.edit_mdn));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter MDN", String.valueOf(mdn.getError()));

        // Ten digits format as 555-123-4567 and clear the MDN error, so the next failing check is
        // the empty password.
        type(login, R.id.edit_mdn, "5551234567");
        assertEquals("555-123-4567", text(login.getWindow().getDecorView(), R.id.edit_mdn));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter Password", String.valueOf(pass.getError()));
        assertFalse("Please Enter MDN".equals(String.valueOf(mdn.getError())));
    }

    @Test
    public void loginStoresSessionAndOpensDashboard() {
        signIn("5551234567", "pass1234");
        assertEquals("1", prefs.getString(AppUtil._PREF_LOGINSTS, ""));
        assertEquals("5551234567", prefs.getString(AppUtil._PREF_MDN, ""));
        assertEquals("CUST1001", prefs.getString(AppUtil._PREF_CUSTOMERID, ""));
        assertEquals("ENR1001", prefs.getString(AppUtil._PREF_ENROLL_ID, ""));
        assertEquals("10001", prefs.getString(AppUtil._PREF_ZIPCODE, ""));
        assertEquals("NY", prefs.getString(AppUtil._PREF_STATE, ""));
        assertEquals("Apt 12B", prefs.getString(AppUtil._PREF_BILLINGADDRESS2, ""));
        // "NL" is the account type code that My account shows as "Non Lifeline".
        assertEquals("NL", prefs.getString(AppUtil._PREF_ACCOUNTTYPE, ""));
        assertEquals("Verizon", prefs.getString(AppUtil._PREF_CARRIER, ""));
    }

    /**
     * Fills both fields and taps login, returning the activity so the caller can inspect started
     * intents.
     */
    private LoginActivity tryLogin(String mdn, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_mdn, mdn);
        type(login, R.id.edit_pass, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void suspendedLineSignsInButDispatchedAndInactiveOnlyToast() {
        // A suspended line still reaches the dashboard; only dispatched and inactive lines are
        // refused.
        assertEquals(DashbordActivity.class.getName(),
                nextStarted(tryLogin("5552345678", "pass2345")).getComponent().getClassName());

        // Each entry holds the MDN, the password, and a word the refusal toast must contain.
        String[][] refused = {{"5555678901", "pass5678", "Dispatched"}, {"5556789012", "pass6789", "Inactive"}};
        for (String[] line : refused) {
            // a refused line keeps no token of the reply: each try starts afresh
            prefs.edit().clear().commit();
            LoginActivity login = tryLogin(line[0], line[1]);
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().contains(line[2]));
            assertNull(shadowOf(login).getNextStartedActivity());
            // A refused line stores no login status.
            assertEquals("", prefs.getString(AppUtil._PREF_LOGINSTS, ""));
        }
    }

    @Test
    public void wrongPasswordShowsTheFirstErrorAndKeepsTheNewToken() {
        LoginActivity login = tryLogin("5551234567", "wrong");
        // Read right after the tap, before the reply is handled, so the comparison below shows the
        // reply's token replaced it.
        String before = token();
        idleUntil(() -> !dialogMessage().isEmpty());
        assertEquals("Invalid MDN or password", dialogMessage());
        assertNotEquals(before, token());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void usedOrExpiredTokenFetchesANewOneAndAsksToTryAgain() {
        LoginActivity first = loginScreen();
        String spent = token();
        type(first, R.id.edit_mdn, "5551234567");
        type(first, R.id.edit_pass, "pass1234");
        first.findViewById(R.id.btn_login).performClick();
        // Consumes the dashboard intent of the first login, so the token it used is now spent.
        nextStarted(first);
        // Round 0 replays the spent token; round 1 moves the stub's clock 700,000 ms ahead, so the
        // current token is stale.
        for (int round = 0; round < 2; round++) {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            if (round == 0) {
                prefs.edit().putString(AppUtil._PREF_TOKEN, spent).commit();
            } else {
                long later = System.currentTimeMillis() + 700_000;
                stub.setClock(() -> later);
            }
            String stale = token();
            type(login, R.id.edit_mdn, "5551234567");
            type(login, R.id.edit_pass, "pass1234");
            login.findViewById(R.id.btn_login).performClick();
            idleUntil(() -> "Login failed. Please try again".equals(dialogMessage()));
            // After the failure a new, non-empty token replaces the stale one.
            idleUntil(() -> !stale.equals(token()) && !token().isEmpty());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void failedRequestFailedHttpStatusAndNoConnectionAreReported() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_mdn, "5551234567");
        type(login, R.id.edit_pass, "pass1234");
        String api = UpdateValues.BaseURL;
        // Binding and closing gives a refused connection for the first failure.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            UpdateValues.BaseURL = "http://localhost:" + closed.getLocalPort() + "/vcareOssApi/";
        }
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> !dialogMessage().isEmpty());
        assertEquals("Something went wrong. Please try again.", dialogMessage());
        settle();

        // Kept so the next wait needs a new dialog, since both failures show the same text.
        Dialog failed = ShadowDialog.getLatestDialog();
        // The /missing/ path makes the server return a failed status instead of refusing the
        // connection.
        UpdateValues.BaseURL = api.replace("/vcareOssApi/", "/missing/");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != failed && !dialogMessage().isEmpty());
        assertEquals("Something went wrong. Please try again.", dialogMessage());

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.findViewById(R.id.btn_login).performClick();
        // With no active network the toast is checked right after the tap, with no idling, because
        // no request is made.
        assertEquals("!Error  Your Internet Connection is slow.Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageChoiceRestartsLoginAndIsRestoredOnNextStart() {
        LoginActivity login = loginScreen();
        ((RadioButton) login.findViewById(R.id.radio_spanish)).performClick();
        assertEquals("es", prefs.getString(AppUtil._PREF_LANGUAGE, ""));
        Intent restart = nextStarted(login);
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        LoginActivity spanish = Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
        assertEquals("es", spanish.getResources().getConfiguration().locale.getLanguage());
        assertEquals(spanish.getString(R.string.login), text(spanish.getWindow().getDecorView(), R.id.btn_login));
        // Confirms the Spanish string differs from "Login", so the label check above is not passed
        // by English text.
        assertNotEquals("Login", spanish.getString(R.string.login));
        assertTrue(((RadioButton) spanish.findViewById(R.id.radio_spanish)).isChecked());

        ((RadioButton) spanish.findViewById(R.id.radio_english)).performClick();
        assertEquals("en", prefs.getString(AppUtil._PREF_LANGUAGE, ""));
        LoginActivity english = Robolectric.buildActivity(LoginActivity.class, nextStarted(spanish)).setup().get();
        assertEquals("Login", text(english.getWindow().getDecorView(), R.id.btn_login));
        assertTrue(((RadioButton) english.findViewById(R.id.radio_english)).isChecked());
    }
}
