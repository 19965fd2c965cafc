/*
 * Keeps the app's chosen language code in a preferences DataStorage under one string key and
 * resolves it against a fixed in-memory table of Language entries keyed by short code. Every read
 * goes through getLanguageCodeSuspend, which on first use seeds the key from the device locale or
 * English; the blocking and Locale variants wrap it. setLanguage and updateLanguages change the
 * table, so selection flags and availability live only in memory while the code itself is
 * persisted.
 */
package classifieds.yalla.features.settings.location.language

import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.shared.storage.DataStorage
import java.util.Locale
import kotlinx.coroutines.runBlocking
import model.Language

class LocaleStorage constructor(private val dataStorage: DataStorage) {

    /**
     * Keys stay fixed after construction, because updateLanguages rebuilds this map from its own
     * keys.
     */
    private var languages: MutableMap<String, Language> = mutableMapOf(
        Pair("en", Language("en", "English (UK)", "en_GB", isSelected = false, isAvailable = true)),
        Pair("ru", Language("ru", "Русский", "ru_RU", isSelected = false, isAvailable = true)),
        Pair("az", Language("az", "Azərbaycan dili", "az_AZ", isSelected = false, isAvailable = true)),
        Pair("el", Language("el", "Ελληνικά", "el_GR", isSelected = false, isAvailable = true)),
        Pair("sr", Language("sr", "Srpski", "sr_RS", isSelected = false, isAvailable = true)),
        Pair("ky", Language("ky", "Кыргыз тили", "ky_KG", isSelected = false, isAvailable = true)),
        Pair("uk", Language("uk", "Українська", "uk_UA", isSelected = false, isAvailable = true)),
        Pair("pl", Language("pl", "Polski", "pl_PL", isSelected = false, isAvailable = true))
    )

    /**
     * The "!!" holds because "en" is one of the fixed keys, and updateLanguages never removes a
     * key.
     */
    private fun getDefaultLanguage(): Language = languages["en"]!!

    private suspend fun storeLanguageCode(languageCode: String) {
        dataStorage.put(LanguageKey, languageCode)
    }

    fun getCurrentLocale(): Locale {
        return Locale(getLanguageCode().takeIf { it.isNotEmpty() } ?: getDefaultLanguage().code)
    }

    suspend fun getCurrentLocalSuspend(): Locale {
        return Locale(getLanguageCodeSuspend().takeIf { it.isNotEmpty() } ?: getDefaultLanguage().code)
    }

    /**
     * Blocks the calling thread until the code is read, or seeded and read.
     */
    fun getLanguageCode(): String = runBlocking {
        getLanguageCodeSuspend()
    }

    suspend fun getLanguageCodeSuspend(): String {
        val languageCode = dataStorage.get(LanguageKey) ?: ""
        if (languageCode.isNotEmpty()) {
            return languageCode
        }

        // Nothing stored yet: fall back to the device language if supported, else the default one
        val supposedLanguageCode = Locale.getDefault().language.split("_".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()[0]
        // For example, a device language of "de" is not in the table, so "en" is stored, while
        // "pl" is stored as is.
        if (isLanguageSupported(supposedLanguageCode)) {
            storeLanguageCode(supposedLanguageCode)
        } else {
            storeLanguageCode(getDefaultLanguage().code)
        }

        // Re-reads the key instead of returning the chosen code, so the result is whatever storage
        // now holds.
        return dataStorage.get(LanguageKey) ?: ""
    }

    suspend fun getLanguages(): List<Language> {
        val currentLanguage = getSelectedLanguage()
        // Only available entries are listed, but the current language is put back flagged selected
        // even if it was marked unavailable.
        return languages.filterValues { it.isAvailable }
            .toMutableMap()
            .apply { this[currentLanguage.code] = currentLanguage }
            .values
            .toList()
    }

    /**
     * A stored code missing from the table resolves to English; the flag is set on a copy, not in
     * the table.
     */
    suspend fun getSelectedLanguage(): Language = (languages[getLanguageCodeSuspend()] ?: getDefaultLanguage())
        .copy(isSelected = true)

    suspend fun getServerLanguageCode(): String? {
        // An unknown code falls back to English's server code, "en_GB".
        return languages[getLanguageCodeSuspend()]?.serverCode ?: getDefaultLanguage().serverCode
    }

    fun isLanguageSupported(languageCode: String) = languages.containsKey(languageCode)

    suspend fun isPolandLanguageCurrent(): Boolean = getLanguageCodeSuspend() == "pl"

    suspend fun setLanguage(languageCode: String) {
        val currentLanguageCode = getSelectedLanguage().code
        // The match ignores case; otherwise the old entry is unflagged, the new one is flagged if
        // known, and the code is stored even when it is not in the table.
        if (currentLanguageCode.equals(languageCode, true)) return
        languages[currentLanguageCode]?.run {
            languages[currentLanguageCode] = this.copy(isSelected = false)
        }
        languages[languageCode]?.run {
            languages[languageCode] = this.copy(isSelected = true)
        }
        storeLanguageCode(languageCode)
    }

    fun updateLanguages(languages: HashMap<String, Language>) {
        // Entries absent from the argument are kept but marked unavailable, and codes not already
        // in the table are dropped; passing only "ru" leaves the other seven unavailable.
        this.languages = this.languages.map {
            Pair(it.key, languages[it.key] ?: it.value.copy(isAvailable = false))
        }.toMap().toMutableMap()
    }

    companion object {
        private val LanguageKey = stringPreferencesKey(name = "lang")
    }
}
