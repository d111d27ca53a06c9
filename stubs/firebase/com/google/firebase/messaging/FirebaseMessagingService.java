// Stand-in for the Firebase Cloud Messaging SDK (com.google.firebase:firebase-messaging), which is not served:
// a plain Android Service that nothing pushes to here; subclasses override onMessageReceived / onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
