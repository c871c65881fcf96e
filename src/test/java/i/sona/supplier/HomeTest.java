/*
 * Drives the pending-order home screen end to end under Robolectric. Each test logs in through the
 * launcher with Host and works the screen by view id names. It then checks what shows, which
 * toasts appeared, which operations reached the test server and what its tables hold. Several
 * tests change the server's data before logging in, so the first load reflects the change.
 * AppTestBase gives each test a new server and Host, so tests share no state.
 */
package i.sona.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    /**
     * Counts every row the disp adapter holds, not only those laid out on screen.
     */
    private int rows() {
        return ((ListView) host.view("disp")).getAdapter().getCount();
    }

    /**
     * Reads the text of the view with this id name inside one row. An off-screen row is built by
     * its adapter instead.
     */
    private String inRow(String list, int position, String id) {
        return ((TextView) host.row(list, position).findViewById(
                host.app.getResources().getIdentifier(id, "id", host.app.getPackageName()))).getText().toString();
    }

    /**
     * Matches calls ending in a space and the operation, whatever path they went to. The count
     * only grows during a test, so compare before and after.
     */
    private long calls(String operation) {
        return server.calls.stream().filter(c -> c.endsWith(" " + operation)).count();
    }

    @Test
    public void pendingListSwitchesItemAndPoWiseByRadioAndSwipe() {
        logIn("vendor1", "apex123", false);
        // Item-wise is the first view after log-in: six item rows, against five PO rows once
        // poradio is checked.
        assertEquals(6, rows());
        assertEquals("Impeller 150mm (IMP150 )", inRow("disp", 0, "name"));
        host.click("poradio");
        assertEquals(5, rows());
        assertEquals("PO/26/0101", inRow("disp", 0, "pono"));
        // A left-to-right stroke on the overlay returns to item-wise and checks the item radio;
        // the opposite stroke goes back to PO-wise.
        host.swipe("gestureoverlay", true);
        assertTrue(((android.widget.RadioButton) host.view("item")).isChecked());
        assertEquals("Impeller 150mm (IMP150 )", inRow("disp", 0, "name"));
        host.swipe("gestureoverlay", false);
        assertEquals("PO/26/0101", inRow("disp", 0, "pono"));
    }

    @Test
    public void anEmptyListShowsTheErrorText() throws Exception {
        // Zeroing every line's pending quantity before log-in makes the first load empty, which
        // must hide the list and show the error text.
        server.update("UPDATE po_line SET pending = 0");
        logIn("vendor1", "apex123", false);
        assertEquals(View.VISIBLE, host.view("error").getVisibility());
        assertEquals(View.GONE, host.view("disp").getVisibility());
    }

    @Test
    public void statusFilterReloadsTheItemWiseList() {
        logIn("vendor1", "apex123", false);
        // Index 0 is All; choosing index 1 reloads and leaves a single line, five days late.
        assertEquals("All", ((android.widget.Spinner) host.view("status_wise_filter")).getItemAtPosition(0));
        host.select("status_wise_filter", 1);
        assertEquals(1, rows());
        assertEquals("5 Day", inRow("disp", 0, "delayDays"));
    }

    @Test
    public void rowDetailShowsTheLinesAndTheirTotals() {
        logIn("vendor1", "apex123", false);
        host.clickInRow("disp", 0, "mainheader");
        // Row 0's detail sums its two lines: 140 ordered, 80 still pending.
        assertEquals("Total No of Records : 2", host.text("totalNo"));
        assertEquals("Total PO quantity : 140", host.text("totalpo"));
        assertEquals("Total Pending quantity : 80", host.text("totoalqty"));
        host.click("btn");
        host.click("poradio");
        // In PO-wise mode the detail's second total is labelled as an RC quantity; only the
        // label's start is checked.
        host.clickInRow("disp", 4, "mainheader");
        assertTrue(host.text("totalpo").startsWith("Total RC quantity : "));
    }

    @Test
    public void aPickedDeliveryDateIsSavedAndLocksTheLine() {
        logIn("vendor1", "apex123", false);
        host.clickInRow("disp", 0, "mainheader");
        host.clickInRow("disp3", 0, "diliverydate");
        // Host.date counts months from 1. Saving toasts Data Save and disables the picker on that
        // line.
        host.date(2027, 1, 15);
        assertTrue(ShadowToast.showedToast("Data Save"));
        assertFalse(host.row("disp3", 0).findViewById(R.id.diliverydate).isEnabled());
        // The server keeps the chosen date year first, while the reopened detail below shows it
        // day first.
        assertEquals("2027-01-15", one("SELECT due_dt FROM po_line WHERE id = 1001"));
        // With Wi-Fi dropped, btn still closes the detail, and the app only toasts that there is
        // no network.
        host.network(false);
        host.click("btn");
        assertTrue(ShadowToast.showedToast("No Network Connection"));
        assertTrue(host.dialogs().isEmpty());
        host.network(true);
        int impeller = 0;
        // Finds the Impeller row by its name, not by a fixed position.
        while (!inRow("disp", impeller, "name").startsWith("Impeller")) {
            impeller++;
        }
        host.clickInRow("disp", impeller, "mainheader");
        // The saved line is the second line of the Impeller detail, and it stays locked when
        // opened again.
        assertEquals("PO/26/0101", inRow("disp3", 1, "SrNo"));
        assertEquals("15-01-2027", inRow("disp3", 1, "diliverydate"));
        assertFalse(host.row("disp3", 1).findViewById(R.id.diliverydate).isEnabled());
    }

    @Test
    public void teamShortCloseTakesUpToThePendingQuantity() {
        // In the team flow, row 0 is tapped and its tagchange button pressed before the detail can
        // be opened.
        logIn("team1", "team123", true);
        host.clickItem("disp", 0);
        host.clickInRow("disp", 0, "tagchange");
        host.clickInRow("disp", 0, "mainheader");
        host.clickInRow("disp3", 0, "PoLineLN");
        host.type("changeQty", "41");
        host.click("Update");
        assertTrue(ShadowToast.showedToast("ShortClose quantity can not be grater then pending quantity."));
        host.clickInRow("disp3", 0, "PoLineLN");
        host.click("Update");
        assertEquals(0, calls("UpdatePOShortClose"));
        host.clickInRow("disp3", 0, "PoLineLN");
        host.type("changeQty", "12.5");
        host.click("Update");
        assertTrue(ShadowToast.showedToast("Data Save"));
        host.clickInRow("disp3", 0, "PoLineLN");
        host.type("changeQty", "27.5");
        host.click("Update");
        // signum compares the value as a number, so both 0 and 0.0 pass.
        assertEquals(0, new BigDecimal(one("SELECT pending FROM po_line WHERE id = 1001")).signum());
    }

    @Test
    public void aDifferentAppVersionAsksForTheUpdate() throws Exception {
        logIn("vendor1", "apex123", false);
        assertTrue(host.dialogs().isEmpty());
        // Changing the MobileAppVersion facet to another version makes the next launch ask for an
        // update.
        server.update("UPDATE facet SET text = '1.1' WHERE name = 'MobileAppVersion'");
        // A new Host begins with an empty activity list, so current() is the screen of this
        // launch.
        host = new Host();
        host.start(Start_Activity.class);
        android.app.Activity home = host.current();
        // OK sends an intent outside the app to its store listing and finishes the screen that
        // asked.
        host.click("OK");
        assertEquals("https://play.google.com/store/apps/details?id=i.sona.supplier",
                host.outside.get(host.outside.size() - 1).getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void pullingTheListReloadsIt() {
        logIn("vendor1", "apex123", false);
        // One pull makes exactly one more GetPendingpoanditem call, stops the refresh indicator
        // and keeps the same six rows.
        long before = calls("GetPendingpoanditem");
        host.pull("swipeToRefresh");
        assertEquals(before + 1, calls("GetPendingpoanditem"));
        assertFalse(((SwipeRefreshLayout) host.view("swipeToRefresh")).isRefreshing());
        assertEquals(6, rows());
        host.network(false);
        // An offline pull only toasts.
        host.pull("swipeToRefresh");
        assertTrue(ShadowToast.showedToast("No Network Connection"));
    }

    @Test
    public void popupMenuRefusesNotificationsAndPasswordChangeToTeams() {
        // A team user gets a refusal toast for both menu entries and stays on PndingOrderActivity.
        logIn("team1", "team123", true);
        host.clickInRow("disp", 0, "tagchange");
        host.click("sidemanupopup");
        host.menu("Notification");
        assertTrue(ShadowToast.showedToast("Notification Not available for Team "));
        host.click("sidemanupopup");
        host.menu("Password Change");
        assertTrue(ShadowToast.showedToast("You Do not have rights for Change Pasword"));
        assertEquals(PndingOrderActivity.class, host.current().getClass());
    }

    @Test
    public void teamMemberSwitchesVendorWithTheSpinner() {
        logIn("team1", "team123", true);
        // The vendor chosen with tagchange fills both header texts. Picking index 1 of lgrspin
        // then stores vendor1 as the session's UserName and changes the welcome text.
        assertEquals("Bharat Engineering Works", inRow("disp", 1, "vendername"));
        host.clickInRow("disp", 1, "tagchange");
        assertEquals("TEAM : Ravi Kumar", host.text("teamname"));
        assertEquals("Welcome : Bharat Engineering Works", host.text("username"));
        host.select("lgrspin", 1);
        assertEquals("vendor1", new SP_SessionManager(host.app).getUserDetails().get("UserName"));
        assertEquals("Welcome : Apex Castings Pvt Ltd", host.text("username"));
    }

    @Test
    public void sideNavigationOpensEachScreen() {
        logIn("vendor1", "apex123", false);
        // Relies on MAIN_SCREENS keeping the order of MainActivity's navigation. home opens the
        // hidden navigation before each pick.
        for (int i = 0; i < MAIN_SCREENS.length; i++) {
            host.home();
            host.clickItem("navigation", i);
            assertEquals(MAIN_SCREENS[i], host.current().getClass());
        }
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        logIn("vendor1", "apex123", false);
        host.back();
        // Back shows an Exit dialog. OK sends a home-category intent out of the app and finishes
        // the newest activity.
        Dialog exit = host.dialogs().get(0);
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        host.click("OK");
        assertEquals(Intent.CATEGORY_HOME, host.outside.get(host.outside.size() - 1).getCategories().iterator().next());
        assertTrue(host.activities.get(host.activities.size() - 1).isFinishing());
    }
}
