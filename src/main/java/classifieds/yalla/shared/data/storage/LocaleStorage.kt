/*
 * Keeps the app's chosen language in a preferences data source and maps language codes to locale
 * models held in memory. A built-in table of eight languages can be overwritten by mergeLanguages,
 * which hides entries the merge lacks. Reading the code falls back to the device language, or to
 * English when that is unsupported, and persists the result so later reads find it. Blocking
 * variants wrap the suspend reads in runBlocking, and per-language update timestamps live under
 * their own keys.
 */
package classifieds.yalla.shared.data.storage

import locale.LocaleModel
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.runBlocking
import java.util.Locale

class LocaleStorage(private val dataStorage: PreferencesDataSource) {

    private var languageMap = mutableMapOf(
        "en" to LocaleModel("en", "English (UK)", "en_GB", false, true),
        "ru" to LocaleModel("ru", "Русский", "ru_RU", false, true),
        "az" to LocaleModel("az", "Azərbaycan dili", "az_AZ", false, true),
        "el" to LocaleModel("el", "Ελληνικά", "el_GR", false, true),
        "sr" to LocaleModel("sr", "Srpski", "sr_RS", false, true),
        "ky" to LocaleModel("ky", "Кыргыз тили", "ky_KG", false, true),
        "uk" to LocaleModel("uk", "Українська", "uk_UA", false, true),
        "pl" to LocaleModel("pl", "Polski", "pl_PL", false, true),
    )

    /**
     * The assertion holds because mergeLanguages only replaces values and never removes the "en"
     * key.
     */
    private val defaultLanguage get() = languageMap["en"]!!

    fun mergeLanguages(languages: HashMap<String, LocaleModel>) {
        // Keys come only from the current map, so codes not already present are ignored; merging
        // just {"ru"} keeps "en" but with isVisible false.
        languageMap = languageMap.mapValues { languages.get(it.key) ?: it.value.copy(isVisible = false) }.toMutableMap()
    }

    companion object {
        private val LANGUAGE_KEY = stringPreferencesKey("lang")
    }

    fun getLocale(): Locale {
        // An empty stored code becomes null so the elvis falls back to the default language code.
        val locale = getLanguageCode().ifEmpty {
            null
        }
            ?: defaultLanguage.code
        return Locale(locale)
    }

    suspend fun getCurrentLocalSuspend(): Locale {
        val language = getLanguageCodeSuspend().ifEmpty {
            null
        } ?: defaultLanguage.code
        return Locale(language)
    }

    /**
     * Blocks the calling thread until the suspend read and any fallback write complete.
     */
    fun getLanguageCode(): String = runBlocking {
        getLanguageCodeSuspend()
    }

    suspend fun getLanguageCodeSuspend(): String {
        var code = dataStorage.read(LANGUAGE_KEY).orEmpty()
        if (code.isNotEmpty()) {
            return code
        }
        // Takes the part of the device language before any underscore; because the result is
        // stored, this fallback runs only while nothing is saved.
        code = java.util.Locale.getDefault().language.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        if (isLanguageSupported(code)) {
            storeLanguageCode(code)
        } else {
            storeLanguageCode(defaultLanguage.code)
        }
        // Reads back from storage so the caller gets exactly what was persisted.
        return dataStorage.read(LANGUAGE_KEY).orEmpty()
    }

    suspend fun getLanguages(): List<LocaleModel> {
        val selected = getSelectedLanguage()
        return languageMap
            .filterValues { it.isVisible }
            .toMutableMap()
            .apply {
                // Ensures the selected language appears even if hidden, replacing its plain entry
                // with the copy marked selected.
                put(selected.code, selected)
            }.values
            .toList()
    }

    suspend fun getLastUpdateTimestamp(languageCode: String): Long {
        val key = longPreferencesKey("timestamp_$languageCode")
        // A result of 0 means no timestamp was saved, which isTranslationsHaveValues treats as no
        // translations.
        return dataStorage.read(key) ?: 0L
    }

    suspend fun getSelectedLanguage(): LocaleModel {
        return (languageMap[getLanguageCodeSuspend()] ?: defaultLanguage).copy(isSelected = true)
    }

    suspend fun getServerLanguageCode(): String {
        return languageMap[getLanguageCodeSuspend()]?.serverCode ?: defaultLanguage.serverCode
    }

    fun isLanguageSupported(languageCode: String): Boolean {
        return languageMap.containsKey(languageCode)
    }

    suspend fun isPolandLanguageCurrent(): Boolean {
        return getLanguageCodeSuspend() == "pl"
    }

    suspend fun isTranslationsHaveValues(): Boolean {
        return getLanguages().any { getLastUpdateTimestamp(it.code) > 0 }
    }

    suspend fun saveLastUpdateTimestamp(languageCode: String, timestamp: Long) {
        val key = longPreferencesKey("timestamp_$languageCode")
        dataStorage.write(key, timestamp)
    }

    suspend fun setLanguage(languageCode: String) {
        val oldSelected = getSelectedLanguage().code
        if (oldSelected.equals(languageCode, ignoreCase = true)) {
            return
        }
        // Selection flags change only for codes present in the map, yet storeLanguageCode persists
        // the given code either way.
        languageMap[oldSelected]?.let {
            languageMap[oldSelected] = it.copy(isSelected = false)
        }
        languageMap[languageCode]?.let {
            languageMap[languageCode] = it.copy(isSelected = true)
        }
        storeLanguageCode(languageCode)
    }

    private suspend fun storeLanguageCode(language: String) {
        dataStorage.write(LANGUAGE_KEY, language)
    }
}
