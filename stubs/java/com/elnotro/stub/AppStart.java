// The start command's host runner, not part of the app and not part of the normal test run (its
// name matches no test pattern). It does the host's part only: starts the customer API's stand-in,
// points the app at it through the setting UpdateValues.BaseURL, launches the launcher activity
// that the manifest names under Robolectric, lets the splash run its course and prints the screen
// it reached, with its texts and the stored service token.
package com.elnotro.stub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotro.util.AppUtil;
import com.elnotro.util.UpdateValues;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        CustomerApiStub stub = new CustomerApiStub(Paths.get("stubs/data.json"));
        UpdateValues.BaseURL = stub.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = launch(launch);
            System.out.println("Started " + splash.getClass().getName() + " at " + UpdateValues.BaseURL);
            long end = System.currentTimeMillis() + 15000;
            while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                System.out.println("The splash opened no screen.");
                return;
            }
            Activity reached = launch(next);
            shadowOf(getMainLooper()).idle();
            System.out.println("Reached " + reached.getClass().getName());
            System.out.println("Service token stored: " + app.getSharedPreferences(UpdateValues.Preferences,
                    Context.MODE_PRIVATE).getString(AppUtil._PREF_TOKEN, ""));
            System.out.println("Texts on screen:");
            print(reached.getWindow().getDecorView());
        } finally {
            stub.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
