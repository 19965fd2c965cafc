/*
 * Builds WorkManager workers that need constructor dependencies, giving each of the three worker
 * types the object it uses: the analytics send task, the translation update use case or the
 * resource storage. WorkManager calls createWorker with the worker class name it stored when the
 * work was enqueued.
 */
package classifieds.yalla.shared

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import classifieds.yalla.data.task.AnalyticsSendEventsTask
import classifieds.yalla.data.worker.AnalyticsUploadEventsWorker
import classifieds.yalla.features.notification.lazy.data.work_manager.LazyNotificationWorker
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.translations.domain.usecases.UpdateTranslationsUseCase
import classifieds.yalla.translations.domain.worker.TranslationUpdateWorker

class AppWorkerFactory(
    private val task: AnalyticsSendEventsTask,
    private val updateTranslationsUseCase: UpdateTranslationsUseCase,
    private val resStorage: ResourceStorage,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matching is by fully qualified Java class name, so moving or renaming a worker class
        // changes its key. Any other name returns null, which lets WorkManager fall back to its
        // default reflective construction.
        return when (workerClassName) {
            TranslationUpdateWorker::class.java.name ->
                TranslationUpdateWorker(updateTranslationsUseCase, appContext, workerParameters)
            AnalyticsUploadEventsWorker::class.java.name ->
                AnalyticsUploadEventsWorker(appContext, workerParameters, task)
            LazyNotificationWorker::class.java.name ->
                LazyNotificationWorker(resStorage, appContext, workerParameters)
            else -> null
        }
    }
}
