/*
 * Fetches languages from the API on the IO dispatcher and turns each into a visible LocaleModel,
 * marking the one whose code equals the stored language code. It then merges them into
 * LocaleStorage keyed by code; loadLanguages is the only public entry point.
 */
package classifieds.yalla.features.settings.location.language

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.settings.location.language.models.Language
import classifieds.yalla.shared.data.storage.LocaleStorage
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import locale.LocaleModel

class LocaleOperations(
    private val apiManager: APIManagerType,
    private val localeStorage: LocaleStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    suspend fun loadLanguages() {
        withContext(coroutineDispatchers.io) {
            val data = apiManager.getLanguages()
            // Read after the fetch within the same IO context, so the selection flag reflects the
            // code stored at load time.
            val currentLanguage = localeStorage.getLanguageCodeSuspend()

            val items = data.buildItems(currentLanguage)

            // Items are keyed by their language code before being stored
            localeStorage.mergeLanguages(
                items.associateByTo(HashMap()) { it.code }
            )
        }
    }

    private fun List<Language>.buildItems(
        currentLanguage: String
    ): List<LocaleModel> =
        this.map {
            buildItem(it, currentLanguage)
        }

    private fun buildItem(
        request: Language,
        currentLanguage: String
    ): LocaleModel = LocaleModel(
        code = request.language,
        name = request.name,
        serverCode = request.languageId,
        isSelected = currentLanguage == request.language,
        isVisible = true
    )
}
