/*
 * Shows a deferred notification whose content comes from a LazyNotificationCreator named in the
 * work's input data. doWork loads that class by name and lets it complete a preset builder. It
 * posts the same group summary as the push path from API 24, then posts the notification itself.
 */
package classifieds.yalla.features.notification.lazy.data.work_manager

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.resources2.ColorIds
import app.resources2.DrawableIds
import analytics.events.Mipmaps
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.translations.data.local.ResourceStorage
import notificationcreator.LazyNotificationCreator

class LazyNotificationWorker(
    private val resStorage: ResourceStorage,
    private val context: Context,
    private val params: WorkerParameters,
) : Worker(context, params) {

    override fun doWork(): Result {
        // If the input has no class name there is nothing to show, and success ends the work
        // without a retry.
        val lazyNotification = params
            .inputData.getString("LazyNotificationsCreator")
            ?: return Result.success()

        // Reflection needs a no-arg constructor, and an unknown class name or a missing
        // constructor throws here. An instance that is not a creator is skipped with success.
        val obj = Class.forName(lazyNotification).getDeclaredConstructor().newInstance()
        val creator = obj as? LazyNotificationCreator ?: return Result.success()

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(context, "42")
            .setSound(sound)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setGroup("Lalafo notifications")
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setColor(context.resolveColor(ColorIds.accent))

        // The creator receives the builder with sound, group, category and colour already set, and
        // returns the builder that is actually posted.
        val finalBuilder = creator.createNotification(
            builder,
            context,
            resStorage
        )

        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Summary notification of the notification group
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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

        // The tag carries the WorkRequest id, so each run posts its own entry under id 0 instead
        // of replacing another lazy notification.
        notificationManager.notify(
            "lazy_notification_${params.id}",
            0,
            finalBuilder.build()
        )
        return Result.success()
    }

    companion object
}
