/*
 * Implements the cancel use case by handing the "TranslationUpdate" tag to the injected
 * WorkManager.
 */
package classifieds.yalla.translations.domain.usecases

import androidx.work.WorkManager

class TranslationUpdateScheduler(
    private val workManager: WorkManager
) : CancelTranslationUpdateUseCase {

    override suspend fun cancel() {
        workManager.b(TRANSLATION_TAG)
    }

    companion object {
        private const val TRANSLATION_TAG = "TranslationUpdate"
    }
}
