/*
 * Schedules TranslationUpdateWorker as periodic background work that runs only while the device
 * has a network connection. The repeat interval, in minutes, comes from
 * GetTranslationUpdateIntervalUseCase, which waits on a remote config fetch, so invoke must be
 * called from a coroutine.
 */
package classifieds.yalla.translations.domain.usecases

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import classifieds.yalla.translations.domain.worker.TranslationUpdateWorker
import java.util.concurrent.TimeUnit

class DelayTranslateUpdateUseCase(
    private val getTranslationUpdateIntervalUseCase: GetTranslationUpdateIntervalUseCase,
    private val workManager: WorkManager
) {
    suspend operator fun invoke() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val interval = getTranslationUpdateIntervalUseCase.invoke()
        // WorkManager raises periodic intervals below its 15-minute minimum up to that minimum, so
        // a configured 5 runs every 15 minutes.
        val workRequest =
            PeriodicWorkRequestBuilder<TranslationUpdateWorker>(interval, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
        // KEEP leaves an already scheduled TranslationUpdate job in place, so repeated calls
        // neither reset its timing nor apply a newly fetched interval.
        workManager.enqueueUniquePeriodicWork(
            "TranslationUpdate",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

    companion object
}
