/*
 * Robolectric tests that drive the signed-in dashboard: moving between its screens, the usage
 * summary and its progress bars, account details by line state, the top-up and premium plan lists,
 * and the step into payment. Each test signs in through the base class and keeps the result in
 * dash. It then reads the fragment on top with top(dash) and that fragment's views with text and
 * row. Each MDN and password pair gives a different account state, so a test picks its line by the
 * case it needs. Some steps change UpdateValues.BaseURL or the stored enrolment id to force a
 * failed reply.
 */
package com.elnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.activity.DashbordActivity;
import com.elnotro.activity.LoginActivity;
import com.elnotro.dashbord.fragment.AccountSummaryFragment;
import com.elnotro.dashbord.fragment.CallHistoryFragment;
import com.elnotro.dashbord.fragment.PaymentFragment;
import com.elnotro.dashbord.fragment.PremiumPlansFragment;
import com.elnotro.dashbord.fragment.TopUpsFragment;
import com.elnotro.dashbord.fragment.UserAccountFragment;
import com.elnotro.util.AppUtil;
import com.elnotro.util.UpdateValues;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppTestBase {
    /**
     * Colour that marks a near or past expiry, as the days-left checks in
     * myAccountMarksFewDaysExpiryAndRenewal expect.
     */
    private static final int RED = Color.parseColor("#db172a");

    /**
     * Formats today's date moved by the given number of days, so expected expiry strings follow
     * the day the test runs; inDays(-4) gives the date four days back.
     */
    private static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Also checks that the summary button empties the back stack and that logging out asks for
     * confirmation before returning to login.
     */
    @Test
    public void opensOnSummaryReachesEveryScreenAndBackThenLogsOut() {
        dash = signIn("5551234567", "pass1234");
        assertTrue(top(dash) instanceof AccountSummaryFragment);
        // buttons and screens are paired by index, so a new screen needs an entry at the same
        // position in both arrays.
        int[] buttons = {R.id.btn_my_account, R.id.btn_top_ups, R.id.btn_premium_plans, R.id.btn_call_history};
        Class<?>[] screens = {UserAccountFragment.class, TopUpsFragment.class, PremiumPlansFragment.class,
                CallHistoryFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            dash.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], top(dash).getClass());
            shadowOf(dash).clickMenuItem(R.id.action_back_top);
            assertTrue(top(dash) instanceof AccountSummaryFragment);
        }
        // One tap on the back item is one step back, even with screens stacked under the top one.
        dash.findViewById(R.id.btn_top_ups).performClick();
        View topUps = top(dash).getView();
        // Row 1 of the minutes list is a paid plan; row 0 costs 0.00 and only toasts, so it would
        // not open PaymentFragment.
        row(topUps.findViewById(R.id.recyclerview_minuts), 1).findViewById(R.id.linear_buy_plan).performClick();
        assertTrue(top(dash) instanceof PaymentFragment);
        shadowOf(dash).clickMenuItem(R.id.action_back_top);
        assertTrue(top(dash) instanceof TopUpsFragment);
        // Returning to the summary first, then stacking My account and Premium plans, leaves two
        // screens above the summary for the next back step.
        dash.findViewById(R.id.btn_account_summary).performClick();
        dash.findViewById(R.id.btn_my_account).performClick();
        top(dash);
        dash.findViewById(R.id.btn_premium_plans).performClick();
        top(dash);
        shadowOf(dash).clickMenuItem(R.id.action_back_top);
        assertTrue(top(dash) instanceof UserAccountFragment);
        dash.findViewById(R.id.btn_call_history).performClick();
        top(dash);
        // The action_back_lunch item also steps back exactly one screen here, like
        // action_back_top.
        shadowOf(dash).clickMenuItem(R.id.action_back_lunch);
        assertTrue(top(dash) instanceof UserAccountFragment);
        dash.findViewById(R.id.btn_account_summary).performClick();
        assertTrue(top(dash) instanceof AccountSummaryFragment);
        // Reaching the summary through its button leaves no back stack entries, so the summary is
        // the root again.
        assertEquals(0, dash.getSupportFragmentManager().getBackStackEntryCount());

        dash.findViewById(R.id.btn_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you wish to Log out?", dialogMessage());
        // The positive button confirms; the stored login status then changes without blocking, so
        // the test waits for "0" before checking which screen was started.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "0".equals(prefs.getString(AppUtil._PREF_LOGINSTS, "")));
        assertEquals(LoginActivity.class.getName(), nextStarted(dash).getComponent().getClassName());
    }

    /**
     * Checks both the maximum and the progress, because both are scaled values rather than raw
     * usage.
     */
    private static void assertBar(View summary, int id, int max, int progress) {
        ProgressBar bar = summary.findViewById(id);
        assertEquals(max, bar.getMax());
        assertEquals(progress, bar.getProgress());
    }

    @Test
    public void summaryShowsUsageInGbWithBarsAndOpensTopUpTabs() {
        dash = signIn("5551234567", "pass1234");
        View summary = top(dash).getView();
        // The label keeps two spaces after the slash, so expected strings must match it exactly.
        assertEquals("1.62 GB /  Unlimited Data", text(summary, R.id.txt_used_data));
        assertEquals("178 Mins /  Unlimited Minutes", text(summary, R.id.txt_used_minuts));
        assertEquals("15 Text /  Unlimited Text", text(summary, R.id.txt_used_text));
        // Tenths: 1659 MB used plus a 1.50 GB (1536 MB) balance, 312 minutes and 640 texts of balance.
        assertBar(summary, R.id.pb_data, 319, 165);
        // Data traced: (1659 + 1536) / 10 = 319 maximum and 1659 / 10 = 165 progress, in integer
        // tenths. Minutes differ: the maximum is the 312 balance alone, 312 / 10 = 31, with 178 /
        // 10 = 17 progress.
        assertBar(summary, R.id.pb_minute, 31, 17);
        // Texts follow the minutes rule: 640 / 10 = 64 maximum, and 15 / 10 = 1 because the
        // division truncates.
        assertBar(summary, R.id.pb_text, 64, 1);

        int[] buttons = {R.id.btn_data, R.id.btn_minute, R.id.btn_text};
        // Minutes and texts both open the bundles tab, so only the data button picks the data
        // list.
        String[] tabs = {"Plans - data", "Bundles Plans - minutes, text & data", "Bundles Plans - minutes, text & data"};
        for (int i = 0; i < buttons.length; i++) {
            summary.findViewById(buttons[i]).performClick();
            View topUps = top(dash).getView();
            assertEquals(tabs[i], text(topUps, R.id.txt_select_type));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, topUps.findViewById(R.id.recyclerview_data).getVisibility());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, topUps.findViewById(R.id.recyclerview_minuts).getVisibility());
            // Each summary button pushes Top ups on the back stack, so one back press returns to
            // the summary.
            dash.onBackPressed();
            assertTrue(top(dash) instanceof AccountSummaryFragment);
        }
    }

    @Test
    public void summaryShowsUsageInMbAgainstAnMbBalanceAndAnErrorForAnUnknownLine() {
        View summary = top(signIn("5553456789", "pass3456")).getView();
        // Usage under 1 GB is shown in MB with two decimals, while the bar below works in
        // truncated whole MB.
        assertEquals("115.74 MB /  Unlimited Data", text(summary, R.id.txt_used_data));
        // 115 MB used plus a 512 MB balance makes a 627 MB plan.
        assertBar(summary, R.id.pb_data, 62, 11);

        // The API knows no such line: the inquiry is repeated once, then the error shows.
        prefs.edit().putString(AppUtil._PREF_ENROLL_ID, "ENR0000").commit();
        // A fresh DashbordActivity is needed so its start-up inquiry goes out with the stored
        // ENR0000.
        Robolectric.setupActivity(DashbordActivity.class);
        // Expect the same generic error text that unreachable or failing requests produce
        // elsewhere.
        idleUntil(() -> "Something went wrong. Please try again.".equals(dialogMessage()));
    }

    @Test
    public void myAccountShowsCustomerPlanAndDaysLeft() {
        View account = myAccount("5551234567", "pass1234");
        assertEquals("Maria Lopez", text(account, R.id.txt_ac_username));
        assertEquals("maria.lopez@example.com", text(account, R.id.txt_ac_email));
        assertEquals("350 5th Ave", text(account, R.id.txt_ac_addres1));
        // This line has a second address line, so its row is shown; the expired line below has
        // none and its row is GONE.
        assertEquals(View.VISIBLE, account.findViewById(R.id.linear_add2).getVisibility());
        assertEquals("Apt 12B", text(account, R.id.txt_ac_addres2));
        assertEquals("5551234567", text(account, R.id.txt_mdn));
        assertEquals("Active", text(account, R.id.txt_das_acountstatus));
        assertEquals("Non Lifeline", text(account, R.id.txt_accounttype));
        assertEquals("$25.00 Plan", text(account, R.id.txt_active_plan_amount));
        assertEquals("Basic 25", text(account, R.id.txt_active_plan_name));
        assertEquals("500 Minutes", text(account, R.id.txt_unlimited_minutes));
        assertEquals("1000 Text", text(account, R.id.txt_unlimited_text));
        assertEquals("2 GB Data", text(account, R.id.txt_unlimited_data));
        // 20 days ahead is shown in black; at 3 days the same view turns red.
        assertEquals("Expiry Date: " + inDays(20), text(account, R.id.txt_exp_date));
        TextView daysLeft = account.findViewById(R.id.txt_day_left);
        assertEquals("20 day(s) left", daysLeft.getText().toString());
        assertEquals(Color.BLACK, daysLeft.getCurrentTextColor());
    }

    /**
     * Opens My account through the base class and returns the fragment's view.
     */
    private View myAccount(String mdn, String password) {
        return open(mdn, password, R.id.btn_my_account);
    }

    @Test
    public void myAccountMarksFewDaysExpiryAndRenewal() {
        TextView daysLeft = myAccount("5553456789", "pass3456").findViewById(R.id.txt_day_left);
        assertEquals("3 day(s) left", daysLeft.getText().toString());
        assertEquals(RED, daysLeft.getCurrentTextColor());

        View expired = myAccount("5554567890", "pass4567");
        // Once past expiry the count is replaced by "Expired: " and the date, still in red.
        assertEquals("Expired: " + inDays(-4), text(expired, R.id.txt_day_left));
        assertEquals(RED, ((TextView) expired.findViewById(R.id.txt_day_left)).getCurrentTextColor());
        assertEquals(View.GONE, expired.findViewById(R.id.linear_add2).getVisibility());

        // The 5552345678 line shows a renewal date instead, hides the days-left view, and shows
        // unlimited labels in place of counts; data reads only "Unlimited".
        View group = myAccount("5552345678", "pass2345");
        assertEquals("Renewal Date: " + inDays(10), text(group, R.id.txt_exp_date));
        assertEquals(View.GONE, group.findViewById(R.id.txt_day_left).getVisibility());
        assertEquals("Unlimited Minutes", text(group, R.id.txt_unlimited_minutes));
        assertEquals("Unlimited Text", text(group, R.id.txt_unlimited_text));
        assertEquals("Unlimited", text(group, R.id.txt_unlimited_data));
    }

    @Test
    public void topUpsListBothTabsAndBuyOpensPaymentButFreePlanToasts() {
        View topUps = open("5551234567", "pass1234", R.id.btn_top_ups);
        RecyclerView minutes = topUps.findViewById(R.id.recyclerview_minuts);
        RecyclerView data = topUps.findViewById(R.id.recyclerview_data);
        // Both lists are filled as soon as the screen opens, whichever tab is visible.
        assertEquals(3, minutes.getAdapter().getItemCount());
        assertEquals(3, data.getAdapter().getItemCount());

        // linear_data shows the data list and linear_minut hides it again.
        topUps.findViewById(R.id.linear_data).performClick();
        assertEquals(View.VISIBLE, data.getVisibility());
        View dataPlan = row(data, 1);
        assertEquals("$10.00", text(dataPlan, R.id.txt_plan_price));
        assertEquals("1024 MB Data", text(dataPlan, R.id.txt_paln_data));
        topUps.findViewById(R.id.linear_minut).performClick();
        assertEquals(View.GONE, data.getVisibility());

        row(minutes, 0).findViewById(R.id.linear_buy_plan).performClick();
        // A plan priced 0.00 only toasts, and the screen stays on Top ups.
        assertEquals("Your Plan Amount is 0.00", ShadowToast.getTextOfLatestToast());
        assertTrue(top(dash) instanceof TopUpsFragment);

        View plan = row(minutes, 1);
        assertEquals("Talk 100 minutes", text(plan, R.id.txt_paln_name));
        plan.findViewById(R.id.linear_buy_plan).performClick();
        Fragment payment = top(dash);
        assertTrue(payment instanceof PaymentFragment);
        // PLAN_ID and TOPUP_TYPE in the fragment arguments carry the chosen plan into payment.
        assertEquals("TP5", payment.getArguments().getString("PLAN_ID"));
        assertEquals("TOPUP", payment.getArguments().getString("TOPUP_TYPE"));
    }

    @Test
    public void premiumPlansListPremiumMinutePlansAndBuyOpensPayment() {
        RecyclerView premium = open("5551234567", "pass1234", R.id.btn_premium_plans)
                .findViewById(R.id.recyclerview_premium_topup);
        assertNotNull(premium.getAdapter());
        assertEquals(1, premium.getAdapter().getItemCount());
        View plan = row(premium, 0);
        assertEquals("$15.00", text(plan, R.id.txt_plan_price));
        plan.findViewById(R.id.linear_buy_plan).performClick();
        Fragment payment = top(dash);
        assertTrue(payment instanceof PaymentFragment);
        assertEquals("PR15", payment.getArguments().getString("PLAN_ID"));

        // Left before its reply came: the reply, a failed one here, finds no screen and is dropped.
        UpdateValues.BaseURL = UpdateValues.BaseURL.replace("/vcareOssApi/", "/missing/");
        // With the base URL pointing at a missing path, the premium plans request fails.
        dash.findViewById(R.id.btn_premium_plans).performClick();
        // Committing the transaction now puts Premium plans on screen, so the back press below
        // leaves it while its request is still out.
        dash.getSupportFragmentManager().executePendingTransactions();
        dash.onBackPressed();
        // One second of real time, idling throughout, gives the failed reply time to arrive before
        // the check.
        long quiet = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > quiet);
        // Payment is still on top, so the late reply neither moved the screen nor failed on the
        // missing fragment.
        assertTrue(top(dash) instanceof PaymentFragment);
    }
}
