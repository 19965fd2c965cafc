/*
 * Serves app strings from Android resources, overlaid with translations kept in a proto data
 * store. At construction a coroutine on the app scope starts collecting the store's mapping and
 * copies each emission into a state flow, so every lookup reads the latest map synchronously.
 * attachContext must be called before any string lookup, because resource access and the lazily
 * built id mapping both need the context. getString first tries the identifier mapped from the
 * resource id, then the bundled text used as a key, then the bundled text itself.
 */
package classifieds.yalla.translations.data.service

import android.content.Context
import androidx.core.content.ContextCompat
import app.resources4.StringResources
import app.scope.AppCoroutineScope
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStore
import classifieds.yalla.translations.data.local.TranslationIdMappingStore
import classifieds.yalla.translations.domain.usecases.TranslationIssueTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TranslationManager(
    private val translationsProtoDataStore: TranslationsProtoDataStore,
    private val trackTranslationIssueUseCase: TranslationIssueTracker,
    private val appCoroutineScope: AppCoroutineScope
) : LocalizedResources {
    /**
     * Starts empty, so until the first emission arrives every lookup returns the bundled resource
     * text.
     */
    private val stateFlow = MutableStateFlow(mapOf<String, String>())
    private lateinit var context: Context
    private var locale: String? = null
    private var observeJob: Job? = null
    /**
     * Built on the first getString from the context attached at that time; a later attachContext
     * does not rebuild it.
     */
    private val idMapping by lazy { TranslationIdMappingStore(context) }

    init {
        observeDataStoreChanges()
    }

    private fun getResourceString(resId: Int): String {
        return context.resources.getString(resId)
    }

    // Falls back to the bundled resource string when no non-empty translation is stored.
    private fun translate(defaultString: String): String {
        return stateFlow.value[defaultString]?.takeIf { it.isNotEmpty() } ?: defaultString
    }

    private fun observeDataStoreChanges() {
        // Cancelling the previous job keeps a single collector writing to stateFlow.
        observeJob?.cancel()
        observeJob = appCoroutineScope.launch {
            translationsProtoDataStore
                .getTranslationMapping()
                .collect { newMap ->
                    stateFlow.value = newMap
                }
        }
    }

    override fun attachContext(context: Context) {
        this.context = context
    }

    override fun getText(value: Int): String {
        return context.resources.getString(value)
    }

    /**
     * If formatting throws, for example when a translation's placeholders don't match the
     * arguments, the unformatted string is reported and returned as is.
     */
    override fun formatString(value: Int, vararg params: Any): String = try {
        String.format(getString(value), *params)
    } catch (ex: Exception) {
        val translatedString = getString(value)
        trackTranslationIssueUseCase.logTranslationIssue(ex, translatedString)
        translatedString
    }

    override fun getLocaleTag(): String {
        return getString(StringResources.all_no_internet_connection) + " " + getString(
            StringResources.error_internet_connection
        )
    }

    override fun formatWithPairs(value: Int, vararg pairs: Pair<String, String>): String {
        var value = getString(value)
        // Pairs are applied in order to the already-replaced text and case-sensitively, so text
        // produced by one pair can be matched by a later pair.
        pairs.forEach {
            value = value.replace(it.first, it.second, false)
        }
        return value
    }

    override fun getDefaultLocale(): String {
        return getString(StringResources.all_Ooops) + " " + getString(StringResources.all_error_something_happened)
    }

    override fun getDimension(resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    override fun getString(resId: Int): String {
        val defaultString = getResourceString(resId)
        // If the mapped identifier has no entry or an empty value, this falls through to
        // translate, which uses the bundled text as the key.
        return stateFlow.value[idMapping.getTranslation(resId)]?.takeIf { it.isNotEmpty() } ?: translate(defaultString)
    }

    /**
     * Restarting collection makes the manager re-read the mapping after the store has been
     * updated.
     */
    override fun setLocale(newLocale: String) {
        locale = newLocale
        observeDataStoreChanges()
    }

}
