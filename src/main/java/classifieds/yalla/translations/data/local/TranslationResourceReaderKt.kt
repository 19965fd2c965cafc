/*
 * Builds a Context whose resources follow the language code saved in LocaleStorage, and JvmName
 * fixes the name of the Java class for these functions.
 */
@file:JvmName("TranslationResourceReaderKt")

package classifieds.yalla.translations.data.local

import android.content.Context
import android.content.res.Configuration
import classifieds.yalla.shared.data.storage.LocaleStorage
import java.util.Locale

private fun Context.createLocalizedContext(locale: Locale): Context {
    // Copying the configuration leaves the receiver context's own configuration unchanged.
    val configuration = Configuration(resources.configuration)
    val localizedConfiguration = applyLocale(configuration, locale)
    return createConfigurationContext(localizedConfiguration)
}

private fun applyLocale(configuration: Configuration, locale: Locale): Configuration {
    // This also changes the default Locale for the whole process.
    Locale.setDefault(locale)
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return configuration
}

suspend fun Context.setLocale(localeStorage: LocaleStorage): Context {
    val languageCode = localeStorage.getLanguageCodeSuspend()
    // An empty code gives null, so the receiver is returned unchanged.
    val locale = languageCode.takeIf { it.isNotEmpty() }?.let(::Locale)
    return locale?.let { createLocalizedContext(locale = it) } ?: this
}
