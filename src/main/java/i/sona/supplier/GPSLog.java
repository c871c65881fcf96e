/*
 * Android started service that, on each start while a Wi-Fi or mobile network is connected, reads
 * the logged-in user from SP_SessionManager and asks DBH_Newtask for that user's pending PO
 * notification rows. When the last row carries a positive count, it posts a high-importance
 * notification that opens PendingPoNotification. onStart and onStartCommand run the same sequence;
 * onStartCommand also registers the notification channel and returns START_STICKY so the system
 * recreates the service. Both share the notifManager field and the channel id, and each post takes
 * a fresh random id from generateRandom. Binding is not supported.
 */
package i.sona.supplier;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class GPSLog extends Service {

    /**
     * Session values are copied into these fields on each start and are overwritten by every later
     * onStart or onStartCommand run.
     */
    String notificationforname, pwd, radio, userid, username, password, name, radio1, otpnumber;
    GS_MainConnection home = new GS_MainConnection();
    /**
     * The endpoint URL is built once per service instance by GS_MainConnection's constructor.
     */
    String URL = home.getUrl();

    /**
     * Channel id used both when the channel is created and when notifications are tagged with
     * setChannelId, so the two must stay the same string; a changed id makes the platform treat it
     * as a new channel.
     */
    String id = "my_package_channel_1";
    String description = "my_package_first_channel";

    /**
     * Database helper queried for the pending PO rows; it is given the service itself as its
     * context.
     */
    DBH_Newtask dbnewtask = new DBH_Newtask(this);
    /**
     * Shared between onStart, onStartCommand and showforegroundNotification: onStart fetches it
     * lazily, onStartCommand assigns it, and showforegroundNotification posts nothing while it is
     * still null.
     */
    NotificationManager notifManager;




    /**
     * Returns true when at least one network whose type name is WIFI or MOBILE (case-insensitive)
     * reports connected; other network types are ignored, so a device connected only through such
     * a network gets false.
     */
    private boolean haveNetworkConnection()
    {
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        // getAllNetworkInfo lists networks whether connected or not, so the loop checks
        // isConnected on each one itself.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    HaveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    HaveConnectedMobile = true;
        }
        return HaveConnectedWifi || HaveConnectedMobile;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so any bindService call ends in this
        // exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Legacy start callback with the same check-and-notify sequence as onStartCommand, except that
     * it creates the channel only when none exists and keeps a separate posting branch for
     * versions before O.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onStart(Intent intent, int startId) {

        // Without a Wi-Fi or mobile connection nothing is read from the session or database and
        // nothing is posted.
        if (haveNetworkConnection()) {
            // An exception while reading the session, querying the database or posting is printed
            // and swallowed here, so it does not leave this callback.
            try {
                {
                    SP_SessionManager session;

                    session = new SP_SessionManager(getApplicationContext());
                    // get user data from session
                    HashMap<String, String> user = session.getUserDetails();
                    notificationforname = user.get("UserName");
                    pwd = user.get("User_PWD");
                    radio = user.get("radio");
                    otpnumber = user.get("otp");

                    String conutstr=null;
                    int getcount=0;
                    // A null or empty session user name means nobody is logged in, so no query
                    // runs and no notification is posted.
                    if (notificationforname == null || "".equals(notificationforname)){

                    }
                    else {
                        List<GS_LagrReopt> arraydispatch = new ArrayList<>();
                        arraydispatch = dbnewtask.getpendingponotification(notificationforname);

                        // the last entry decides the count and the text shown
                        for (GS_LagrReopt cn : arraydispatch) {

                            getcount=cn.getCount();
                            conutstr="Count is "+ getcount +" And PoNO is "+cn.getCountpono();
                        }

                        // An empty list leaves getcount at 0, as does a last row whose count is 0,
                        // and both cases skip the notification.
                        if(getcount>0){

                            long when = System.currentTimeMillis(); // notification time

                            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

                            Notification notification = new Notification(R.drawable.splogo, "SONA", when);

                            Intent notificationIntent = new Intent(getApplicationContext(),PendingPoNotification.class);

                            // CLEAR_TOP with SINGLE_TOP reuses a PendingPoNotification instance
                            // already on top instead of starting a second copy, and closes any
                            // activities above an existing instance.
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same
                            // activity and request code 0 before building a fresh one.
                            PendingIntent intent1 = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                            if (notifManager == null) {
                                notifManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                            }


                            try {
                                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                                int importance;

                                // From Android O onward a notification must name a channel, so
                                // this branch makes sure the channel exists before posting.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    try {
                                        // Create the notification channel if needed, then post the notification.

                                        if (notifManager == null) {
                                            notifManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                                        }

                                        NotificationChannel notificationChannel = notifManager.getNotificationChannel(id);
                                        // The channel is built only when absent; once it exists,
                                        // the platform keeps its stored importance and vibration
                                        // settings, so edits here do not reach an existing
                                        // channel.
                                        if (notificationChannel == null) {
                                            importance = NotificationManager.IMPORTANCE_HIGH;
                                            notificationChannel = new NotificationChannel(id, name, importance);
                                            notificationChannel.setDescription(description);
                                            notificationChannel.enableVibration(true);
                                            // The pattern alternates off and on durations in
                                            // milliseconds, so it starts with a 100 ms wait before
                                            // the first 200 ms vibration.
                                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                                            notifManager.createNotificationChannel(notificationChannel);
                                        }

                                        // For a last row with count 3 and countpono PO12, the text
                                        // reads "Count is 3 And PoNO is PO12 New Po Generate".
                                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                                                .setContentTitle("SONA")
                                                .setContentText(conutstr+" New Po Generate")
                                                .setSound(soundUri)
                                                .setSmallIcon(R.drawable.splogo)
                                                .setAutoCancel(true)
                                                .setColorized(true)
                                                .setDefaults(Notification.DEFAULT_ALL)
                                                .setChannelId(id)
                                                .setContentIntent(intent1);

                                        if (notifManager != null) {
                                            // A fresh random id for each post lets successive
                                            // notifications stack instead of replacing one
                                            // another.
                                            notifManager.notify(generateRandom(), notificationBuilder.build());
                                        }

                                    } catch (Exception ex) {
                                        Log.d("tag","exeption is "+ex.getMessage());
                                    }


                                } else {
                                    // Versions before O have no channels, so this builder leaves
                                    // out setChannelId.
                                    try {

                                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                                                .setContentTitle("SONA")
                                                .setContentText(conutstr+" New Po Generate")
                                                .setSound(soundUri)
                                                .setSmallIcon(R.drawable.splogo)
                                                .setAutoCancel(true)
                                                .setColorized(true)
                                                .setDefaults(Notification.DEFAULT_ALL)
                                                .setContentIntent(intent1);

                                        if (notifManager != null) {
                                            notifManager.notify(generateRandom(), notificationBuilder.build());
                                        }
                                    } catch (Exception ex) {
                                        ex.getMessage();
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }


                }
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
    }

    /**
     * Main start path: the same network, session and database check as onStart, then one builder
     * for all versions. Returns START_STICKY so the system recreates the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (haveNetworkConnection()) {
            try {
                SP_SessionManager session;
                session = new SP_SessionManager(getApplicationContext());

                HashMap<String, String> user = session.getUserDetails();
                notificationforname = user.get("UserName");
                pwd = user.get("User_PWD");
                radio = user.get("radio");
                otpnumber = user.get("otp");

                String conut=null;
                int getcount=0;
                if (notificationforname == null || "".equals(notificationforname)){
                }
                else {
                    List<GS_LagrReopt> arraydispatch = new ArrayList<>();
                    arraydispatch = dbnewtask.getpendingponotification(notificationforname);

                    // Each row overwrites getcount and conut, so only the last row decides: rows
                    // with counts 2 then 5 give 5, while 5 then 0 give 0 and no post.
                    for (GS_LagrReopt cn : arraydispatch) {

                        getcount=cn.getCount();
                        conut="Count is "+ getcount +" And PoNO is "+cn.getCountpono();
                    }
                    if(getcount>0){

                        long when = System.currentTimeMillis(); // notification time

                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                        // Registering a channel whose id already exists is accepted by the
                        // platform, so running this on every start keeps a single channel; its
                        // name comes from the gps string resource.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager.createNotificationChannel(new NotificationChannel(id, getText(R.string.gps), NotificationManager.IMPORTANCE_HIGH));
                        // Stores the manager in the shared field so that
                        // showforegroundNotification can post through it later.
                        notifManager = notificationManager;

                        Notification notification = new Notification(R.drawable.splogo, "SONA", when);

                        Intent notificationIntent = new Intent(getApplicationContext(),PendingPoNotification.class);

                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                        try {
                            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                            // NotificationCompat ignores setChannelId below O, so this one builder
                            // serves every version.
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                                    .setContentTitle("SONA")
                                    .setContentText(conut+" New Po Generate")
                                    .setSound(soundUri)
                                    .setSmallIcon(R.drawable.splogo)
                                    .setAutoCancel(true)
                                    .setColorized(true)
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setChannelId(id)
                                    .setContentIntent(pendingIntent);

                            if (notifManager != null) {
                                notifManager.notify(generateRandom(), mBuilder.build());
                            }
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // passed on that restart may be null, and this method never reads it.
        return START_STICKY;
    }

    /**
     * Posts a status notification through notifManager, then moves the service to the foreground
     * under id 1233 with the separately built Notification.
     */
    private void showforegroundNotification() {
        Notification notification = new Notification(R.drawable.sona_logosmall,
                getText(R.string.gps),
                System.currentTimeMillis());

        Intent notificationIntent = new Intent(this, GPSLog.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        try {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(getText(R.string.gps_notification_title))
                    .setContentText(getText(R.string.gps))
                    .setSound(soundUri)
                    .setAutoCancel(true)
                    .setColorized(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent);

            if (notifManager != null) {
                notifManager.notify(generateRandom(), mBuilder.build());
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // startForeground keeps the service in the foreground, which makes the system less likely
        // to kill it, until the service stops or calls stopForeground.
        startForeground(1233, notification);
        Log.e("ondestroy", "restartApps");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs when the user removes the app's task; the direct onDestroy call only runs the base
     * Service.onDestroy.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ontaskremoved", "restartApps");
        onDestroy();

    }

    /**
     * Returns a notification id: nextInt(8999) yields 0 to 8998, so the result lies between 1000
     * and 9998, and two posts that draw the same id replace one another.
     */
    public int generateRandom(){
        Random random = new Random();
        int randomNumber = random.nextInt(8999) + 1000;
        Log.d("tag", "generateRandom: RandomNumber --> " + randomNumber);
        return randomNumber;
    }




}
