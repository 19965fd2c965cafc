/*
 * Turns incoming push messages into system notifications. onMessageReceived logs the payload and
 * hands it to handlePush. handlePush reads the numeric type from "t", builds a screen Intent for
 * that type (parsing an Ad or Chat from JSON extras where needed), records analytics, and posts a
 * notification whose tap opens HostActivity with the target screen on top. Types with no screen,
 * including an unparseable type, produce no notification. Exceptions are caught and logged, so a
 * bad payload drops the push instead of crashing the service.
 */
package classifieds.yalla.features.notification.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import classifieds.yalla.app.App;
import classifieds.yalla.di.component.AppComponent;
import classifieds.yalla.features.host.HostActivity;
import classifieds.yalla.features.tracking.TrackingEvent;
import classifieds.yalla.features.tracking.analytics.AnalyticsTracker;
import classifieds.yalla.features.tracking.analytics.PushTypeNames;
import ads2.Ad;
import classifieds.yalla.model.chats.Chat;
import logging.Logger;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.RandomUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lalafo.R;

import javax.inject.Inject;

public class AppGcmListenerService extends GcmListenerService {

    private static final String TAG = AppGcmListenerService.class.getSimpleName();

    /**
     * Injected in onCreate; it must be set before any message is handled, since
     * createIntentForType and handlePush both use it.
     */
    @Inject
    AnalyticsTracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        getAppComponent().inject(this);
    }

    protected AppComponent getAppComponent() {
        return ((App) getApplication()).getAppComponent();
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Logs only the keys of the received data, not their values.
        for (String key : data.keySet()) {
            Logger.log(TAG, "item = " + key);
        }

        String title = data.getString("title", null);
        String message = data.getString("message", null);

        Logger.log(TAG, "From: " + from);
        Logger.log(TAG, "Title: " + title);
        Logger.log(TAG, "Message: " + message);
        try {
            handlePush(title, message, data);
        } catch (Throwable e) {
            Logger.log(TAG, "Failed to sendNotification!", e);
        }
    }

    /**
     * Types 1 and 2 share the message icon, and 3 to 6 each get their own; other values fall to
     * the general icon. E.g. type 4 gives ic_reject_notification.
     */
    private int getNotificationIcon(int type) {
        int res = R.drawable.ic_message_notification;
        switch (type) {
            case 1:
            case 2:
                res = R.drawable.ic_message_notification;
                break;
            case 3:
                res = R.drawable.ic_accepted_notification;
                break;
            case 4:
                res = R.drawable.ic_reject_notification;
                break;
            case 5:
                res = R.drawable.ic_add_photo_notification;
                break;
            case 6:
                res = R.drawable.ic_refresh_notification;
                break;
            default:
                res = R.drawable.ic_general_notification;
                break;

        }
        return res;
    }

    /**
     * Returns null for any type outside 1 to 6, which handlePush takes as "show nothing". Types 3
     * and 4 also log a tracking event with source Push_notifications. This is on top of the event
     * handlePush sends for every shown push.
     */
    private Intent createIntentForType(int type, Bundle data) {

        Intent intent = null;
        switch (type) {
            case 1:
            case 2:
                // parseChat returns null when "chat" is missing or unparseable, and that null is
                // passed on to the chat intent as is.
                intent = ActivityHelper.ScreenIntents.chat(this, parseChat(data));
                break;
            case 3:
                analyticsTracker.trackEvent(new TrackingEvent.TrackingEventBuilder().put("source", "Push_notifications").put("name", PushTypeNames.getName(type)).build());
                intent = ActivityHelper.ScreenIntents.acceptedAds(this);
                break;
            case 4:
                analyticsTracker.trackEvent(new TrackingEvent.TrackingEventBuilder().put("source", "Push_notifications").put("name", PushTypeNames.getName(type)).build());
                intent = ActivityHelper.ScreenIntents.myAds(this);
                break;
            case 5:
                intent = ActivityHelper.ScreenIntents.adDetails(this, parseAd(data));
                break;
            case 6:
                intent = ActivityHelper.ScreenIntents.editAd(this, parseAd(data));
                break;

        }
        return intent;
    }

    /**
     * Returns null if "ad" is absent or its JSON fails to parse; the failure is only logged.
     */
    private Ad parseAd(Bundle data) {
        Ad ad = null;
        try {
            if (data.containsKey("ad")) {
                Gson gson = createGson();
                ad = gson.fromJson(data.getString("ad"), Ad.class);
            }
        } catch (Throwable e) {
            Logger.log(TAG, "Failed to getAd", e);
        }
        return ad;
    }

    private Chat parseChat(Bundle data) {
        Chat chat = null;
        try {
            if (data.containsKey("chat")) {
                Gson gson = createGson();
                chat = gson.fromJson(data.getString("chat"), Chat.class);
            }
        } catch (Throwable e) {
            Logger.log(TAG, "Failed to getChat", e);
        }
        return chat;
    }

    /**
     * A new Gson is built on every call, with Ad's own deserializer registered; Chat is read with
     * default mapping.
     */
    private Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Ad.class, new Ad.Deserializer());
        return gsonBuilder.create();
    }

    /**
     * A missing "t" makes parseInt throw on null, and a non-numeric value throws
     * NumberFormatException; both leave type 0, which has no intent. E.g. "t" = "6" gives 6 and an
     * edit-ad notification.
     */
    private int parseType(Bundle data) {
        int type = 0;
        try {
            type = Integer.parseInt(data.getString("t"));
        } catch (Throwable e) {
            Logger.log(TAG, "Failed to getType");
        }
        return type;
    }

    private void handlePush(String title, String message, Bundle data) {
        int type = parseType(data);
        Intent intent = createIntentForType(type, data);
        if (intent != null) {
            TrackingEvent event = new TrackingEvent.TrackingEventBuilder().put("name", PushTypeNames.getName(type)).build();
            analyticsTracker.sendEvent(event);
            // The type travels as the push_type extra, so the opened screen can see which push
            // started it.
            intent.putExtra("push_type", type);
            showNotification(intent, title, message, type);
        }
    }

    private void showNotification(Intent intent, String title, String message, int type) {

        // The stack puts HostActivity under the target screen, so Back from the opened screen
        // lands in the app instead of leaving it.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        Intent baseIntent = new Intent(this, HostActivity.class);
        baseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        stackBuilder.addNextIntent(baseIntent);
        stackBuilder.addNextIntent(intent);

        // The random request code keeps each PendingIntent distinct. Without it,
        // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier unopened notification that
        // targets the same screen.
        int notificationId = RandomUtils.nextInt(0, Integer.MAX_VALUE - 1);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT, null);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getNotificationIcon(type))
                .setColor(getResources().getColor(R.color.green_light))
                .setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_app))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // Android identifies a notification by tag plus id. The id here is always the type, so the
        // random part of the tag lets several pushes of one type show side by side, e.g. "3_48213"
        // and "3_907".
        String tag = type + "_" + notificationId;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(tag, type, notificationBuilder.build());
    }
}
