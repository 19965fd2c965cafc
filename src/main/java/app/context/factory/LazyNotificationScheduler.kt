/*
 * Schedules one delayed background run of LazyNotificationWorker and passes it the class name of
 * the notification creator to use.
 */
package app.context.factory

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import classifieds.yalla.features.notification.lazy.data.work_manager.LazyNotificationWorker
import java.util.concurrent.TimeUnit

class LazyNotificationScheduler(private val context: Context) {

    fun scheduleLazyNotification(tag: String, creatorClassName: String, delay: Long) {
        val data = Data.Builder()
            .putString("LazyNotificationsCreator", creatorClassName)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(LazyNotificationWorker::class.java)
            .setConstraints(Constraints.NONE)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag(tag)
            .build()

        // A plain enqueue does not replace earlier work with the same tag, so repeated calls queue
        // separate runs.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
