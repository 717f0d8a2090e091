/*
 * Checks that app screens recover when the customer API refuses the stored token, either because a
 * request has already spent it or because it has outlived its lifetime. In each case the screen
 * must get a new token and repeat its request, and the test confirms this by the data the screen
 * shows.
 */
package com.elnotro;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.util.AppUtil;

import org.junit.Test;

public class TokenRenewalTest extends AppTestBase {

    @Test
    public void screensFetchANewTokenForAUsedOrExpiredOneAndRepeatTheirRequest() {
        dash = signIn("5551234567", "pass1234");
        top(dash);
        // Saved before My account makes its request; the stub marks a token used as soon as a
        // request carries it, so afterwards this value is a spent token.
        String spent = token();
        dash.findViewById(R.id.btn_my_account).performClick();
        top(dash);
        dash.onBackPressed();

        // Token already used: Top ups renews it and asks for its list again.
        prefs.edit().putString(AppUtil._PREF_TOKEN, spent).commit();
        dash.findViewById(R.id.btn_top_ups).performClick();
        RecyclerView minutes = top(dash).getView().findViewById(R.id.recyclerview_minuts);
        idleUntil(() -> minutes.getAdapter() != null);
        assertEquals(3, minutes.getAdapter().getItemCount());
        dash.onBackPressed();
        top(dash);

        // Token expire: the call history renews it and searches again.
        long later = System.currentTimeMillis() + 700_000;
        stub.setClock(() -> later);
        dash.findViewById(R.id.btn_call_history).performClick();
        View history = top(dash).getView();
        idleUntil(() -> text(history, R.id.txt_total_call).equals("Total: 20/45"));
    }
}
