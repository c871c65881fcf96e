/*
 * Stand-in for Firebase's FirebaseMessagingService (see README.md):
 * an Android Service. A push is delivered by calling onMessageReceived, as the platform would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
