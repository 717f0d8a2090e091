package com.elnotro;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;



import com.elnotro.activity.DashbordActivity;
import com.elnotro.activity.LoginActivity;
import com.elnotro.stub.CustomerApiStub;
import com.elnotro.util.AppUtil;
import com.elnotro.util.TransparentProgressDialog;
import com.elnotro.util.UpdateValues;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the stand-in API for each test and points the app at it, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected CustomerApiStub stub;
    protected SharedPreferences prefs;
    protected DashbordActivity dash;

    @Before
    public void startStub() {
        stub = new CustomerApiStub(Paths.get("stubs/data.json"));
        UpdateValues.BaseURL = stub.start();
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Runs the main looper, where the replies arrive, until done holds. */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    protected String token() {
        return prefs.getString(AppUtil._PREF_TOKEN, "");
    }

    protected static Intent nextStarted(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The login screen, once its service token has arrived. */
    protected LoginActivity loginScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        idleUntil(() -> !token().isEmpty());
        return login;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in through the login screen and opens the dashboard it starts. */
    protected DashbordActivity signIn(String mdn, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_mdn, mdn);
        type(login, R.id.edit_pass, password);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = nextStarted(login);
        return Robolectric.buildActivity(DashbordActivity.class, next).setup().get();
    }

    /** Signs in and opens the dashboard screen behind button, once the summary has loaded. */
    protected View open(String mdn, String password, int button) {
        dash = signIn(mdn, password);
        top(dash);
        dash.findViewById(button).performClick();
        return top(dash).getView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until no progress dialog shows: the screen's requests have answered. */
    protected static void settle() {
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof TransparentProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The screen on top of the dashboard's container, once its requests have answered. */
    protected static Fragment top(DashbordActivity dashboard) {
        settle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
    }

    /** Lays out a list and gives its row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The message of the newest dialog shown, or "" when none shows. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            TextView message = dialog.findViewById(android.R.id.message);
            return message == null ? "" : message.getText().toString();
        }
        return "";
    }

    /** Every text shown under root, one per line. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
