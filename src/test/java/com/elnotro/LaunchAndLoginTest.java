package com.elnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.elnotro.activity.LoginActivity;
import com.elnotro.activity.SplashActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchAndLoginTest extends AppTestBase {

    @Test
    public void splashStoresTokenThenOpensLogin() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idleUntil(() -> !token().isEmpty());
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shortMdnAndEmptyPasswordShowFieldErrors() {
        LoginActivity login = loginScreen();
        TextInputLayout mdn = login.findViewById(R.id.txtinput_mdn);
        TextInputLayout pass = login.findViewById(R.id.txtinput_pass);

        type(login, R.id.edit_mdn, "55512");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter MDN", String.valueOf(mdn.getError()));

        type(login, R.id.edit_mdn, "5551234567");
        assertEquals("555-123-4567", text(login.getWindow().getDecorView(), R.id.edit_mdn));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter Password", String.valueOf(pass.getError()));
        assertFalse("Please Enter MDN".equals(String.valueOf(mdn.getError())));
    }
}
