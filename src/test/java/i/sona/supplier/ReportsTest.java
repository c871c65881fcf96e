/*
 * Tests the vendor report screens against the web service's data. The screens covered are dispatch
 * entry with its checks, dispatch edit, the item ledger, QC, short close and the account ledger,
 * along with the side menu and back key on each screen. open logs in as vendor1 and starts a
 * screen with the name extra. rows and inRow read a list's adapter and a row's views by id name.
 * dispatchLines reads back what a save wrote to the server's dispatch tables, ordered by line
 * number.
 */
package i.sona.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportsTest extends AppTestBase {

    private void open(Class<?> screen) {
        logIn("vendor1", "apex123", false);
        host.start(new Intent(host.app, screen).putExtra("name", "vendor1"));
    }

    private int rows(String list) {
        AdapterView<?> view = host.view(list);
        // A list with no adapter yet counts as empty instead of throwing.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    private TextView inRow(String list, int position, String id) {
        // Ids are looked up by name at run time, so a misspelt name gives id 0 rather than a
        // compile error.
        return host.row(list, position).findViewById(host.app.getResources().getIdentifier(id, "id", host.app.getPackageName()));
    }

    private String dispatchLines(String challan) {
        // Rows come back as a printed list of column maps, such as [{po_line_id=1001, qty=4.00}],
        // so the assertions compare text.
        return String.valueOf(server.rows("SELECT l.po_line_id, l.qty FROM dispatch d JOIN dispatch_line l"
                + " ON l.dispatch_id = d.id WHERE d.challan = ? ORDER BY l.line_no", challan));
    }

    @Test
    public void dispatchEntrySavesTheTickedLinesWithTheirQuantities() {
        open(Entry_Report.class);
        assertEquals(8, rows("disp"));
        EditText quantity = (EditText) inRow("disp", 0, "addqty");
        quantity.setText("45");
        // Typing 45 into a row with a limit of 40 leaves 4 in the field and sets the error.
        assertEquals("4", quantity.getText().toString());
        assertEquals("Cannot be greater than 40", quantity.getError().toString());
        host.clickInRow("disp", 0, "checkBox1");
        host.clickInRow("disp", 2, "checkBox1");
        host.type("Challan", "CH-900");
        host.type("Invoice", "INV-900");
        host.click("savebtn");
        assertTrue(ShadowToast.showedToast("Data Save"));
        // Row 0 saves the 4 typed above. Row 2's quantity was never typed, and it saves 40.
        assertEquals("[{po_line_id=1001, qty=4.00}, {po_line_id=1004, qty=40.00}]", dispatchLines("CH-900"));
    }

    @Test
    public void dispatchEntryChecksTheHeaderAndTheTickedLines() {
        open(Entry_Report.class);
        host.click("savebtn");
        // One click checks both header fields, and each shows its own toast.
        assertTrue(ShadowToast.showedToast("Please fill Challan No."));
        assertTrue(ShadowToast.showedToast("Please fill Invoice No."));
        host.type("Challan", "CH-901");
        host.type("Invoice", "INV-901");
        host.click("savebtn");
        assertTrue(ShadowToast.showedToast("select atleast one dispatch"));
        assertFalse(ShadowToast.showedToast("Data Save"));
        assertEquals(View.VISIBLE, host.view("mainheaderk").getVisibility());

        // Unticking rows in the order they were ticked keeps the right ones queued.
        host.clickInRow("disp", 0, "checkBox1");
        host.clickInRow("disp", 1, "checkBox1");
        host.clickInRow("disp", 0, "checkBox1");
        host.clickInRow("disp", 1, "checkBox1");
        host.clickInRow("disp", 2, "checkBox1");
        // A lone decimal point is no quantity; a row whose quantity was cleared unticks all the same.
        inRow("disp", 0, "addqty").setText(".");
        // With "." as the quantity, the tick is refused with a toast, so row 0 stays unticked.
        host.clickInRow("disp", 0, "checkBox1");
        assertTrue(ShadowToast.showedToast("Add Dispatch Quantity"));
        host.clickInRow("disp", 1, "checkBox1");
        inRow("disp", 1, "addqty").setText("");
        host.clickInRow("disp", 1, "checkBox1");
        host.click("savebtn");
        assertTrue(ShadowToast.showedToast("Data Save"));
        assertEquals("[{po_line_id=1004, qty=40.00}]", dispatchLines("CH-901"));
    }

    @Test
    public void selectAllThenSaveStoresEveryLine() {
        open(Entry_Report.class);
        // A single click ticks all eight rows the list shows, and each row becomes a saved line.
        host.click("selectdeselect");
        host.type("Challan", "CH-902");
        host.type("Invoice", "INV-902");
        host.click("savebtn");
        assertTrue(ShadowToast.showedToast("Data Save"));
        assertEquals("8", one("SELECT COUNT(*) FROM dispatch d JOIN dispatch_line l ON l.dispatch_id = d.id"
                + " WHERE d.challan = 'CH-902'"));
    }

    @Test
    public void dispatchEditListsTheLinesAndDeletesOnePendingGrn() {
        open(DispatchEdit_Activity.class);
        host.click("image1");
        assertEquals(2, rows("disp"));
        assertEquals("GRN Done", inRow("disp", 0, "Status").getText().toString());
        // Only a GRN Pending line offers delete; a GRN Done line hides it.
        assertEquals(View.GONE, host.row("disp", 0).findViewById(R.id.delete).getVisibility());
        assertEquals("GRN Pending", inRow("disp", 1, "Status").getText().toString());
        host.clickInRow("disp", 1, "delete");
        // Deletion waits for the YES confirmation. After it, both the list row and the server's
        // dispatch_line row with id 2 are gone.
        host.click("YES");
        assertEquals(1, rows("disp"));
        assertEquals("0", one("SELECT COUNT(*) FROM dispatch_line WHERE id = 2"));

        // A cleared start date bounds the search no more.
        host.click("Clear1");
        host.click("image1");
        // The unbounded search finds three lines even after the delete, so it reaches lines that
        // the dated search left out.
        assertEquals(3, rows("disp"));
    }

    @Test
    public void ledgerGroupsByItemAndShowsAnItemsTotals() {
        open(LagerReportActivity.class);
        // The item field's suggestions are filled when the screen opens, before any search.
        assertTrue(((AutoCompleteTextView) host.view("itmname")).getAdapter().getCount() > 0);
        host.click("image1");
        assertEquals("Bearing 6205", inRow("disp2", 0, "name").getText().toString());
        // Row 1's linear block is hidden, while row 0's block can be clicked to show totals.
        assertEquals(View.GONE, host.row("disp2", 1).findViewById(R.id.linear).getVisibility());
        host.clickInRow("disp2", 0, "linear");
        // The totals are for the clicked item: 280 ordered minus 80 received gives the difference
        // of 200.
        assertEquals("Total PO Quantity : 280", host.text("totalpo"));
        assertEquals("Total GRN Quantity : 80", host.text("totoalgrn"));
        assertEquals("PO&GRN Quantity Difference : 200", host.text("diff"));
    }

    @Test
    public void qcReportListsRowsAndTellsTheRejectedReason() {
        open(QC_Report.class);
        host.click("image1");
        assertEquals(2, rows("disp"));
        assertEquals("5", inRow("disp", 0, "rejectedqc").getText().toString());
        host.clickInRow("disp", 0, "header");
        // Tapping a row's header shows its rejection reason in a toast.
        assertTrue(ShadowToast.showedToast("Rejected reason is Blow holes in casting"));
    }

    @Test
    public void shortCloseLoadsTheMonthAndReloadsForPickedDates() {
        open(ShortClose.class);
        // The list is filled when the screen opens, before any search.
        assertTrue(rows("disp") > 0);
        host.click("etDate2");
        host.date(2020, 1, 31);
        host.click("image1");
        // A search with this end date shows the error view.
        assertEquals(View.VISIBLE, host.view("error").getVisibility());
    }

    @Test
    public void accountLedgerMarksNegativeEntriesAndFiltersByType() {
        open(BusyExcel_activity.class);
        assertEquals(4, ((AutoCompleteTextView) host.view("type")).getAdapter().getCount());
        host.click("image");
        assertEquals(4, rows("disp"));
        // A negative amount such as -30000.00 is drawn in red, and row 2's amount is drawn in
        // green.
        assertEquals("-30000.00", inRow("disp", 0, "type").getText().toString());
        assertEquals(host.app.getColor(R.color.red), inRow("disp", 0, "type").getCurrentTextColor());
        assertEquals(host.app.getColor(R.color.green), inRow("disp", 2, "type").getCurrentTextColor());
        host.type("type", "Payment");
        host.click("image");
        // The typed type narrows the list at the next search. Payment leaves one row, and Sales
        // leaves none and shows rl_header2.
        assertEquals(1, rows("disp"));
        host.type("type", "Sales");
        host.click("image");
        assertEquals(View.VISIBLE, host.view("rl_header2").getVisibility());
        assertEquals(0, rows("disp"));
    }

    @Test
    public void eachReportScreenChangesThePasswordOpensSettingsNotificationsAndGoesBack() throws Exception {
        logIn("vendor1", "apex123", false);
        // The loop skips the first entry of MAIN_SCREENS. Each screen's simple name is used as the
        // new password and as the assertion message, so a failure names the screen.
        for (Class<?> screen : java.util.Arrays.copyOfRange(MAIN_SCREENS, 1, MAIN_SCREENS.length)) {
            host.start(new Intent(host.app, screen).putExtra("name", "vendor1"));
            host.click("sidemanupopup");
            host.menu("Password Change");
            host.type("oldpass", "apex123");
            host.type("newpass", screen.getSimpleName());
            host.type("confpass", screen.getSimpleName());
            host.network(false);
            host.click("passchange");
            // Offline, the change ends with the error toast; online, the same click stores the new
            // password on the server.
            assertEquals(screen.getSimpleName(), "Error While Password Change", ShadowToast.getTextOfLatestToast());
            host.network(true);
            host.click("passchange");
            assertEquals(screen.getSimpleName(), one("SELECT pwd FROM users WHERE login_id = 'vendor1'"));
            // The password is put back on the server so that the next screen's old password,
            // apex123, still matches.
            server.update("UPDATE users SET pwd = 'apex123' WHERE login_id = 'vendor1'");
            host.click("close");
            host.click("sidemanupopup");
            host.menu("Setting");
            assertEquals(Privercy.class, host.current().getClass());
            // Each menu entry leaves the screen, so the screen is started again before the next
            // entry.
            host.start(new Intent(host.app, screen).putExtra("name", "vendor1"));
            host.click("sidemanupopup");
            host.menu("Notification");
            assertEquals(PendingPoNotification.class, host.current().getClass());
            if (screen != BusyExcel_activity.class) {
                host.start(new Intent(host.app, screen).putExtra("name", "vendor1"));
                host.back();
                assertEquals(PndingOrderActivity.class, host.current().getClass());
            }
        }
    }

    @Test
    public void backWithoutANetworkSaysSo() {
        logIn("vendor1", "apex123", false);
        for (Class<?> screen : new Class<?>[] {QC_Report.class, ShortClose.class}) {
            host.start(new Intent(host.app, screen).putExtra("name", "vendor1"));
            // The network is switched off only after the screen has opened, so only the back key
            // meets it. It is turned on again before the next screen.
            host.network(false);
            host.back();
            assertEquals(screen.getSimpleName(), "No Network Connection", ShadowToast.getTextOfLatestToast());
            // Back while offline shows a toast and opens no dialog.
            assertTrue(host.dialogs().isEmpty());
            host.network(true);
        }
    }
}
