/*
 * On Android O and newer, creates a loud channel with id 42 and a quiet channel with id 43, then
 * points the upload service at the quiet one with handlers backed by localized resources. A
 * channel is created only when the manager lacks it, so calling this at each start keeps existing
 * channels and their user settings.
 */
package classifieds.yalla.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import classifieds.yalla.shared.data.storage.LocalizedResources
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadServiceConfig
import app.upload.notification.UploadNotificationHandler
import classifieds.yalla.translations.data.local.ResourceStorage

class NotificationChannelInteractor(
  private val resStorage: LocalizedResources,
) {

  fun createChannels(application: Application, isDebug: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Without a notification manager, the method returns here and skips both the channels and
      // the upload service setup.
      val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return

      if (manager.getNotificationChannel("42") == null) {
        val defaultNotificationChannel = NotificationChannel(
          "42",
          "Marketly",
          NotificationManager.IMPORTANCE_HIGH,
        )

        // The sound carries notification usage attributes, so it plays as a notification sound.
        val audioAttributes = AudioAttributes.Builder()
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .setUsage(AudioAttributes.USAGE_NOTIFICATION)
          .build()
        defaultNotificationChannel.setSound(
          RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
          audioAttributes,
        )
        defaultNotificationChannel.enableVibration(true)
        defaultNotificationChannel.setShowBadge(true)

        manager.createNotificationChannel(defaultNotificationChannel)
      }

      if (manager.getNotificationChannel("43") == null) {
        val silentNotificationChannel = NotificationChannel(
          "43",
          "Marketly",
          NotificationManager.IMPORTANCE_LOW,
        )
        silentNotificationChannel.setShowBadge(true)
        manager.createNotificationChannel(silentNotificationChannel)
      }
    }

    // Runs on every API level, after the channels exist, so uploads post to the quiet channel 43.
    UploadServiceConfig
      .initialize(
        context = application,
        defaultNotificationChannel = "43",
        debug = isDebug,
      )

    // Each upload service gets its own handler and a new ResourceStorage over the injected
    // localized resources.
    UploadServiceConfig.setNotificationHandlerFactory { service: UploadService ->
      UploadNotificationHandler(service, ResourceStorage(application, resStorage))
    }
  }
}
