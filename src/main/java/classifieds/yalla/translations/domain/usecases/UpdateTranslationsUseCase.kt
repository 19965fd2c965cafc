/*
 * Refreshes the stored translations for the current locale and then has ResStorage reload them. A
 * locale with no recorded update timestamp is seeded from bundled resources through
 * TranslationResourceReader. Otherwise, only when the caller forces it, the repository is asked
 * for translations relative to the last timestamp and they go to updateTranslations. Each store
 * write is awaited before loadTranslations, so the reload reads the new data.
 */
package classifieds.yalla.translations.domain.usecases

import classifieds.yalla.shared.storage.locale.LocaleStorage
import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStore
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.translations.data.local.TranslationResourceReader
import locale.LocaleInfo
import translations.TranslationsRepository

class UpdateTranslationsUseCase(
    private val translationsRepository: TranslationsRepository,
    private val translationManager: ResStorage,
    private val localeStorage: LocaleStorage,
    private val translationsProtoDataStore: TranslationsProtoDataStore,
    private val translationResourceReader: TranslationResourceReader
) {

    suspend operator fun invoke(ignoreLastUpdate: Boolean = false) {

        val currentLocale: LocaleInfo = localeStorage.getCurrentLocale()

        val lastUpdateTimestamp = localeStorage.getLastUpdateTimestamp(currentLocale.code)

        // Example: a timestamp of 0 updates whatever the flag; a timestamp of 5000 updates only
        // when ignoreLastUpdate is true.
        val shouldUpdateTranslations =
            lastUpdateTimestamp <= 0 || ignoreLastUpdate

        if(shouldUpdateTranslations.not()) return

        if(lastUpdateTimestamp <= 0) {
            // No update yet for this locale: seed the store from bundled resources.
            val translations = translationResourceReader.readTranslations()

            translationsProtoDataStore.saveTranslations(
                currentLocale.code,
                translations
            )

            translationManager.loadTranslations(currentLocale.code)
        } else {
            // The server is queried with apiCode, but the store and reload are keyed by code, so
            // both codes of one locale must refer to the same language.
            val translations = translationsRepository.getTranslations(
                currentLocale.apiCode,
                lastUpdateTimestamp
            )

            translationsProtoDataStore.updateTranslations(
                currentLocale.code,
                translations
            )

            translationManager.loadTranslations(currentLocale.code)
        }
    }
}
