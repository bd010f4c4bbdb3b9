/*
 * Stand-in for firebase-messaging's FirebaseMessagingService (not on the class path here): a plain
 * Service whose callbacks the app overrides; a message or token is handed to it by calling
 * onMessageReceived or onNewToken.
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

    public void onNewToken(String token) {
    }
}
