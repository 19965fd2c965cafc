/*
 * Serves app strings and dimensions from Android resources, swapping each resource string for a
 * translation from the proto data store when one exists. A coroutine started at construction
 * copies every emitted translation map into a state flow. Each string lookup reads the resource
 * text through the context and uses that text as the key into the latest map. setContext must be
 * called before any lookup, or the lateinit context throws.
 */
package classifieds.yalla.features.translation.data

import android.content.Context
import classifieds.yalla.features.tracking.domain.crashlytics.TrackTranslationIssueUseCase
import classifieds.yalla.shared.isValid
import classifieds.yalla.shared.resolveDimension
import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStore
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.string as StringRes
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppTranslationManager(
    private val translationsProtoDataStore: TranslationsProtoDataStore,
    private val trackTranslationIssueUseCase: TrackTranslationIssueUseCase,
    private val appCoroutineScope: AppCoroutineScope,
) : ResourceStorage {

    private var locale: String? = null

    private var observeJob: Job? = null

    private lateinit var context: Context

    /**
     * Keyed by the untranslated resource text, not by resource id; it stays empty until the data
     * store emits, so until then lookups return plain resource text.
     */
    private val translations = MutableStateFlow<Map<String, String>>(emptyMap())

    init {
        observeDataStoreChanges()
    }

    override fun setContext(context: Context) {
        this.context = context
    }

    override fun getDimension(resId: Int): Int {
        return resolveDimension(context, resId)
    }

    override fun getLocalizedString(resId: Int): String {
        return context.getResources().getString(resId)
    }

    override fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        try {
            // If format throws, for example a "%d" placeholder given a String argument, the
            // unformatted text is tracked and returned instead.
            return getString(resId).format(*formatArgs)
        } catch (e: Exception) {
            val fallbackString = getString(resId)
            trackTranslationIssueUseCase.track(e, fallbackString)
            return fallbackString
        }
    }

    override fun getNoInternetMessage(): String =
        "${getString(StringRes.all_no_internet_connection)} ${getString(StringRes.error_internet_connection)}"

    /**
     * Pairs are applied in order with literal replace, so ("{n}", "3") turns "{n} ads" into "3
     * ads", and later pairs also match text inserted by earlier ones.
     */
    override fun getStringWithReplacements(resId: Int, vararg keyValue: Pair<String, String>): String {
        var s = getString(resId)
        keyValue.forEach { (key, value) ->
            s = s.replace(key, value)
        }
        return s
    }

    override fun getErrorMessage(): String =
        "${getString(StringRes.all_Ooops)} ${getString(StringRes.all_error_something_happened)}"

    override fun getString(resId: Int): String {
        val translation = loadResourceString(resId)
        return resolveTranslation(translation)
    }

    private fun loadResourceString(resId: Int): String =
        context.resources.getString(resId)

    private fun resolveTranslation(s: String): String {
        // The resource text is kept when the map has no entry or the mapped value fails isValid.
        val actualTranslation = translations.value[s] ?: s
        return if (actualTranslation.isValid()) actualTranslation else s
    }

    private fun observeDataStoreChanges() {
        // Cancelling first keeps a single collector writing the map after repeated setLocale
        // calls.
        observeJob?.cancel()
        observeJob = appCoroutineScope.launch {
            translationsProtoDataStore
                .observeTranslations()
                .collect { translationMap -> translations.value = translationMap }
        }
    }

    override fun setLocale(newLocale: String) {
        // The locale is only stored here; the restart below re-subscribes to the data store.
        locale = newLocale
        observeDataStoreChanges()
    }
}
