/*
 * Starts the service with action GPSLogServiceN in package i.sona.supplier whenever this receiver
 * gets a broadcast, ignoring the intent's contents.
 */
package i.sona.supplier;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadCastForGPS extends BroadcastReceiver {
    PendingIntent pendingIntent;
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent().setAction("GPSLogServiceN").setPackage("i.sona.supplier"));
    }
}
