// Stand-in for Firebase Cloud Messaging: not served by the registry; the service base class whose callbacks the app overrides.
// A push arrives as Firebase delivers one: an intent with the action com.google.firebase.MESSAGING_EVENT whose extras are
// the message's data, plus gcm.notification.title and gcm.notification.body for its notification block.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) { // Firebase keeps its own keys out of the data
                if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) continue;
                if (extras.get(key) instanceof String) data.put(key, extras.getString(key));
            }
            String title = extras.getString("gcm.notification.title"), body = extras.getString("gcm.notification.body");
            onMessageReceived(new RemoteMessage(data, title == null && body == null ? null : new RemoteMessage.Notification(title, body)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
