/*
 * Tests the repair-inquiry quote flow on ShopToolsCase, reading the activities' own fields, such
 * as mAdapter, lsw_part and tv_submit, directly. openQuote finds an inquiry by its number and
 * opens its quote form. price fills the part rows. openRecord goes from the inquiry list to the
 * quote records and on to the first record's detail. One test quotes as the service shop with work
 * costs; the other quotes as a parts dealer, whose form hides the work fields.
 */
package com.dormelia.module.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.ShopToolsCase;
import com.dormelia.shop.R;

import org.junit.Test;

/** Quoting on a repair inquiry and reading the quote back; the quote's total. */
public class QuoteTest extends ShopToolsCase {

    /** Opens the quote screen of the inquiry with the given number from the inquiry list. */
    private static SendQuoteActivity openQuote(InquiryListActivity list, String inqId) {
        // Waits for the list to load, then scans mAdapter items by InqID; only an exact match
        // opens.
        waitFor("inquiries", () -> list.mAdapter.getCount() > 0);
        for (int i = 0; i < list.mAdapter.getCount(); i++) {
            if (list.mAdapter.getItem(i).getInqID().equals(inqId)) {
                // Builds that row's view from the adapter and clicks its quote link, so the row
                // need not be on screen.
                list.mAdapter.getView(i, null, list.mListView).findViewById(R.id.tv_toQuote).performClick();
                SendQuoteActivity quote = follow(list, SendQuoteActivity.class);
                // The form fills in a second after the screen opens.
                later(1100);
                // Even after the delay, the part list's adapter may still be null, so this waits
                // for it.
                waitFor("quote form", () -> quote.lsw_part.getAdapter() != null);
                return quote;
            }
        }
        throw new AssertionError("no inquiry " + inqId);
    }

    /** Types a price into the row of each part (row 0 is the header). */
    private static void price(SendQuoteActivity quote, String... prices) {
        for (int i = 0; i < prices.length; i++) {
            // Price i goes to adapter position i + 1; for example, "120" and "35" land in rows 1
            // and 2.
            View row = quote.lsw_part.getAdapter().getView(i + 1, null, quote.lsw_part);
            type((EditText) row.findViewById(R.id.et_partPrice), prices[i]);
        }
    }


    /**
     * Opens the record list from the title bar's right text, then opens the first record after the
     * headers.
     */
    private static QuoteDetailActivity openRecord(InquiryListActivity list, String inqId) {
        list.findViewById(R.id.right_text).performClick();
        QuoteRecordListActivity records = follow(list, QuoteRecordListActivity.class);
        ListView lv = records.findViewById(R.id.list_theone);
        // Waits until the adapter holds more than its headers and footers, that is, at least one
        // record.
        waitFor("quote records", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        // The first record's number must end with inqId.
        assertTrue(((TextView) row.findViewById(R.id.tv_qouteNumber)).getText().toString().endsWith(inqId));
        row.findViewById(R.id.tv_toDetail).performClick();
        return follow(records, QuoteDetailActivity.class);
    }

    @Test
    public void serviceShopQuotesAnInquiryAndReadsTheQuoteBack() {
        MainActivity main = signIn("13800000005", "123456");
        InquiryListActivity list = openFromHome(main, InquiryListActivity.class);
        SendQuoteActivity quote = openQuote(list, "XJ0001");
        price(quote, "120", "35");
        // A row's field drawn again for another part shows and edits that part alone.
        View row = quote.lsw_part.getAdapter().getView(1, null, quote.lsw_part);
        // Rebinds the view built for row 1 to the second part. Its field must then show 35, not
        // 120, so the reused EditText carries no price from the part it showed before.
        quote.lsw_part.getAdapter().getView(2, row, quote.lsw_part);
        EditText field = row.findViewById(R.id.et_partPrice);
        assertEquals("35", field.getText().toString());
        field.setText("");
        type(field, "35");
        type(quote.et_workingHours, "1.5");
        type(quote.et_workingCost, "100");
        type(quote.et_deliveryDays, "1");
        quote.tv_submit.performClick();
        // The quote screen finishes once the quote is sent, so isFinishing is polled.
        waitFor("quote sent", quote::isFinishing);
        // The quoted inquiry leaves the list of open inquiries.
        waitFor("list refreshed", () -> list.mAdapter.getCount() == 1);

        QuoteDetailActivity detail = openRecord(list, "XJ0001");
        // The total 290.00 and the work cost 100.00 are read back from the saved record.
        assertEquals("总报价: 290.00", detail.tv_total_price.getText().toString());
        assertEquals("工时费: ¥100.00", detail.tv_workCost.getText().toString());
    }

    /**
     * The total is each part's price times its number plus the working price; a parts dealer
     * quotes no work, and the quote cannot be sent while a part has no price.
     */
    @Test
    public void quoteTotalIsPartsTimesNumberPlusWork() {
        MainActivity main = signIn("13800000003", "123456");
        InquiryListActivity list = openFromHome(main, InquiryListActivity.class);
        SendQuoteActivity quote = openQuote(list, "XJ0003");
        assertEquals(View.GONE, quote.service_Edit_layout.getVisibility());
        // Called directly, so the button state reflects the empty price before any typing.
        quote.checkSubmitEnable();
        assertFalse(quote.tv_submit.isEnabled());
        price(quote, "45.5");
        assertTrue(quote.tv_submit.isEnabled());
        quote.tv_submit.performClick();
        waitFor("quote sent", quote::isFinishing);

        QuoteDetailActivity detail = openRecord(list, "XJ0003");
        // One part at 45.5 with a count of 2 gives 45.5 × 2 = 91.00, and with no work cost the
        // total is also 91.00.
        assertEquals("总报价: 91.00", detail.tv_total_price.getText().toString());
        assertEquals("数量: x 2     配件总价: ¥91.00", detail.tv_partTotal.getText().toString());
        // The detail hides the service section, just as the dealer's form hid the work fields.
        assertEquals(View.GONE, detail.service_layout.getVisibility());
    }
}
