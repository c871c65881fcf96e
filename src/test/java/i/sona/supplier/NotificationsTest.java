/*
 * Tests how purchase-order notifications arrive, are stored and are shown. They come from the poll
 * started at log-in and at boot, and from messages handed straight to
 * MyFirebaseMessagingService.onMessageReceived. The helpers read back the posted notifications
 * through host.notifications(), the intent each one opens, and the stored rows through
 * LocalDataBase. reloadsPending inspects the main looper's queue to see how many list reloads the
 * PendingPoNotification screens still have scheduled.
 */
package i.sona.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;

import i.sona.supplier.firebase.MyFirebaseMessagingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import LocalDB.LocalDataBase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class NotificationsTest extends AppTestBase {

    /**
     * Each posted notification is formatted as "title / text", in the order host.notifications()
     * returns them.
     */
    private List<String> posted() {
        List<String> texts = new ArrayList<String>();
        for (Notification n : host.notifications()) {
            texts.add(n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    /**
     * The index counts in host.notifications() order, and the result is the intent that the
     * notification's PendingIntent would start.
     */
    private Intent opens(int notification) {
        return shadowOf(host.notifications().get(notification).contentIntent).getSavedIntent();
    }

    /** The notifications screens' list reloads waiting on the main looper. */
    private int reloadsPending() {
        int count = 0;
        // Walks the queue's private linked list of messages by reflection, through the platform's
        // mMessages and next fields. It counts callbacks whose class is declared inside
        // PendingPoNotification. Delayed messages are already in this list, so a scheduled reload
        // is counted before it runs.
        for (Object m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            Object callback = ReflectionHelpers.getField(m, "callback");
            count += callback != null && callback.getClass().getEnclosingClass() == PendingPoNotification.class ? 1 : 0;
        }
        return count;
    }

    private void push(String... pairs) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("stand-in");
        // Arguments alternate between key and value, so an odd count throws when pairs[i + 1] is
        // read.
        for (int i = 0; i < pairs.length; i += 2) {
            message.addData(pairs[i], pairs[i + 1]);
        }
        host.startService(MyFirebaseMessagingService.class, new Intent()).onMessageReceived(message.build());
        host.settle();
    }

    private void pushPo(String no, String item) {
        // An approval carries its order number, its id and one JSON line, whose Name is the item
        // text that the detail screen later shows.
        push("Types", "POApproveNotification", "PONo", no, "PODt", "17-12-2026", "POId", "9", "LineDetails",
                "{\"PONo\":\"" + no + "\",\"Alias\":\"A1\",\"Name\":\"" + item + "\",\"POQty\":\"10\",\"PendingQty\":\"4\"}");
    }

    @Test
    public void logInStartsThePollThatStoresAndNotifiesNewPos() {
        logIn("vendor1", "apex123", false);
        assertTrue(!host.log.toString().contains("no service answers"));
        // A single summary notification names both new orders, and both orders are stored in the
        // notification table.
        assertEquals("[SONA / Count is 2 And PoNO is PO/26/0106,PO/26/0105, New Po Generate]", posted().toString());
        assertEquals(PendingPoNotification.class.getName(), opens(0).getComponent().getClassName());
        Cursor stored = new LocalDataBase(host.app).getReadableDatabase().rawQuery("SELECT PONO FROM notification", null);
        assertEquals(2, stored.getCount());

        // Nothing new to tell: the next poll posts nothing.
        host.startService(GPSLog.class, new Intent("GPSLogServiceN"));
        // This is still the one notification posted after log-in.
        assertEquals(1, host.notifications().size());
    }

    @Test
    public void eachPushTypeIsStoredAndNotifiedAndOthersAreNot() {
        pushPo("PO/26/0200", "Impeller 150mm");
        push("Types", "POShortCloseNotification", "No", "PO/26/0101", "Dt", "17-12-2026", "Id", "1");
        push("Types", "RCDeliveryScheduleShortCloseNotification", "No", "RC/26/0007", "Dt", "17-12-2026", "Id", "7");
        // An unknown type is neither notified nor stored, so three notifications and three pending
        // rows remain.
        push("Types", "SomethingElse", "No", "X", "Dt", "17-12-2026");
        List<String> posted = posted();
        // The list is sorted so that the assertion checks content and not posting order; opens(2)
        // below still indexes the unsorted list.
        Collections.sort(posted);
        assertEquals("[Approved : PO/26/0200 / 17-12-2026, ShortClose : PO/26/0101 / 17-12-2026,"
                + " ShortClose : RC/26/0007 / 17-12-2026]", posted.toString());
        assertEquals(PendingPoNotification.class.getName(), opens(2).getComponent().getClassName());
        assertEquals(3, new LocalDataBase(host.app).pendingponotification().size());
    }

    @Test
    public void notificationsScreenListsNewestFirstShowsLinesAndClears() {
        logIn("vendor1", "apex123", false);
        // An approval without a date.
        push("Types", "POApproveNotification", "PONo", "PO/26/0200", "POId", "9", "LineDetails",
                "{\"PONo\":\"PO/26/0200\",\"Alias\":\"A1\",\"Name\":\"Impeller 150mm\",\"POQty\":\"10\",\"PendingQty\":\"4\"}");
        push("Types", "POShortCloseNotification", "No", "PO/26/0101", "Dt", "17-12-2026", "Id", "1",
                "LineDetails", "{\"PONo\":\"PO/26/0101\"}");
        host.click("sidemanupopup");
        host.menu("Notification");
        // The list has one row for each push. The newer short close sits at row 0 and shows its
        // shortclosetype marker, while the approval at row 1 hides it.
        assertEquals(2, ((ListView) host.view("disp")).getAdapter().getCount());
        assertEquals(View.VISIBLE, host.row("disp", 0).findViewById(R.id.shortclosetype).getVisibility());
        assertEquals(View.GONE, host.row("disp", 1).findViewById(R.id.shortclosetype).getVisibility());
        // Opening the approval shows its order number in name and its line's item name in disp3.
        host.clickInRow("disp", 1, "mainheader");
        assertEquals("PO/26/0200", host.text("name"));
        assertEquals("Impeller 150mm", ((android.widget.TextView) host.row("disp3", 0).findViewById(R.id.itemname)).getText().toString());
        host.click("btn");
        host.click("iv_menupopup");
        assertEquals(PndingOrderActivity.class, host.current().getClass());

        host.start(new Intent(host.app, PendingPoNotification.class));
        // The count is taken before clearing, so the check below measures only the reload that the
        // finished screen drops.
        int reloading = reloadsPending();
        host.click("clearnotification");
        assertTrue(host.activities.get(host.activities.size() - 1).isFinishing());
        // The finished screen stops reloading its list; the one behind goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(reloading - 1, reloadsPending());
        // Clearing also empties the stored pending notifications.
        assertEquals(0, new LocalDataBase(host.app).pendingponotification().size());
    }

    @Test
    public void bootStartsThePollAndTheMessagingServiceOfALoggedInUser() {
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.settle();
        // With no one logged in, boot starts the poll service but not the messaging service.
        assertTrue(host.log.contains("service started: i.sona.supplier.GPSLog"));
        assertTrue(!host.log.contains("service started: i.sona.supplier.firebase.MyFirebaseMessagingService"));

        logIn("vendor1", "apex123", false);
        // The log is cleared so that the check below sees only the second boot.
        host.log.clear();
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.settle();
        assertTrue(host.log.contains("service started: i.sona.supplier.firebase.MyFirebaseMessagingService"));
    }
}
