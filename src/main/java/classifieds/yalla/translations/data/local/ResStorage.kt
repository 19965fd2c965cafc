/*
 * Subclass of ResourceStorage, built by injection, that adds a generic API error text, the same
 * text as unexpectedErrorMessage, and a call that passes a locale code on to setLocale.
 */
package classifieds.yalla.translations.data.local

import android.content.Context
import classifieds.yalla.shared.data.storage.LocalizedResources
import javax.inject.Inject

class ResStorage @Inject constructor(
    context: Context,
    localizedResources: LocalizedResources
) : ResourceStorage(context, localizedResources) {

    fun apiErrorMessage(): String = unexpectedErrorMessage

    /** Re-reads the stored translations of the given locale. */
    fun loadTranslations(localeCode: String) = setLocale(localeCode)
}
