package i.sona.supplier;

import android.app.Activity;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import supplierws.SupplierWS;

/** Each test gets a fresh stand-in web service and a host pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The screens that extend MainActivity, in its side navigation's order. */
    static final Class<?>[] MAIN_SCREENS = {PndingOrderActivity.class, Entry_Report.class, DispatchEdit_Activity.class,
            LagerReportActivity.class, QC_Report.class, ShortClose.class, BusyExcel_activity.class};

    protected SupplierWS server;
    protected Host host;

    @Before
    public void startServer() {
        server = SupplierWS.start(0);
        System.setProperty("supplier.host", "127.0.0.1:" + server.port());
        host = new Host();
    }

    @After
    public void stopServer() {
        server.stop();
        // ORMLite keeps one helper a process, and each test is a new process with new files.
        OpenHelperManager.setHelper(null);
    }

    /** Logs in from the launcher, as a vendor or (team) as a team user. */
    protected Activity logIn(String user, String password, boolean team) {
        host.start(Start_Activity.class);
        if (team) {
            host.click("team");
        }
        host.type("etusername_login", user);
        host.type("etpwd_login", password);
        host.click("btnlogin");
        return host.current();
    }

    /** The first column of the first row the stand-in's data gives. */
    protected String one(String sql, Object... args) {
        return String.valueOf(server.rows(sql, args).get(0).values().iterator().next());
    }

    protected boolean called(String pathAndOperation) {
        return server.calls.contains(pathAndOperation);
    }
}
