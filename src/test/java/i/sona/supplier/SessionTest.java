/*
 * Tests the session stored by SP_SessionManager and the screens that read and change it. The tests
 * cover where Start_Activity routes for each stored state, vendor and team log-in, the mobile
 * number and one-time code steps, the policy agreement, password change, and log-out from each
 * main screen. store writes a session directly. startsOn builds a new Host and opens
 * Start_Activity, so each route depends on the stored session alone. session reads the stored
 * values back by key.
 */
package i.sona.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTestBase {

    private Map<String, String> session() {
        return new SP_SessionManager(host.app).getUserDetails();
    }

    private void store(String name, String pwd, String radio, String team, String teamPwd, String mobile, String otp,
            String policy) {
        // Only the eight values that vary are parameters; the other four arguments are the same on
        // every call.
        new SP_SessionManager(host.app).createLoginSession(name, pwd, "true", "url", radio, team, teamPwd, "0", null,
                mobile, otp, policy);
    }

    private Class<?> startsOn() {
        // A new Host is built, so host.current() is the screen that this start reached.
        host = new Host();
        host.start(Start_Activity.class);
        return host.current().getClass();
    }

    @Test
    public void startRoutesByTheStoredSession() {
        // Routes are traced in order. No session goes to log-in. A named vendor with code 1 and
        // policy yes goes to the orders. A team session goes to Team_Home. A vendor with no name
        // goes back to log-in.
        assertEquals(Login_Activity.class, startsOn());
        store("vendor1", "apex123", "Vendor Login", null, null, null, "1", "yes");
        assertEquals(PndingOrderActivity.class, startsOn());
        store(null, null, "Team Login", "team1", "team123", null, "1", "yes");
        assertEquals(Team_Home.class, startsOn());
        store(null, null, "Vendor Login", null, null, null, "1", "yes");
        assertEquals(Login_Activity.class, startsOn());
        // Without a code, either a stored mobile number or an agreed policy leads to the
        // mobile-number screen. With neither, start goes to log-in.
        store("vendor1", "apex123", "Vendor Login", null, null, "9876543210", null, null);
        assertEquals(MobileNumber_Activity.class, startsOn());
        store("vendor1", "apex123", "Vendor Login", null, null, null, null, "yes");
        assertEquals(MobileNumber_Activity.class, startsOn());
        store("vendor1", "apex123", "Vendor Login", null, null, null, null, null);
        assertEquals(Login_Activity.class, startsOn());
        // Empty values as read back from the preferences file, not the interned literal.
        store("vendor1", "apex123", "Vendor Login", null, null, "9876543210", new String(""), "yes");
        assertEquals(MobileNumber_Activity.class, startsOn());
        // A name with no characters is treated like no name.
        store(new String(""), "apex123", "Vendor Login", null, null, null, "1", "yes");
        assertEquals(Login_Activity.class, startsOn());
    }

    @Test
    public void vendorLogInStoresTheSessionAndOpensTheOrders() {
        assertEquals(PndingOrderActivity.class, logIn("vendor1", "apex123", false).getClass());
        assertEquals("vendor1", session().get("UserName"));
        assertEquals("Vendor Login", session().get("radio"));
        // The mobile number is not typed during log-in, so it comes from the service's answer.
        assertEquals("9876543210", session().get("mobile"));
        assertTrue(called("/SupplierWS/SupplierWS.asmx ValidateUser"));
        assertEquals("Welcome : Apex Castings Pvt Ltd", host.text("username"));
    }

    @Test
    public void teamLogInOpensTheTeamHome() {
        assertEquals(Team_Home.class, logIn("team1", "team123", true).getClass());
        // Team sessions are kept under different keys, username and userpassword, from the
        // vendor's UserName.
        assertEquals("team1", session().get("username"));
        assertEquals("team123", session().get("userpassword"));
        assertEquals("Welcome To :Ravi Kumar Team", host.text("username"));
    }

    @Test
    public void logInChecksItsFieldsAndThePassword() {
        host.start(Start_Activity.class);
        host.click("btnlogin");
        EditText user = host.view("etusername_login"), password = host.view("etpwd_login");
        assertEquals("Please Enter Username", user.getHint().toString());
        assertEquals("Please Enter Password", password.getHint().toString());
        assertEquals(Color.rgb(247, 66, 66), password.getCurrentHintTextColor());
        assertEquals(R.drawable.lineeditbox, shadowOf(password.getBackground()).getCreatedFromResId());
        // An empty form marks both fields by hint, hint colour and background, and sends nothing
        // to the service.
        assertFalse(called("/SupplierWS/SupplierWS.asmx ValidateUser"));

        host.type("etusername_login", "vendor1");
        host.type("etpwd_login", "wrong");
        host.click("btnlogin");
        // A wrong password keeps the log-in screen, shows the service's message and stores no
        // session.
        assertEquals(Login_Activity.class, host.current().getClass());
        assertEquals("UserName and Password Not Match.", host.text("error"));
        assertNull(session().get("UserName"));
    }

    @Test
    public void mobileNumberAndOtpLeadToTheOrders() {
        // With policy agreed but no mobile number or code stored, start opens the mobile-number
        // screen.
        store("vendor2", "bharat123", "Vendor Login", null, null, null, null, "yes");
        host.start(Start_Activity.class);
        host.click("ok");
        assertTrue(ShadowToast.showedToast("Please Enter number"));
        host.type("mobile", "9000000001");
        host.click("ok");
        // The number is stored as soon as it is sent, before any code is checked.
        assertEquals("9000000001", session().get("mobile"));
        host.click("Verify");
        assertTrue(ShadowToast.showedToast("Please Enter Correct number"));
        host.network(false);
        host.type("otp", "wrong");
        host.click("Verify");
        // Offline, Verify stays on this screen.
        assertEquals(MobileNumber_Activity.class, host.current().getClass());
        host.network(true);
        host.click("Verify");
        // Online, the service refuses the wrong code and the screen stays.
        assertTrue(ShadowToast.showedToast("OTP NOT MATCH"));
        assertEquals(MobileNumber_Activity.class, host.current().getClass());

        // The app is opened again before the code is entered: the stored number asks for it.
        host = new Host();
        host.start(Start_Activity.class);
        // The correct code is read from the server's users row for vendor2.
        host.type("otp", one("SELECT otp FROM users WHERE login_id = ?", "vendor2"));
        host.click("Verify");
        assertEquals(PndingOrderActivity.class, host.current().getClass());
        // A verified code completes the session with the vendor's name and the number entered
        // earlier.
        assertEquals("vendor2", session().get("UserName"));
        assertEquals("9000000001", session().get("mobile"));
    }

    @Test
    public void policyAgreementLeadsToTheMobileNumberOrLogsOut() {
        store("vendor2", "bharat123", "Vendor Login", null, null, null, null, null);
        host.start(new Intent(host.app, Privercy_Policy.class));
        host.click("agree");
        assertTrue(ShadowToast.showedToast("Please select Policy agreement"));
        host.click("checkbox");
        host.click("agree");
        // Agreeing needs the checkbox. Once it is ticked, agreeing stores policy yes and moves to
        // the mobile-number screen, because no mobile number is stored.
        assertEquals(MobileNumber_Activity.class, host.current().getClass());
        assertEquals("yes", session().get("policy"));

        host.start(new Intent(host.app, Privercy_Policy.class));
        host.click("disagree");
        // Disagreeing logs out: the app returns to log-in and the radio value is gone.
        assertEquals(Login_Activity.class, host.current().getClass());
        assertNull(session().get("radio"));
    }

    @Test
    public void settingsChangeThePasswordAndGoBackToTheOrders() {
        logIn("vendor1", "apex123", false);
        host.click("sidemanupopup");
        host.menu("Setting");
        assertEquals(Privercy.class, host.current().getClass());
        // On the settings screen, l_pwd opens the password form with the same fields that the menu
        // entry uses.
        host.click("l_pwd");
        host.type("oldpass", "apex123");
        host.type("newpass", "cast456");
        host.type("confpass", "cast456");
        host.click("passchange");
        assertTrue(ShadowToast.showedToast("Password Change Succesfully"));
        assertEquals("cast456", one("SELECT pwd FROM users WHERE login_id = ?", "vendor1"));
        host.click("close");
        host.click("iv_menupopup");
        assertEquals(PndingOrderActivity.class, host.current().getClass());
    }

    @Test
    public void passwordChangeChecksEachFieldThenLogInTakesOnlyTheNewPassword() {
        logIn("vendor1", "apex123", false);
        host.click("sidemanupopup");
        host.menu("Password Change");
        EditText old = host.view("oldpass"), fresh = host.view("newpass"), confirm = host.view("confpass");
        // Each click stops at the first bad field, in this order: an empty old password, a wrong
        // old password, an empty new one, then a confirmation that differs.
        host.click("passchange");
        assertEquals(Color.RED, old.getCurrentHintTextColor());
        host.type("oldpass", "nope");
        host.click("passchange");
        assertEquals(Color.RED, old.getCurrentTextColor());
        host.type("oldpass", "apex123");
        host.click("passchange");
        assertEquals(Color.RED, fresh.getCurrentHintTextColor());
        host.type("newpass", "cast456");
        host.type("confpass", "cast457");
        host.click("passchange");
        assertEquals(Color.RED, confirm.getCurrentTextColor());
        // Nothing reaches the service until all four checks pass.
        assertFalse(called("/SupplierWS/SupplierWS.asmx PasswordChange"));
        host.type("confpass", "cast456");
        host.network(false);
        host.click("passchange");
        assertTrue(ShadowToast.showedToast("No Network Connection"));
        assertFalse(ShadowToast.showedToast("Password Change Succesfully"));
        // Offline, the change shows a toast and leaves one dialog open.
        assertEquals(1, host.dialogs().size());
        host.network(true);
        host.click("passchange");
        assertTrue(ShadowToast.showedToast("Password Change Succesfully"));

        DBH_MainHomePage service = new DBH_MainHomePage();
        // Calling the service class directly shows that after the change only the new password
        // validates.
        assertEquals("UserName and Password Not Match.", service.UserValidate("vendor1", "apex123", "Vendor Login", null, null));
        assertEquals("true with mobile", service.UserValidate("vendor1", "cast456", "Vendor Login", null, null));
    }

    @Test
    public void logOutFromEachScreenReachesTheServiceAndShowsTheLogIn() {
        for (Class<?> screen : MAIN_SCREENS) {
            host = new Host();
            // Calls are cleared for each screen, so the UpdateFCMIdNULL check sees only this
            // log-out.
            server.calls.clear();
            logIn("vendor1", "apex123", false);
            if (screen != PndingOrderActivity.class) {
                // Log-in already lands on the orders screen, so that screen is not started again.
                host.start(new Intent(host.app, screen));
            }
            host.click("sidemanupopup");
            host.menu("Logout");
            assertEquals(screen.getSimpleName(), Login_Activity.class, host.current().getClass());
            assertNull(session().get("UserName"));
            assertTrue(screen.getSimpleName(), called("/SupplierAPI/SupplierWS.asmx UpdateFCMIdNULL"));
            // Log-out calls UpdateFCMIdNULL under the /SupplierAPI path, not the /SupplierWS path
            // used by ValidateUser. The server then stores the text null in fcm_id.
            assertEquals("null", one("SELECT fcm_id FROM users WHERE login_id = ?", "vendor1"));
        }
        host = new Host();
        server.calls.clear();
        logIn("team1", "team123", true);
        // On the team home screen, iv_menupopup logs out directly.
        host.click("iv_menupopup");
        assertEquals(Login_Activity.class, host.current().getClass());
        assertTrue(called("/SupplierAPI/SupplierWS.asmx UpdateFCMIdNULL"));

        // Settings with no stored vendor log you out too.
        server.calls.clear();
        // The team log-out above cleared the session, so Privercy finds no vendor.
        host.start(new Intent(host.app, Privercy.class));
        assertEquals(Login_Activity.class, host.current().getClass());
        assertTrue(called("/SupplierAPI/SupplierWS.asmx UpdateFCMIdNULL"));
    }
}
