/*
 * Drives the call history screen through sign-in and the dashboard button. It checks the usage
 * totals, the paging over twenty-row pages, a date range chosen with the pickers that has no rows,
 * and a search with an empty date. Each test opens its own dashboard through AppTestBase.open,
 * which waits for requests to answer before handing over the screen's view.
 */
package com.elnotro;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CallHistoryTest extends AppTestBase {

    private View callHistory(String mdn, String password) {
        return open(mdn, password, R.id.btn_call_history);
    }

    /**
     * Asserts right after the click with no settle, so a page change must update from rows already
     * loaded, not from a new request.
     */
    private static void page(View history, int button, String total, int rows) {
        history.findViewById(button).performClick();
        assertEquals(total, text(history, R.id.txt_total_call));
        assertEquals(rows, ((RecyclerView) history.findViewById(R.id.recyclerview_call_history)).getAdapter().getItemCount());
    }

    @Test
    public void lastThirtyDaysShowTotalsAndPageTwentyRowsBothWays() {
        View history = callHistory("5551234567", "pass1234");
        assertEquals("Talk is: 178 Min", text(history, R.id.txt_talk_usage));
        assertEquals("Text is: 15", text(history, R.id.txt_text_usage));
        assertEquals("Data is: 1.62 GB", text(history, R.id.txt_data_usage));
        assertEquals("Total: 20/45", text(history, R.id.txt_total_call));
        assertEquals(View.GONE, history.findViewById(R.id.linear_previous_call).getVisibility());

        // 45 rows in pages of 20 give 20, 20 and 5 rows, with totals 20/45, 40/45 and 45/45. Next
        // hides on the last page and Previous hides on the first.
        page(history, R.id.linear_next_call, "Total: 40/45", 20);
        page(history, R.id.linear_next_call, "Total: 45/45", 5);
        assertEquals(View.GONE, history.findViewById(R.id.linear_next_call).getVisibility());
        page(history, R.id.linear_previous_call, "Total: 40/45", 20);
        page(history, R.id.linear_previous_call, "Total: 20/45", 20);
        assertEquals(View.GONE, history.findViewById(R.id.linear_previous_call).getVisibility());
        page(history, R.id.linear_next_call, "Total: 40/45", 20);
    }

    @Test
    public void dataUnder1024MbShowsInMbAndAShortListHasOnePage() {
        View history = callHistory("5553456789", "pass3456");
        // Shows the data total in MB when it is below 1024 MB, and a list of 4 rows fits on one
        // page, so Next stays hidden.
        assertEquals("Data is: 115.74 MB", text(history, R.id.txt_data_usage));
        assertEquals("Total: 4/4", text(history, R.id.txt_total_call));
        assertEquals(View.GONE, history.findViewById(R.id.linear_next_call).getVisibility());
    }

    @Test
    public void pickedRangeWithoutRowsAndAnEmptyDateAreReported() {
        View history = callHistory("5551234567", "pass1234");
        for (int id : new int[] {R.id.edit_start_date, R.id.edit_end_date}) {
            history.findViewById(id).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months start at 0, so 0 is January. The start picker gets day 1 and the
            // end picker day 31.
            picker.updateDate(2001, 0, id == R.id.edit_start_date ? 1 : 31);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
        assertEquals("2001-01-01", text(history, R.id.edit_start_date));
        assertEquals("2001-01-31", text(history, R.id.edit_end_date));
        history.findViewById(R.id.btn_search).performClick();
        settle();
        // A search that finds no rows shows 0/0 and a dialog, not an empty list with no notice.
        assertEquals("Total: 0/0", text(history, R.id.txt_total_call));
        assertEquals("Record not found.", dialogMessage());

        ((EditText) history.findViewById(R.id.edit_start_date)).setText("");
        // The toast is read with no settle, so an empty date must be rejected before any request
        // is sent.
        history.findViewById(R.id.btn_search).performClick();
        assertEquals("!Error  Please select date.", ShadowToast.getTextOfLatestToast());
    }
}
