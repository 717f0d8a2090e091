/*
 * Robolectric tests for the payment form, reached by signing in and buying the paid minutes plan.
 * They cover the fee, tax and total; card number grouping and type icons; the order of validation
 * messages; the billing zip lookup; the saved card tab; and the charge. The stub's billing
 * declines unless a test replaces it, as the paid test does, leading to the thanks screen. set
 * replaces a field's text at once, while typeKeys appends one character at a time.
 */
package com.elnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnotro.activity.DashbordActivity;
import com.elnotro.dashbord.activity.ThanksActivity;
import com.elnotro.dashbord.fragment.PaymentFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaymentTest extends AppTestBase {
    /** Signs in, opens Top ups and buys the 5.00 minutes plan. */
    private View payment() {
        RecyclerView minutes = open("5551234567", "pass1234", R.id.btn_top_ups).findViewById(R.id.recyclerview_minuts);
        // Row 1 is the paid TP5 plan priced 5.00; row 0 would only toast.
        row(minutes, 1).findViewById(R.id.linear_buy_plan).performClick();
        assertTrue(top(dash) instanceof PaymentFragment);
        return top(dash).getView();
    }

    /**
     * Appending character by character lets the field's formatting run on each keystroke, unlike
     * set, which acts like a paste.
     */
    private static void typeKeys(View form, int id, String keys) {
        EditText field = form.findViewById(id);
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    private static void set(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Taps proceed, lets queued work run, and returns the message of the latest dialog.
     */
    private static String proceed(View form) {
        form.findViewById(R.id.btn_proceed).performClick();
        settle();
        return dialogMessage();
    }

    @Test
    public void showsPlanWithFeeTaxAndTotal() {
        View form = payment();
        assertEquals("$ 5.00", text(form, R.id.txt_plan_cost));
        assertEquals("$ 1.50", text(form, R.id.txt_professingfee));
        // New York's 8.875 % of 6.50
        assertEquals("$ 0.58", text(form, R.id.txt_totaltax));
        // The total is 5.00 + 1.50 + 0.58 = 7.08, with 6.50 × 0.08875 = 0.576875 shown as 0.58;
        // the text starts with a space.
        assertEquals(" $ 7.08", text(form, R.id.txt_totalpayment));
    }

    @Test
    public void cardNumberGroupsShowsTypeAndRefusesUnknownPrefix() {
        View form = payment();
        ImageView icon = form.findViewById(R.id.img_card_type_icon);
        // Raw digits are paired with their grouped form; the 15-digit American Express number is
        // also grouped in fours, ending in a group of three.
        String[][] cards = {{"4111111111111111", "4111 1111 1111 1111"}, {"5500000000000004", "5500 0000 0000 0004"},
                {"378282246310005", "3782 8224 6310 005"}, {"6011000990139424", "6011 0009 9013 9424"},
                {"6200000000000005", "6200 0000 0000 0005"}};
        int[] icons = {R.drawable.card_visa, R.drawable.card_master, R.drawable.card_american_express,
                R.drawable.card_discover, R.drawable.card_unipay};
        for (int i = 0; i < cards.length; i++) {
            set(form, R.id.edit_card_number, "");
            typeKeys(form, R.id.edit_card_number, cards[i][0]);
            assertEquals(cards[i][1], text(form, R.id.edit_card_number));
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // A known prefix keeps the invalid-card message hidden.
            assertEquals(View.GONE, form.findViewById(R.id.txt_inv_error).getVisibility());
        }

        set(form, R.id.edit_card_number, "");
        typeKeys(form, R.id.edit_card_number, "999");
        // The unknown prefix "999" shows the error and makes proceed unclickable until a known
        // type is entered.
        assertEquals(View.VISIBLE, form.findViewById(R.id.txt_inv_error).getVisibility());
        assertFalse(form.findViewById(R.id.btn_proceed).isClickable());
        // A pasted number is recognised as a whole, and its known type clears the error.
        set(form, R.id.edit_card_number, "5500 0000 0000 0004");
        assertEquals(R.drawable.card_master, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, form.findViewById(R.id.txt_inv_error).getVisibility());
        assertTrue(form.findViewById(R.id.btn_proceed).isClickable());

        // Four typed digits become month/year with a slash inserted.
        typeKeys(form, R.id.edt_expirydate, "1227");
        assertEquals("12/27", text(form, R.id.edt_expirydate));
    }

    @Test
    public void eachMissingOrWrongFieldHasItsMessage() {
        View form = payment();
        // Messages come one at a time in a fixed order: name, card number, card length, expiry
        // present, CVV present, CVV length, then expiry validity.
        assertEquals("Enter card holder name.", proceed(form));
        set(form, R.id.nameoncardedittext, "Maria Lopez");
        assertEquals("Enter Card Number.", proceed(form));
        set(form, R.id.edit_card_number, "4111 1111");
        assertEquals("Incorrect/Invalid Card No. ", proceed(form));
        set(form, R.id.edit_card_number, "4111 1111 1111 1111");
        assertEquals("Enter Expiry date", proceed(form));
        set(form, R.id.edt_expirydate, "13/30");
        // 13/30 counts as a present expiry here; its month is rejected only after the CVV checks
        // pass.
        assertEquals("Enter CVV Number.", proceed(form));
        set(form, R.id.securitycodeedittext, "12");
        assertEquals("Invalid/Incorrect CVV No.", proceed(form));
        set(form, R.id.securitycodeedittext, "123");
        assertEquals("Enter Valid Expiry date.", proceed(form));
        set(form, R.id.edt_expirydate, "00/30");
        // Month 00 and a trailing letter are rejected like month 13.
        assertEquals("Enter Valid Expiry date.", proceed(form));
        set(form, R.id.edt_expirydate, "1230a");
        assertEquals("Enter Valid Expiry date.", proceed(form));
        // 15 digits are a whole American Express number: the charge goes on, and billing declines it.
        set(form, R.id.edt_expirydate, "12/30");
        set(form, R.id.edit_card_number, "3782 8224 6310 005");
        assertEquals("Payment declined: card could not be charged", proceed(form));
    }

    @Test
    public void billingFormLooksUpCityAndStateAndClearsThemForAnUnknownZip() {
        View form = payment();
        View address = form.findViewById(R.id.linear_address);
        // While checkbox_address is checked the address fields are hidden; unchecking shows them
        // for a separate billing address.
        assertEquals(View.GONE, address.getVisibility());
        ((CheckBox) form.findViewById(R.id.checkbox_address)).setChecked(false);
        assertEquals(View.VISIBLE, address.getVisibility());

        set(form, R.id.edit_billing_zipcode, "94105");
        // The zip lookup replies asynchronously, so the test lets it finish before reading city
        // and state.
        settle();
        assertEquals("San Francisco", text(form, R.id.edit_billing_city));
        assertEquals("CA", text(form, R.id.edit_billing_state));
        assertEquals("", text(form, R.id.edit_billing_add1));

        set(form, R.id.edit_billing_zipcode, "99999");
        settle();
        // An unknown zip empties city and state and shows a dialog.
        assertEquals("", text(form, R.id.edit_billing_city));
        assertEquals("", text(form, R.id.edit_billing_state));
        assertEquals("Zip code not found", dialogMessage());

        ((CheckBox) form.findViewById(R.id.checkbox_address)).setChecked(true);
        // Re-checking fills the fields from the signed-in account's address, zip 10001 in New
        // York.
        assertEquals("10001", text(form, R.id.edit_billing_zipcode));
        assertEquals("New York", text(form, R.id.edit_billing_city));
    }

    @Test
    public void savedCardTabSaysThereAreNoneAndNewCardTabBringsTheFormBack() {
        View form = payment();
        form.findViewById(R.id.linear_previous).performClick();
        // This account has no saved cards, so the saved card tab shows an error and hides proceed.
        assertEquals(View.VISIBLE, form.findViewById(R.id.txt_view_card_error).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btn_proceed).getVisibility());

        form.findViewById(R.id.linear_new_credit_card).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_new_creditcard_view).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_proceed).getVisibility());
        // Back on the new card tab the form validates again from the first field.
        assertEquals("Enter card holder name.", proceed(form));
    }

    /**
     * Fills a complete, valid Visa card so only the billing decides the outcome.
     */
    private static void fillCard(View form) {
        set(form, R.id.nameoncardedittext, "Maria Lopez");
        set(form, R.id.edit_card_number, "4111 1111 1111 1111");
        set(form, R.id.edt_expirydate, "12/30");
        set(form, R.id.securitycodeedittext, "123");
    }

    @Test
    public void unpaidBillingDeclinesTheCharge() {
        View form = payment();
        fillCard(form);
        assertEquals("Payment declined: card could not be charged", proceed(form));
        // A declined charge starts no activity.
        assertEquals(null, shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void paidChargeOpensThanksWithIdsAndBackHomeOpensDashboard() {
        // The only paying billing: it lives here, among the tests.
        stub.setCardBilling((cardNumber, amount) -> "TXN-" + cardNumber.substring(12) + "-" + amount);
        View form = payment();
        fillCard(form);
        form.findViewById(R.id.btn_proceed).performClick();
        Intent thanks = nextStarted(dash);
        assertEquals(ThanksActivity.class.getName(), thanks.getComponent().getClassName());

        // Builds the thanks screen from the started intent, so its extras carry the ids and
        // amount.
        ThanksActivity screen = Robolectric.buildActivity(ThanksActivity.class, thanks).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("MDN: 5551234567", text(root, R.id.txt_th_mdn));
        assertEquals("Amount : $ 7.08", text(root, R.id.txt_th_amount));
        assertTrue(text(root, R.id.txt_th_invoice).startsWith("INV"));
        assertEquals("TXN-1111-7.08", text(root, R.id.txt_transaction_id));
        // The thanks screen formats the top-up date as day, short month name and year.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        assertEquals(today, text(root, R.id.txt_th_topup_date));
        // texts collects the screen's texts; one view holds the date between line breaks.
        assertTrue(texts(root).contains("Date: \n" + today + "\n"));
        root.findViewById(R.id.btn_back_home).performClick();
        // Back home starts the dashboard.
        assertEquals(DashbordActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
