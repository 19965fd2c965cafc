/*
 * Brings the stored translations for the selected language up to date, then makes the localized
 * resources reload them. The language's last-update timestamp decides between a first full import
 * from bundled JSON and an incremental fetch from the repository. The fetch uses the server code,
 * while storage and the manager use the local code.
 */
package classifieds.yalla.translations.domain.usecases

import locale.LocaleModel
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStore
import classifieds.yalla.translations.data.local.TranslationResourceReader
import translations.TranslationsRepository

class UpdateTranslationsUseCaseImpl(
    private val translationsRepository: TranslationsRepository,
    private val translationManager: LocalizedResources,
    private val localeStorage: LocaleStorage,
    private val translationsProtoDataStore: TranslationsProtoDataStore,
    private val translationResourceReader: TranslationResourceReader
) :
    UpdateTranslationsUseCase {

    override suspend fun updateTranslations(forceUpdate: Boolean) {
        val selectedLocale: LocaleModel = localeStorage.getSelectedLanguage()
        val lastUpdateTimestamp = localeStorage.getLastUpdateTimestamp(selectedLocale.code)

        // Example: timestamp 1700 with forceUpdate false returns here with no reload; timestamp 0
        // always continues, even when forceUpdate is false.
        if (lastUpdateTimestamp > 0 && !forceUpdate) {
            return
        }

        // Nothing stored yet: seed from the bundled JSON; otherwise fetch changes since the last update.
        if (lastUpdateTimestamp <= 0) {
            val fullTranslation = translationResourceReader.readTranslationsFromJson()
            translationsProtoDataStore.saveOrUpdateFullTranslation(selectedLocale.code, fullTranslation)
        } else {
            val translations =
                translationsRepository.fetchTranslations(selectedLocale.serverCode, lastUpdateTimestamp)
            translationsProtoDataStore.updateTranslations(selectedLocale.code, translations)
        }
        // Reached on both branches, so the manager restarts collection and picks up the data just
        // written.
        translationManager.setLocale(selectedLocale.code)
    }
}
