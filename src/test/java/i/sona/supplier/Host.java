/*
 * Runs the app's screens synchronously for tests. Each action (type, click, swipe, a date or menu
 * pick, a pull) acts on the views and then calls settle. settle alternates running the main
 * looper, waiting on the app's worker threads and starting any activities or services the app
 * asked for, until three quiet passes in a row. Views are found by id name or visible text across
 * roots(), topmost dialog first. Toasts, outside intents and service starts go into log, which
 * screen() prints with a text dump of the windows when a lookup fails.
 */
package i.sona.supplier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of running the app under Robolectric: it starts the activities and services
 * that the app's own intents name, lets the app's threads and the main looper run, and reads
 * and works the screen (the topmost dialog, else the newest live activity).
 */
public class Host {

    /**
     * The one Robolectric application that every lookup, intent and system service here goes
     * through.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity built, in start order. Finishing ones stay in the list; current() skips them.
     */
    public final List<Activity> activities = new ArrayList<Activity>();
    /**
     * Entries since the last screen() call, which prints and then clears them.
     */
    public final List<String> log = new ArrayList<String>();
    /** Intents for other apps (browser, home screen), in order. */
    public final List<Intent> outside = new ArrayList<Intent>();
    /**
     * How many toasts have already been copied into log, so settle logs only newer ones.
     */
    private int toasts;

    /** A device on Wi-Fi, its mobile data off. */
    public Host() {
        // Every Host starts connected, so a test that drops the network must reconnect through
        // network(true).
        network(true);
    }

    /** Connects or drops the Wi-Fi. */
    public void network(boolean wifi) {
        // Mobile is set disconnected on each call, so only the Wi-Fi state changes what the app
        // sees.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", wifi));
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        // The arguments are state, type, subtype 0, available true and the connected flag. A
        // dropped network stays available but not connected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, 0, true, connected);
        // The type name is written by reflection so that getTypeName answers WIFI or MOBILE.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** Opens an activity as the platform would for this intent, then settles. */
    public Activity start(Intent intent) {
        // setup() takes the activity through create, start and resume; settle then lets the loads
        // it begins finish.
        activities.add(Robolectric.buildActivity(classOf(intent.getComponent()), intent).setup().get());
        settle();
        return current();
    }

    public Activity start(Class<? extends Activity> type) {
        return start(new Intent(app, type));
    }

    /** Lets the app's worker threads and the main looper run until both are quiet. */
    public void settle() {
        // A 30-second wall-clock deadline ends the loop without failing, even if the app never
        // goes quiet.
        long end = System.currentTimeMillis() + 30000;
        int quiet = 0;
        // Three quiet passes in a row are needed. For example, if a worker thread is still alive
        // on pass 1, quiet resets to 0, and passes 2, 3 and 4 must then all be quiet.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            // Each pass advances the main looper's clock by 20 ms, so posted and slightly delayed
            // callbacks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean busy = appThreadsRunning() || follow();
            quiet = busy ? 0 : quiet + 1;
            if (busy) {
                // A busy pass sleeps 10 ms of real time to give worker threads a chance to finish.
                sleep(10);
            }
        }
        // Only the latest toast's text is available, so this loop runs at most once per settle.
        // Two toasts since the last settle give one log entry, with the second toast's text.
        while (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            log.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static boolean appThreadsRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Unnamed Java threads are called "Thread-" plus a number, which picks out threads the
            // app started without a name.
            if (t.isAlive() && t.getName().matches("Thread-\\d+")) {
                return true;
            }
        }
        return false;
    }

