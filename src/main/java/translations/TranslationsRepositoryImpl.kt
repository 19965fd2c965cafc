/*
 * Fulfils TranslationsRepository by passing language and since straight to the API service and
 * returning its list as is, keeping nothing between calls.
 */
package translations

import classifieds.yalla.translations.data.api.TranslationsApiService
import classifieds.yalla.translations.data.model.TranslationDTO

class TranslationsRepositoryImpl(private val api: TranslationsApiService) : TranslationsRepository {

    override suspend fun fetchTranslations(language: String, since: Long): List<TranslationDTO> =
        api.getTranslations(language = language, since = since)
}
