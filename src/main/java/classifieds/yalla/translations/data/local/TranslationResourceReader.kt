/*
 * Loads the translations bundled in the raw resource named translations and parses its JSON array
 * into TranslationDTO objects with Moshi. The resource is opened through a context localized to
 * the stored language, so a language-qualified raw folder can supply that file. Any failure gives
 * an empty list.
 */
package classifieds.yalla.translations.data.local

import android.content.Context
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.translations.data.model.TranslationDTO
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslationResourceReader(
    private val moshi: Moshi,
    private val context: Context,
    private val localeStorage: LocaleStorage
) {

    suspend fun readTranslationsFromJson(): List<TranslationDTO> = withContext(Dispatchers.IO) {
        try {
            // getIdentifier returns 0 when no such resource exists, and openRawResource then
            // throws, which ends in the catch.
            val resourceId = context.resources.getIdentifier("translations", "raw", context.packageName)
            val localizedContext= context.setLocale(localeStorage)

            val jsonString = localizedContext.resources.openRawResource(resourceId)
                .bufferedReader()
                .use { it.readText() }
            // Moshi needs the full List<TranslationDTO> type because generic arguments are erased
            // at runtime.
            val listType = Types.newParameterizedType(
                List::class.java,
                TranslationDTO::class.java
            )
            val translations = moshi.adapter<List<TranslationDTO>>(listType).fromJson(jsonString)
            // fromJson returns null for a JSON null, which becomes an empty list here.
            return@withContext translations.orEmpty()

        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext emptyList()
        }
    }

    companion object
}
