/*
 * Posts a push notification built from FCMUIData, with up to two action buttons and, from API 24,
 * a group summary. showNotification draws one random request code. It uses that code for the tag
 * of non-chat pushes and for the content PendingIntent. createAction builds each button's
 * PendingIntent from that code minus one or two. The child and the summary share one group key,
 * and the summary is posted first under a fixed id.
 */
package classifieds.yalla.features.notification.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.resources2.ColorIds
import app.resources2.DrawableIds
import analytics.events.Mipmaps
import classifieds.yalla.features.main.AppActivity
import classifieds.yalla.features.messenger.data.fcm.ChatMessageFCMLink
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle
import classifieds.yalla.shared.utils.MainThreadChecker

class FcmNotificationHelper {
    /**
     * Returns a value in [min, max] inclusive, because Math.random() is in [0, 1). With min 0 and
     * max Int.MAX_VALUE - 1, the width (max - min) + 1 equals Int.MAX_VALUE and still fits in an
     * Int.
     */
    private fun randomInRange(min: Int, max: Int): Int {
        return (min + (Math.random() * ((max - min) + 1)).toInt())
    }

    private fun createAction(
        context: Context,
        idRequest: Int,
        pushData: PushActionData?,
        pushData2: PushData?
    ): NotificationCompat.Action? {
        // Without action data there is no button and null is returned. Otherwise the button opens
        // AppActivity with the action's link and a PushData that pairs the action's section with
        // the parent push's name.
        if (pushData != null) {
            val pIntent = PendingIntent.getActivity(
                context, idRequest,
                AppActivity.createIntent(
                    context,
                    SplashScreenBundle(
                        link = pushData.link,
                        pushData = PushData(
                            pushData.section,
                            pushData2?.pushName
                        )
                    )
                ),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            )
            return NotificationCompat.Action.Builder(0, pushData.title, pIntent).build()
        }
        return null
    }

    fun showNotification(
        context: Context,
        title: String?,
        message: String,
        uiData: FCMUIData
    ) {
        MainThreadChecker.check()
        // Android reuses a PendingIntent whose request code and intent match an existing one, so a
        // random code keeps separate pushes apart.
        var requestCode = randomInRange(0, Int.MAX_VALUE - 1)
        // A chat push's tag joins sender, receiver and ad id, so a newer message in the same
        // conversation replaces the earlier notification. Other pushes embed the random code and
        // so appear as separate entries.
        var tag = if (uiData.link is ChatMessageFCMLink) {
            "" + uiData.link.userFrom + uiData.link.userTo + uiData.link.adId
        } else {
            "${uiData.pushType}_$requestCode"
        }
        val intent = AppActivity.createIntent(
            context,
            SplashScreenBundle(
                link = uiData.link,
                pushData = uiData.pushData
            )
        )
        // FLAG_ONE_SHOT lets the content intent fire once. FLAG_IMMUTABLE exists only from API 23,
        // hence the version check.
        val pIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_ONE_SHOT
        )
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The group key matches the summary's, so Android bundles them. The two actions use
        // request codes one and two below the content intent's, so all three PendingIntents stay
        // distinct.
        val builder = NotificationCompat.Builder(context, "42")
            .setSound(sound)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setGroup("Lalafo notifications")
            .setWhen(System.currentTimeMillis())
            .setPriority(uiData.priority)
            .setLargeIcon(
                BitmapFactory.decodeResource(context.resources, Mipmaps.ic_launcher)
            )
            .setSmallIcon(uiData.smallIconResId)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setColor(context.resolveColor(ColorIds.accent))
            .addAction(
                createAction(
                    context = context,
                    idRequest = requestCode - 1,
                    pushData = uiData.pushActionDataFirst,
                    pushData2 = uiData.pushData
                )
            ).addAction(
                createAction(
                    context = context,
                    idRequest = requestCode - 2,
                    pushData = uiData.pushActionDataSecond,
                    pushData2 = uiData.pushData
                )
            )

        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Summary notification of the notification group
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The summary goes under fixed id -100 with no tag, so each post replaces the previous
            // summary instead of adding one.
            val builderAuto = NotificationCompat.Builder(context, "42")
                .setSmallIcon(DrawableIds.ic_general_notification)
                .setLargeIcon(
                    BitmapFactory.decodeResource(context.resources, Mipmaps.ic_launcher)
                )
                .setContentInfo("Appco notifications")
                .setGroup("Lalafo notifications")
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setColor(context.resolveColor(ColorIds.accent))
            val notificationAuto = builderAuto.build()
            notificationManager.notify(-100, notificationAuto)
        }

        // Tag and pushType together identify the entry, so only a repeat of both replaces an
        // existing notification.
        notificationManager.notify(tag, uiData.pushType, builder.build())
    }
}
