/*
 * Keeps the user's language in DataStorage and serves it as a code, a Locale, a server code or a
 * LanguageOption. Every lookup goes through getLanguageCodeSuspend, which on first read stores the
 * device language if it is in the map, otherwise "en". The in-memory languages map holds the
 * options: setLanguage moves the selected flags and saves the code, and updateLanguages replaces
 * the entries. Per-language timestamps live under separate "timestamp_" keys.
 */
package classifieds.yalla.shared.storage.locale

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.shared.storage.DataStorage
import java.util.Locale
import kotlinx.coroutines.runBlocking
import model.LanguageOption

class LocaleStorage(private val dataStorage: DataStorage) {
    companion object {
        private val LANGUAGE_KEY = stringPreferencesKey("lang")
    }

    /**
     * Insertion-ordered map keyed by short code. getLanguages and updateLanguages both keep this
     * order.
     */
    private var languages = mutableMapOf(
            "en" to LanguageOption("en", "English (UK)", "en_GB", false, true),
            "ru" to LanguageOption("ru", "Русский", "ru_RU", false, true),
            "az" to LanguageOption("az", "Azərbaycan dili", "az_AZ", false, true),
            "el" to LanguageOption("el", "Ελληνικά", "el_GR", false, true),
            "sr" to LanguageOption("sr", "Srpski", "sr_RS", false, true),
            "ky" to LanguageOption("ky", "Кыргыз тили", "ky_KG", false, true),
            "uk" to LanguageOption("uk", "Українська", "uk_UA", false, true),
            "pl" to LanguageOption("pl", "Polski", "pl_PL", false, true))

    /**
     * The !! holds as long as "en" remains a key. updateLanguages keeps every existing key, so it
     * does.
     */
    private val defaultLanguage: LanguageOption
        get() = languages.get("en")!!

    fun getLocale(): Locale {
        val code = getLanguageCode()
        return Locale(if (code.isNotEmpty()) code else defaultLanguage.code)
    }

    suspend fun getCurrentLocalSuspend(): Locale {
        val code = getLanguageCodeSuspend()
        return Locale(if (code.isNotEmpty()) code else defaultLanguage.code)
    }

    /**
     * Blocks the calling thread until the storage read, and possibly a write, finishes.
     */
    fun getLanguageCode(): String {
        return runBlocking {
            getLanguageCodeSuspend()
        }
    }

    suspend fun getLanguageCodeSuspend(): String {
        val code = dataStorage.get(LANGUAGE_KEY) ?: ""
        if (code.isNotEmpty()) {
            return code
        }
        // No stored language yet: store the device language if supported, otherwise the default one
        val localeCode = Locale.getDefault().language
        // Finds the last non-empty underscore segment, so trailing empty parts are dropped. For
        // example, "en__" splits to ["en","",""], giving index 0 and ["en"].
        val index = localeCode.split("_").indexOfLast{
            it.isNotEmpty()
        }
        val languageCode = when (index >= 0) {
            true -> localeCode.split("_").take(index + 1)
            false -> listOf()
        }
        if (isLanguageSupported(languageCode[0])) {
            saveLanguageCode(languageCode[0])
        } else {
            saveLanguageCode(defaultLanguage.code)
        }
        // Reads the store again instead of returning the value just chosen, so the result is what
        // the store holds.
        return dataStorage.get(LANGUAGE_KEY) ?: ""
    }

    suspend fun getLanguages(): List<LanguageOption> {
        val selectedLanguage = getSelectedLanguage()
        // Unavailable options are dropped, then the selected one is put back marked selected. An
        // existing key keeps its place, and a removed one is appended last.
        return languages.filter { it.value.isAvailable }.toMutableMap().apply {
            put(selectedLanguage.code, selectedLanguage)
        }.values.toList()
    }

    suspend fun getLastUpdateTimestamp(code: String): Long {
        return dataStorage.get(longPreferencesKey("timestamp_" + code)) ?: 0L
    }

    suspend fun getSelectedLanguage(): LanguageOption {
        // An unknown stored code falls back to English. The copy is marked selected without
        // changing the map.
        return (languages.get(getLanguageCodeSuspend()) ?: defaultLanguage).copy(isSelected =  true)
    }

    suspend fun getServerLanguageCode(): String? {
        return languages.get(getLanguageCodeSuspend())?.serverCode ?: defaultLanguage.serverCode
    }

    fun isLanguageSupported(languageCode: String): Boolean {
        return languages.contains(languageCode)
    }

    suspend fun isPolandLanguageCurrent(): Boolean {
        return getLanguageCodeSuspend() == "pl"
    }

    /**
     * Missing timestamp keys read as 0, so this is true only after some listed language has been
     * stamped.
     */
    suspend fun isTranslationsHaveValues(): Boolean {
        return getLanguages().any {
            getLastUpdateTimestamp(it.code) > 0
        }
    }

    /**
     * The comparison ignores case, but lookups and the saved code use the code as given. An
     * unknown code is still saved.
     */
    suspend fun setLanguage(code: String): Unit {
        val selectedLanguage = getSelectedLanguage().code
        if (selectedLanguage.equals(code, ignoreCase = true)) {
            return
        }
        languages.get(selectedLanguage)?.let {
            languages.put(selectedLanguage, it.copy(isSelected = false))
        }
        languages.get(code)?.let {
            languages.put(code, it.copy(isSelected = true))
        }
        saveLanguageCode(code)
    }

    suspend fun setLastUpdateTimestamp(code: String, value: Long): Unit {
        dataStorage.put(longPreferencesKey("timestamp_" + code), value)
    }

    /**
     * Walks the current keys in order. Keys that appear only in the argument are ignored, and keys
     * absent from it are kept with isAvailable false. For example, passing {en, pl} hides "ru"
     * from getLanguages unless "ru" is selected.
     */
    fun updateLanguages(languages: HashMap<String, LanguageOption>) {
        val newLanguages = LinkedHashMap<String, LanguageOption>()
        for (language in this.languages) {
            val newOption = languages.get(language.key)
            newLanguages.put(language.key, newOption ?: language.value.copy(isAvailable = false))
        }
        this.languages = newLanguages
    }

    private suspend fun saveLanguageCode(languageCode: String) {
        dataStorage.put(LANGUAGE_KEY, languageCode)
    }
}
