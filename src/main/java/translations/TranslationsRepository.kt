package translations

import classifieds.yalla.translations.data.model.TranslationDTO

interface TranslationsRepository {
    /** Translations of the given language changed since the given timestamp. */
    suspend fun fetchTranslations(language: String, since: Long): List<TranslationDTO>
}
