// Stand-in for android-upload-service (net.gotev:uploadservice): not served by the registry; one notification summing up all running uploads.
package net.gotev.uploadservice.observer.task

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo

/**
 * Keeps the status of each upload and shows the notification that updateNotification builds from
 * them on UploadServiceConfig's default channel; it goes away when none is in progress.
 */
abstract class AbstractSingleNotificationHandler(private val service: UploadService) {
    enum class TaskStatus { InProgress, Succeeded, Failed, Cancelled }

    class TaskData(val status: TaskStatus, val info: UploadInfo)

    private val tasks = LinkedHashMap<String, TaskData>()
    private val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    abstract fun updateNotification(
        notificationManager: NotificationManager,
        notificationBuilder: NotificationCompat.Builder,
        tasks: Map<String, TaskData>,
    ): NotificationCompat.Builder?

    internal fun onStart(info: UploadInfo) = update(info, TaskStatus.InProgress)

    internal fun onProgress(info: UploadInfo) = update(info, TaskStatus.InProgress)

    internal fun onSuccess(info: UploadInfo) = update(info, TaskStatus.Succeeded)

    internal fun onError(info: UploadInfo) = update(info, TaskStatus.Failed)

    internal fun onCancelled(info: UploadInfo) = update(info, TaskStatus.Cancelled)

    internal fun clear() {
        tasks.clear()
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun update(info: UploadInfo, status: TaskStatus) {
        tasks[info.uploadId] = TaskData(status, info)
        if (tasks.values.none { it.status == TaskStatus.InProgress }) {
            clear()
            return
        }
        val channel = UploadServiceConfig.defaultNotificationChannel ?: return
        val builder = updateNotification(notificationManager, NotificationCompat.Builder(service, channel), tasks) ?: return
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    private companion object {
        const val NOTIFICATION_ID = 1234
    }
}
