/*
 * Schedules a repeating background job that runs TranslationUpdateWorker only while a network
 * connection is available. Its repeat interval, in minutes, comes from the interval use case. The
 * job is registered under a unique name with KEEP, so an already enqueued job stays unchanged and
 * a new interval does not take effect while it exists.
 */
package classifieds.yalla.translations.domain.usecases

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import classifieds.yalla.translations.domain.worker.TranslationUpdateWorker
import java.util.concurrent.TimeUnit

class DelayTranslateUpdateUseCaseImpl(
    private val getTranslationUpdateIntervalUseCase: GetTranslationUpdateIntervalUseCase,
    private val workManager: WorkManager
) : DelayTranslateUpdateUseCase {

    override suspend operator fun invoke() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Interpreted as minutes; WorkManager raises periodic intervals below its 15-minute
        // minimum to that minimum.
        val interval = getTranslationUpdateIntervalUseCase()
        val request = PeriodicWorkRequest.Builder(
            TranslationUpdateWorker::class.java, interval, TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniquePeriodicWork(
            "TranslationUpdate", ExistingPeriodicWorkPolicy.KEEP, request
        )
    }

    companion object {

    }
}
