package notificationcreator

import android.content.Context
import androidx.core.app.NotificationCompat
import classifieds.yalla.translations.data.local.ResourceStorage

/**
 * A local notification that LazyNotificationWorker builds by class name: it fills the shared
 * builder with its content and returns the builder to post.
 */
interface LazyNotificationCreator {
    fun createNotification(builder: NotificationCompat.Builder, context: Context, resStorage: ResourceStorage): NotificationCompat.Builder
}
