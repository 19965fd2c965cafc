/*
 * Fills a notification builder passed in by the caller: launcher large icon, general small icon,
 * app name as the title, a localized cart message, and a tap action. The tap opens AppActivity
 * with a SplashScreenBundle holding a PolandWelcomeLink and PushData for the local push. The
 * builder is changed in place and also returned.
 */
package classifieds.yalla.features.notification.lazy.presentation

import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.Mipmaps
import analytics.events.Strings
import classifieds.yalla.features.main.AppActivity
import classifieds.yalla.features.notification.fcm.PushData
import notificationcreator.LazyNotificationCreator
import classifieds.yalla.features.splash.link.PolandWelcomeLink
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle

@Keep
class PolandCartLazyNotificationCreator : LazyNotificationCreator {

    override fun createNotification(builder: NotificationCompat.Builder, context: Context, resStorage: ResourceStorage): NotificationCompat.Builder {
        val pushData = PushData(POLAND_WELCOME_NOTIFICATION_SECTION,
                POLAND_WELCOME_NOTIFICATION_NAME)
        val link = PolandWelcomeLink()
        // FLAG_ONE_SHOT lets the intent fire only once. FLAG_IMMUTABLE is added only on API 23 and
        // up, where the constant exists. The request code is a fixed -1.
        val contentIntent = PendingIntent.getActivity(context, -1,
                AppActivity.createIntent(context, SplashScreenBundle(link, pushData = pushData)),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                else PendingIntent.FLAG_ONE_SHOT)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, Mipmaps.ic_launcher))
        builder.setSmallIcon(DrawableIds.ic_general_notification)
        // Both texts come from resStorage rather than from context resources, while the large icon
        // bitmap is decoded from context.resources on every call.
        builder.setContentTitle(resStorage.getString(Strings.app_name))
        builder.setContentText(resStorage.getString(StringResources.lazy_notification_poland_cart_message))
        builder.setContentIntent(contentIntent)
        return builder
    }

    companion object {
        /**
         * These two values are given to PushData as its section and name.
         */
        const val POLAND_WELCOME_NOTIFICATION_SECTION = "local_push"
        const val POLAND_WELCOME_NOTIFICATION_NAME = "Activation1stPush"
    }
}
