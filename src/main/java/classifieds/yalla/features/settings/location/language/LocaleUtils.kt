/*
 * Applies the language code saved in LocaleStorage to a Context or a Configuration, and an empty
 * code returns the input unchanged. Both entry points share applyLocale, which also resets the JVM
 * default locale.
 */
package classifieds.yalla.features.settings.location.language

import android.content.Context
import android.content.res.Configuration
import classifieds.yalla.shared.data.storage.LocaleStorage
import java.util.Locale

fun wrapContext(context: Context, localeStorage: LocaleStorage): Context {
    val languageCode = localeStorage.getLanguageCode()
    val locale = if (languageCode.isNotEmpty()) Locale(languageCode) else null
    return locale?.let { createLocaleContext(context, it) } ?: context
}

fun wrapConfiguration(
    configuration: Configuration,
    localeStorage: LocaleStorage,
): Configuration {
    val languageCode = localeStorage.getLanguageCode()
    val locale = if (languageCode.isNotEmpty()) Locale(languageCode) else null
    return locale?.let { applyLocale(configuration, it) } ?: configuration
}

/**
 * The new context is built from the context's own resources configuration object, which
 * applyLocale edits in place before returning it.
 */
private fun createLocaleContext(context: Context, locale: Locale): Context {
    val configuration = context.resources.configuration
    val localeConfiguration = applyLocale(configuration, locale)
    return context.createConfigurationContext(localeConfiguration)
}

private fun applyLocale(configuration: Configuration, locale: Locale): Configuration {
    // This changes the process-wide default, so Locale-dependent formatting elsewhere follows the
    // stored language too.
    Locale.setDefault(locale)
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return configuration
}
