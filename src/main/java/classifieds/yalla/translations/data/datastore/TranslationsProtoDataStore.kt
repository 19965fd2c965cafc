/*
 * Stores translations for several locales in a Proto DataStore file and exposes them as a flow of
 * identifier-to-text maps for the current language. Every write runs inside a DataStore updateData
 * transaction. A full save either patches the existing entries or clears the store and rebuilds
 * it, depending on a flag read from LocaleStorage. Both public save paths then record the newest
 * updatedAt as that locale's last-update timestamp. Read errors of type IOException produce an
 * empty message instead of ending the flow.
 */
package classifieds.yalla.translations.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.translations.data.model.TranslationDTO
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class TranslationsProtoDataStore(
    context: Context,
    private val localeStorage: LocaleStorage
) {

    /**
     * A corrupted file is replaced by an empty message, so reads see no entries instead of
     * failing.
     */
    private val Context.internalDataStore: DataStore<TranslationsMessage> by dataStore(
        fileName = "translations.pb",
        serializer = TranslationsSerializer,
        corruptionHandler = ReplaceFileCorruptionHandler { TranslationsMessage.newBuilder().build() },
    )

    /**
     * The DataStore is only obtained from the context on first access by a read or a write.
     */
    private val dataStore by lazy { context.internalDataStore }

    private val dataFlow by lazy {
        dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    emit(TranslationsMessage.getDefaultInstance())
                } else {
                    throw exception
                }
            }
    }

    fun getTranslationMapping(): Flow<Map<String, String>> {
        return dataFlow.map { state ->
            val languageCode = localeStorage.getLanguageCodeSuspend()
            state.entitiesList.associate { entity ->
                val value = entity.translationsMap[languageCode]
                // Entries with no text for the language map to an empty string. Identifiers are
                // unescaped here, so two stored identifiers that unescape to the same key collapse
                // into one, and the later entry wins.
                entity.identifier.unescape() to (value ?: "")
            }
        }
    }

    suspend fun saveOrUpdateFullTranslation(locale: String, translations: List<TranslationDTO>) {
        if (translations.isEmpty()) return
        
        // When the flag is set, only identifiers already in the store are updated. For example,
        // with a stored [a, b] and an incoming [b, c], c is dropped.
        if (localeStorage.isTranslationsHaveValues())
            updateFullTranslations(locale, translations.associateBy { it.identifier })
        else {
            cleanup()
            saveFullTranslations(locale, translations)
        }
        // maxBy cannot throw here because the empty case returned earlier.
        val lastUpdate = translations.maxBy { it.updatedAt }
        localeStorage.saveLastUpdateTimestamp(locale, lastUpdate.updatedAt)
    }

    suspend fun updateTranslations(locale: String, translations: List<TranslationDTO>) {
        if (translations.isEmpty()) return

        dataStore.updateData { state ->
            val builder = state.toBuilder()
            translations.forEach { translation ->
                val existingItem = state.entitiesList.filter { it.identifier == translation.identifier }
                if (existingItem.isNotEmpty()) {
                    val currentItem = existingItem.first()
                    val index = state.entitiesList.indexOf(currentItem)
                    builder.setEntities(index, updateTranslationEntry(currentItem, locale, translation.translation))
                } else {
                    val newItem = createTranslationEntry(translation.identifier, locale, translation.translation)
                    builder.addEntities(newItem)
                }
            }
            builder.build()
        }
        val lastUpdate = translations.maxByOrNull { it.updatedAt } ?: return
        localeStorage.saveLastUpdateTimestamp(locale, lastUpdate.updatedAt)
    }

    private suspend fun saveFullTranslations(locale: String, translations: List<TranslationDTO>) {
        dataStore.updateData { state ->
            val builder = state.toBuilder()
            translations.forEach { translation ->
                builder.addEntities(createTranslationEntry(translation.identifier, locale, translation.translation))
            }
            builder.build()
        }
    }

    private suspend fun updateFullTranslations(locale: String, translations: Map<String, TranslationDTO>) {
        dataStore.updateData { state ->
            val builder = state.toBuilder()
            state.entitiesList.forEachIndexed { index, entity ->
                val newVal = translations[entity.identifier]?.translation ?: return@forEachIndexed

                builder.setEntities(index, updateTranslationEntry(entity, locale, newVal))
            }
            builder.build()
        }
    }

    private suspend fun cleanup() {
        dataStore.updateData { state -> state.toBuilder().clearEntities().build() }
    }

    /**
     * The text is unescaped before it is stored, while the identifier is stored raw and only
     * unescaped on read.
     */
    private fun createTranslationEntry(identifier: String, locale: String, translation: String): TranslationsMessage.TranslationEntry {
        return TranslationsMessage.TranslationEntry.newBuilder()
            .setIdentifier(identifier)
            .putTranslations(locale, translation.unescape())
            .build()
    }

    private fun updateTranslationEntry(entry: TranslationsMessage.TranslationEntry, locale: String, translation: String): TranslationsMessage.TranslationEntry {
        return entry.toBuilder()
            .putTranslations(locale, translation.unescape())
            .build()
    }

    // Turns escaped quotes, newlines and a few HTML entities back into plain characters.
    private fun String.unescape(): String {
        // Order matters: "&amp;" is replaced before "&lt;", so "&amp;lt;" becomes "<".
        return replace("\\\"", "\"")
            .replace("\\'", "'")
            .replace("&amp;", "&")
            .replace("\\n", "\n")
            .replace("&lt;", "<")
    }
}
