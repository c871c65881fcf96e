/*
 * Receives Firebase Cloud Messaging pushes and acts only on data payloads, routing each by its
 * "Types" value to one of three kinds: PO approval, RC delivery schedule short close, or PO short
 * close. For a matching kind it first stores a row through the ORMLite notification DAO and stamps
 * LASTLOGIN_TIME in shared preferences, then posts a system notification that opens
 * PendingPoNotification. On Android O and later the notification goes through one high-importance
 * channel, created on first use and reused afterwards. The database helper is acquired on the
 * first payload, kept for the service's lifetime and released in onDestroy, so createdbhelper has
 * to run before either save method touches databaseHelper.
 */
package i.sona.supplier.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import i.sona.supplier.CommonUses;
import i.sona.supplier.Login_Activity;
import i.sona.supplier.PendingPoNotification;
import i.sona.supplier.PreferenceHelper;
import i.sona.supplier.R;
import i.sona.supplier.database.DatabaseHelper;
import i.sona.supplier.database.NotificationDbHelper;

import java.sql.SQLException;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Cached system notification manager, fetched lazily inside the Android O branches and reused
     * for later messages handled by the same service instance.
     */
    NotificationManager notifManager;
    /**
     * Null until createdbhelper runs; both save methods dereference it, so they rely on that call
     * having happened first.
     */
    private DatabaseHelper databaseHelper = null;
    private PreferenceHelper sharedpreference;

    /**
     * Channel name, id and description used on Android O and later; id is the lookup key, and
     * because Android keeps a channel's importance and vibration once it exists, changing those
     * settings only takes effect under a new id.
     */
    String name= "my_package_channel23" ;
    String id =  "my_package_channel_123" ;
    String  description = "my_package_first_channe123" ;

    /**
     * Only messages with a non-empty data map are turned into notifications; a message carrying no
     * data entries is logged and otherwise dropped here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            sendNotificationPayload(remoteMessage.getData());

        }
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Posts a generic notification that opens Login_Activity; the fixed notification id 0 makes
     * each call replace the previous one, and FLAG_ONE_SHOT lets its pending intent fire once.
     * Every literal "NULL" in the text becomes a space, so "PO NULL" shows as "PO  ".
     */
    private void sendNotification(String m) {
        Intent intent = new Intent(this, Login_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.noti_white)
                .setContentTitle("Attention !!! FCM Message !!!")
                .setContentText(m.replaceAll("NULL"," "))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build()); /* ID of notification */
    }

    /**
     * The three checks are separate ifs, but since each compares the same trimmed Types value
     * against a different string, at most one branch runs per message; for example "
     * poapprovenotification " matches the first branch after trimming and case folding.
     */
    private void sendNotificationPayload(Map<String,String> message){

       // Must run before any save method, because those write through databaseHelper, which stays
       // null until this call.
       createdbhelper();
        Log.d("tag1",""+message);
        if (message.get("Types").trim().equalsIgnoreCase("POApproveNotification")){

            try {
                // The row is stored before the notification is built; the save method catches its
                // own exceptions, so a failed insert still lets the notification be posted.
                saveNotificationForFee(message);
                Intent intent = new Intent(this,PendingPoNotification.class);
                intent.putExtra("NOTIFICATION_CLICK","TRUE");//true if it is a notificaiton click
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // A random request code in 1000–9998 keeps this PendingIntent from matching an
                // earlier one for the same activity; with flags 0 a match would hand back the
                // earlier intent, extras included.
                PendingIntent pendingIntent = PendingIntent.getActivity(this,generateRandom(), intent,0);

                Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // From Android O a notification must name an existing channel to be shown, so this
                // branch makes sure the channel exists before posting.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    try {
                        if (notifManager == null) {
                            notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        }
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        // Looking the channel up first means it is created only on the first
                        // message; later messages reuse it as stored by the system.
                        NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                        if (mChannel == null) {
                            mChannel = new NotificationChannel(id, name, importance);
                            mChannel.setDescription(description);
                            mChannel.enableVibration(true);
                            // The pattern alternates off and on durations in milliseconds starting
                            // with off: wait 100, vibrate 200, wait 300, and so on, about 2800 ms
                            // in total.
                            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notifManager.createNotificationChannel(mChannel);
                        }
                        // Title is "Approved : " plus the PONo value and the text is PODt, each
                        // with every "NULL" replaced by a space, so a PONo of "NULL" gives the
                        // title "Approved :  ".
                        NotificationCompat.Builder notificationBuilder =new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_notification)
                                .setContentTitle("Approved : "+ message.get("PONo").replaceAll("NULL"," "))
                                .setContentText(message.get("PODt").replaceAll("NULL"," "))
                                .setSound(defaultSoundUri)
                                .setChannelId(id)
                                .setContentIntent(pendingIntent);

                        if (notifManager != null) {
                            // The notification id is drawn separately from the request code, so
                            // each approval normally appears as its own entry; two draws landing
                            // on the same value among the 8999 possible would make the newer one
                            // replace the older.
                            notifManager.notify(generateRandom(), notificationBuilder.build());
                        }
                    }
                    catch (Exception e){
                        // Failures while building or posting are only logged; by this point the
                        // database row has already been written.
                        Log.d("tag","exeption is "+e.getMessage());
                    }
                }
                else{
                    // Before Android O no channel exists, so the builder carries only icon, text,
                    // sound and tap action, and the manager is fetched fresh from the service
                    // context.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle("Approved : "+ message.get("PONo").replaceAll("NULL"," "))
                            .setContentText(message.get("PODt").replaceAll("NULL"," "))
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(generateRandom(), notificationBuilder.build()); /* ID of notification */
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // RC delivery schedule short close reads No and Dt instead of PONo and PODt and is stored
        // through the short-close save path.
        if (message.get("Types").trim().equalsIgnoreCase("RCDeliveryScheduleShortCloseNotification")){

            try {
                saveNotificationForShortClose(message);
                Intent intent = new Intent(this,PendingPoNotification.class);
                intent.putExtra("NOTIFICATION_CLICK","TRUE");//true if it is a notificaiton click
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this,generateRandom(), intent,0);

                Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    try {
                        if (notifManager == null) {
                            notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        }
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                        if (mChannel == null) {
                            mChannel = new NotificationChannel(id, name, importance);
                            mChannel.setDescription(description);
                            mChannel.enableVibration(true);
                            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notifManager.createNotificationChannel(mChannel);
                        }
                        NotificationCompat.Builder notificationBuilder =new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_notification)
                                .setContentTitle("ShortClose : "+ message.get("No").replaceAll("NULL"," "))
                                .setContentText(message.get("Dt").replaceAll("NULL"," "))
                                .setSound(defaultSoundUri)
                                .setChannelId(id)
                                .setContentIntent(pendingIntent);

                        if (notifManager != null) {
                            notifManager.notify(generateRandom(), notificationBuilder.build());
                        }
                    }
                    catch (Exception e){
                        Log.d("tag","exeption is "+e.getMessage());
                    }
                }
                else{
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle("ShortClose : "+ message.get("No").replaceAll("NULL"," "))
                            .setContentText(message.get("Dt").replaceAll("NULL"," "))
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(generateRandom(), notificationBuilder.build()); /* ID of notification */
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // PO short close uses the same payload keys, title prefix and save method as the RC branch
        // above, so both kinds look identical once stored and shown.
        if (message.get("Types").trim().equalsIgnoreCase("POShortCloseNotification")){

            try {
                saveNotificationForShortClose(message);
                Intent intent = new Intent(this,PendingPoNotification.class);
                intent.putExtra("NOTIFICATION_CLICK","TRUE");//true if it is a notificaiton click
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this,generateRandom(), intent,0);

                Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    try {
                        if (notifManager == null) {
                            notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        }
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                        NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                        if (mChannel == null) {
                            mChannel = new NotificationChannel(id, name, importance);
                            mChannel.setDescription(description);
                            mChannel.enableVibration(true);
                            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notifManager.createNotificationChannel(mChannel);
                        }
                        NotificationCompat.Builder notificationBuilder =new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_notification)
                                .setContentTitle("ShortClose : "+ message.get("No").replaceAll("NULL"," "))
                                .setContentText(message.get("Dt").replaceAll("NULL"," "))
                                .setSound(defaultSoundUri)
                                .setChannelId(id)
                                .setContentIntent(pendingIntent);

                        if (notifManager != null) {
                            notifManager.notify(generateRandom(), notificationBuilder.build());
                        }
                    }
                    catch (Exception e){
                        Log.d("tag","exeption is "+e.getMessage());
                    }
                }
                else{
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle("ShortClose : "+ message.get("No").replaceAll("NULL"," "))
                            .setContentText(message.get("Dt").replaceAll("NULL"," "))
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(generateRandom(), notificationBuilder.build()); /* ID of notification */
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Copies the PO approval payload onto a new notification row and inserts it; a key absent from
     * the payload leaves its field null. It also records the current time under LASTLOGIN_TIME
     * using the pattern "dd MMMM yyyy || HH:mm".
     */
    private void saveNotificationForFee(Map<String, String> msg) {
        try {
            sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
            sharedpreference.initPref();
             CommonUses.insertsharedpreference(sharedpreference, "LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm"));

            NotificationDbHelper notification = new NotificationDbHelper();
            notification.PO_NO = msg.get("PONo");
            notification.Date = msg.get("PODt");
            notification.Types = msg.get("Types");
            notification.POId = msg.get("POId");
            notification.POId = msg.get("POId");
            notification.POStatus = msg.get("POStatus");
            notification.GrandTotalAmt = msg.get("GrandTotalAmt");
            notification.LineDetails = msg.get("LineDetails");
            // Rows from this path are tagged "PO", while Types keeps the raw payload type, so
            // stored rows can be told apart from the "ShortClose" ones.
            notification.NotificatioType = "PO";

            // The inner catch separates database failures from any other exception; both are
            // logged and swallowed so the caller carries on to post the notification.
            try {
                databaseHelper.getNotificationDao().create(notification);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");
        }
    }

    /**
     * Short-close counterpart of the fee save: maps No, Dt, Id and Status onto the same row fields
     * and tags the row "ShortClose".
     */
    private void saveNotificationForShortClose(Map<String, String> msg ) {
        try {
            sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
            sharedpreference.initPref();
            CommonUses.insertsharedpreference(sharedpreference, "LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm"));

            NotificationDbHelper notification = new NotificationDbHelper();
            notification.PO_NO = msg.get("No");
            notification.Date = msg.get("Dt");
            notification.Types = msg.get("Types");
            notification.POId = msg.get("Id");
            notification.POId = msg.get("Id");
            notification.POStatus = msg.get("Status");
            notification.GrandTotalAmt = msg.get("GrandTotalAmt");
            notification.LineDetails = msg.get("LineDetails");
            notification.NotificatioType = "ShortClose";

            try {
                // Needs databaseHelper to be set already; when it is not, the resulting exception
                // is caught by the outer handler and only logged.
                databaseHelper.getNotificationDao().create(notification);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");
        }
    }
    /**
     * The ORMLite helper is obtained once per service instance and reused on later messages, and
     * released when the service is destroyed; the preference helper is rebuilt on every call.
     */
    private void createdbhelper() {
        if (databaseHelper == null)    //creates db if it's null
        {
            databaseHelper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);

        }
        sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
        sharedpreference.initPref();
    }

    /**
     * OpenHelperManager counts each getHelper call, so releasing only when a helper was obtained
     * keeps that count balanced and lets the database close once no users remain.
     */
    @Override
    public void onDestroy() {
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }
    /**
     * nextInt(8999) yields 0 through 8998, so results span 1000 through 9998, always four digits;
     * it serves both as PendingIntent request code and as notification id.
     */
    public int generateRandom(){
        Random random = new Random();
        return random.nextInt(8999) + 1000;
    }
    private void scheduleJob() {
    }
}
