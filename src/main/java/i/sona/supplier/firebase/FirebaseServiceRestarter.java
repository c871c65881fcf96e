/*
 * Broadcast receiver that starts the messaging service again, but only when the stored LOGGEDIN
 * preference reads "True" in any letter case; otherwise the broadcast is ignored.
 */
package i.sona.supplier.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import i.sona.supplier.PreferenceHelper;

public class FirebaseServiceRestarter extends BroadcastReceiver
{
    private PreferenceHelper sharedpreference;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharedpreference = new PreferenceHelper(context, "VidyaMandirSP");
        String loginValue = sharedpreference.LoadStringPref("LOGGEDIN", "LOGGEDIN");

        if (loginValue.equalsIgnoreCase("True")) {
            // The service is started by an action string, and setPackage confines that implicit
            // intent to this app's package.
            context.startService(new Intent("MyFirebaseMessagingService").setPackage("i.sona.supplier"));
        }


    }
}
