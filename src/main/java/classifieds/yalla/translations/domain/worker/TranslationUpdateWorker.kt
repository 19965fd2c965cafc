/*
 * Runs a background WorkManager job that asks UpdateTranslationsUseCase to refresh translations.
 */
package classifieds.yalla.translations.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import classifieds.yalla.translations.domain.usecases.UpdateTranslationsUseCase

class TranslationUpdateWorker(
    private val updateTranslationsUseCase: UpdateTranslationsUseCase,
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        // Success is reported as soon as updateTranslations returns, with no check of its outcome,
        // so this code never returns retry.
        updateTranslationsUseCase.updateTranslations(true)
        return ListenableWorker.Result.success()
    }
}