    /** Starts what the app asked the platform for: activities, then services. */
    private boolean follow() {
        boolean any = false;
        Intent intent;
        // Drains every activity the app started since the last pass. An intent without a component
        // is an implicit one for another app, so it is recorded and not started.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            any = true;
            if (intent.getComponent() == null) {
                outside.add(intent);
                log.add("outside the app: " + intent);
            } else {
                // Built like start() but without its own settle, since the settle loop that called
                // follow keeps running.
                activities.add(Robolectric.buildActivity(classOf(intent.getComponent()), intent).setup().get());
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            any = true;
            // The intent is resolved through the package manager to find its service class. One
            // that nothing answers is only logged, not failed.
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                log.add("no service answers " + intent);
            } else {
                log.add("service started: " + info.serviceInfo.name);
                startService(classOf(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name)), intent);
            }
        }
        return any;
    }

    public <T extends Service> T startService(Class<T> type, Intent intent) {
        T service = Robolectric.buildService(type, intent).create().get();
        // create() only runs onCreate, so onStartCommand is called directly with flags 0 and start
        // id 1. Each start builds a fresh service instance.
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> classOf(ComponentName component) {
        try {
            // A component naming a class missing from the test classpath ends in an
            // IllegalStateException.
            return (Class<T>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest activity that is not finishing. */
    public Activity current() {
        // Scans from the newest activity, so an activity finishing after a new one started falls
        // back to the one below it.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** The dialogs still showing, oldest first. */
    public List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<Dialog>();
        // Shown dialogs include ones that were later dismissed; the isShowing check drops those.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                showing.add(d);
            }
        }
        return showing;
    }

    /** The root views of the screen, topmost first: showing dialogs, then the current activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<View>();
        List<Dialog> dialogs = dialogs();
        // Walks the dialogs newest first, so a dialog opened over another is searched first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** The view with this id name (or, failing that, this visible text), topmost first. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idOrText) {
        // getIdentifier returns 0 for an unknown name, and then only the text search runs.
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        for (View root : roots()) {
            // Within each root, an id match wins over a text match. A match in a top dialog, by
            // either means, wins over anything in the activity below.
            View found = id == 0 ? null : root.findViewById(id);
            if (found == null) {
                found = byText(root, idOrText);
            }
            if (found != null) {
                return (T) found;
            }
        }
        // The failure carries a dump of the screen and the pending log, to show what was there.
        throw new AssertionError("no view " + idOrText + " on\n" + screen());
    }

    private static View byText(View v, String text) {
        // A view that is not visible is skipped with its whole subtree, so hidden text never
        // matches.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches only the whole text exactly, with case kept.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers but sends no key events.
     */
    public void type(String id, String text) {
        ((TextView) view(id)).setText(text);
        settle();
    }

    public void click(String idOrText) {
        view(idOrText).performClick();
        settle();
    }

    /** A row of a list: the one on screen, else as its adapter makes it. */
    public View row(String listId, int position) {
        return row((AdapterView<?>) view(listId), position);
    }

    private static View row(AdapterView<?> list, int position) {
        // Converts an adapter position into a child index. For example, with first visible
        // position 3, position 5 is child 2.
        int child = position - list.getFirstVisiblePosition();
        // Only an AbsListView's children are taken as rows. Other adapter views, and rows off
        // screen, fall through to the adapter.
        if (list instanceof AbsListView && child >= 0 && child < list.getChildCount()) {
            return list.getChildAt(child);
        }
        // A null convertView makes the adapter build a fresh, unattached row; its clicks reach
        // only listeners the adapter set on it.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a list item, as its OnItemClickListener hears it. */
    public void clickItem(String listId, int position) {
        AdapterView<?> list = view(listId);
        // Goes through performItemClick with the adapter's item id, so the list's
        // OnItemClickListener runs as on a real tap.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        settle();
    }

    public void clickInRow(String listId, int position, String id) {
        // Takes an id name only, with no text fallback, and looks inside the one row.
        row(listId, position).findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
        settle();
    }

    public void select(String spinnerId, int position) {
        AdapterView<?> spinner = view(spinnerId);
        // settle then lets the looper deliver the selection and any reload it starts.
        spinner.setSelection(position);
        settle();
    }

    /** Picks an item of the popup menu last shown, by title. */
    public void menu(String title) {
        // The latest popup is used even if it is not showing, so a popup must have been opened
        // just before.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                // Dismisses before calling the listener, as a real pick would, so screen() no
                // longer reports the menu as shown.
                popup.dismiss();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The action bar's home button. */
    public void home() {
        // Sent as a menu item click, which reaches the activity's onOptionsItemSelected with the
        // home id.
        shadowOf(current()).clickMenuItem(android.R.id.home);
        settle();
    }

    public void back() {
        // Calls onBackPressed on the current activity, not on a dialog above it.
        current().onBackPressed();
        settle();
    }

    /** Picks a date in the date picker dialog showing, month 1 to 12. */
    public void date(int year, int month, int day) {
        for (Dialog d : dialogs()) {
            // updateDate takes a 0-based month, so month 1 is passed as 0. Pressing the positive
            // button then hands the date to the dialog's listener.
            if (d instanceof DatePickerDialog) {
                ((DatePickerDialog) d).updateDate(year, month - 1, day);
                ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no date picker showing");
    }

    /** A sideways finger stroke across a view, left to right when toRight. */
    public void swipe(String id, boolean toRight) {
        View view = view(id);
        // Runs between x 20 and 400 at y 200: ten moves of 38 px each, 20 ms apart, with the up
        // event at 220 ms.
        float from = toRight ? 20 : 400, to = toRight ? 400 : 20;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 200, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, 200, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, to, 200, 0));
        // Advances the main looper a full second, so callbacks the stroke posted with a delay come
        // due before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** The end of a pull on a SwipeRefreshLayout: the platform tells its listener. */
    public void pull(String id) {
        // Reads the layout's private listener by reflection and calls onRefresh directly. Whether
        // the indicator stops is left to the app.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(view(id), "mListener").onRefresh();
        settle();
    }

    public List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The screen as text: each window's visible views with their ids and texts, lists row by row. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        // The header names the current activity, or says there is none.
        out.append("== ").append(current() == null ? "(no activity)" : current().getClass().getSimpleName()).append('\n');
        for (View root : roots()) {
            // The last root is the activity's window whenever there is a current activity; every
            // other root is a dialog.
            out.append(root == roots().get(roots().size() - 1) && current() != null ? "-- screen\n" : "-- dialog\n");
            dump(root, out, "  ");
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // A popup is listed only while its shadow reports it showing.
        if (popup != null && shadowOf(popup).isShowing()) {
            out.append("-- popup menu:");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                out.append(" [").append(popup.getMenu().getItem(i).getTitle()).append(']');
            }
            out.append('\n');
        }
        for (String line : log) {
            out.append(line).append('\n');
        }
        // Clearing here means each dump shows only the entries since the previous one.
        log.clear();
        return out.toString();
    }

    private void dump(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids above zero with top byte 0x7f are named; other views print with no id.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            out.append(indent).append(v.getClass().getSimpleName()).append(id.isEmpty() ? "" : " #" + id).append(": ")
                    .append(t.getText());
            // An empty field shows its hint instead, so blank inputs can still be told apart.
            if (t.getText().length() == 0 && t.getHint() != null) {
                out.append("(hint: ").append(t.getHint()).append(')');
            }
            if (v instanceof CompoundButton) {
                // Checkable views add their checked state in brackets.
                out.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
            }
            out.append('\n');
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            out.append(indent).append(v.getClass().getSimpleName()).append(" #").append(id).append(", ")
                    .append(adapter.getCount()).append(" rows\n");
            // At most 25 rows per list are printed, each through row(), so rows off screen are
            // built by the adapter.
            for (int i = 0; i < Math.min(adapter.getCount(), 25); i++) {
                out.append(indent).append(" [").append(i).append("]\n");
                dump(row((AdapterView<?>) v, i), out, indent + "   ");
            }
        } else if (v instanceof ViewGroup) {
            // Plain groups add no indent of their own; only list rows nest deeper.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), out, indent);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
