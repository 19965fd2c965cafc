/*
 * Builds the single notification shown for all running uploads of the upload service, rewritten
 * each time the service passes the current task map. The title and text are translated strings
 * whose "{image_count}" placeholder gets the number of tasks, and a progress bar spans the tasks.
 */
package app.upload.notification

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import app.resources4.StringResources
import classifieds.yalla.translations.data.local.ResourceStorage
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.observer.task.AbstractSingleNotificationHandler

class UploadNotificationHandler(
    private val service: UploadService,
    private val resStorage: ResourceStorage
) : AbstractSingleNotificationHandler(service) {

    override fun updateNotification(
        notificationManager: NotificationManager,
        notificationBuilder: NotificationCompat.Builder,
        tasks: Map<String, TaskData>
    ): NotificationCompat.Builder {
        val taskCount = tasks.size
        val inProgressTasks = tasks.values.count {
            it.status == TaskStatus.InProgress
        }

        return notificationBuilder.apply {
            setContentTitle(resStorage.getString(StringResources.upload_service__uploads).replace("{image_count}", tasks.size.toString()))
            setContentText(resStorage.getString(StringResources.upload_service__in_progress).replace("{image_count}", tasks.size.toString()))
            // Indeterminate is true, so the bar animates and does not show the in-progress count
            // against the total.
            setProgress(taskCount, inProgressTasks, true)
            setSmallIcon(android.R.drawable.ic_menu_upload)
        }
    }

}
