/*
 * Drives the app by hand. main runs this class's one test through JUnit, which starts the web
 * service, gives its address to the app through the supplier.host property and opens
 * Start_Activity in a Host. Each non-blank line from standard input is split into a verb and the
 * rest of the line, carried out by step, and followed by the printed screen. The loop ends at the
 * end of input and then stops the server. The static server field is shared so that step can query
 * it.
 */
package i.sona.supplier;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import i.sona.supplier.firebase.MyFirebaseMessagingService;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import supplierws.SupplierWS;

/**
 * The start: runs the stand-in web service on 127.0.0.1, points supplier.host at it and opens the
 * launcher activity under Robolectric, then prints each screen it lands on. Each line on standard
 * input is one step (see README.md); the screen is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static SupplierWS server;

    public static void main(String[] args) {
        // The port goes to the test through a system property because JUnit builds the test itself
        // and passes it no arguments. With no argument, the text 0 is passed on.
        System.setProperty("launch.port", args.length > 0 ? args[0] : "0");
        // Failure traces are printed, and the process exits with status 0 whether or not the test
        // failed.
        JUnitCore.runClasses(Launch.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        server = SupplierWS.start(Integer.parseInt(System.getProperty("launch.port")));
        // The address is built from server.port() rather than from the requested number, so it
        // follows whatever port the server reports.
        System.setProperty("supplier.host", "127.0.0.1:" + server.port());
        System.out.println("stand-in web service on 127.0.0.1:" + server.port());
        Host host = new Host();
        host.start(Start_Activity.class);
        System.out.println(host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] w = line.trim().split(" ", 2);
            String rest = w.length > 1 ? w[1] : "";
            // Throwable is caught so that a bad step is reported and the screen is still printed,
            // and the session stays open for the next line. A bad step can be a missing word, a
            // failed assertion or an exception from the app.
            try {
                step(host, w[0], rest);
            } catch (Throwable e) {
                System.out.println("step failed: " + e);
            }
            System.out.println("> " + line + "\n" + host.screen());
        }
        server.stop();
    }

    static void step(Host host, String verb, String rest) {
        // rest is cut into at most three words, so the third word keeps any later spaces. When
        // rest is empty, a holds a single empty string, and steps that read a[1] throw into run's
        // catch.
        String[] a = rest.split(" ", 3);
        switch (verb) {
            // The text is everything after the first word, trimmed, so "type Challan CH 900" types
            // "CH 900" into Challan.
            case "type": host.type(a[0], rest.substring(a[0].length()).trim()); break;
            case "click": host.click(rest); break;
            case "row":
                // Three words click a named view inside a row, as in "row disp 1 checkBox1"; two
                // words click the row itself.
                if (a.length > 2) {
                    host.clickInRow(a[0], Integer.parseInt(a[1]), a[2]);
                } else {
                    host.clickItem(a[0], Integer.parseInt(a[1]));
                }
                break;
            case "select": host.select(a[0], Integer.parseInt(a[1])); break;
            case "menu": host.menu(rest); break;
            case "home": host.home(); break;
            case "back": host.back(); break;
            // The date is read from fixed positions: a four-digit year at 0 to 3, the month at 5
            // to 6 and the day at 8 to 9, with any single character between them.
            case "date": host.date(Integer.parseInt(rest.substring(0, 4)), Integer.parseInt(rest.substring(5, 7)),
                    Integer.parseInt(rest.substring(8, 10))); break;
            case "pull": host.pull(rest); break;
            case "swipe": host.swipe(a[0], "right".equals(a[1])); break;
            case "push":
                RemoteMessage.Builder message = new RemoteMessage.Builder("stand-in");
                // Pairs are separated by ';' and split at the first '=', so a value may itself
                // contain '='. A pair with no '=' makes substring throw.
                for (String pair : rest.split(";")) {
                    message.addData(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                host.startService(MyFirebaseMessagingService.class, new Intent()).onMessageReceived(message.build());
                host.settle();
                break;
            case "broadcast": host.app.sendBroadcast(new Intent(rest)); host.settle(); break;
            case "notifications":
                host.notifications().forEach(n -> host.log.add("notification: " + n.extras.get("android.title")
                        + " / " + n.extras.get("android.text")));
                break;
            case "sql": host.log.add(String.valueOf(server.rows(rest))); break;
            case "open": host.start(new Intent().setClassName(host.app, "i.sona.supplier." + rest)); break;
            case "network": host.network("on".equals(rest)); break;
            case "screen": break;
            default: host.log.add("unknown step " + verb);
        }
    }
}
