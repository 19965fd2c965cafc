/*
 * Parcelable Conductor controller arguments carrying an integer mode plus an optional country
 * code, language list, deep-link URL and Link, each defaulting to null.
 */
package classifieds.yalla.features.settings.location.language

import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.features.settings.location.language.models.Language
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectLanguageBundle(
    val mode: Int,
    val newCountryCode: String? = null,
    val countryLanguages: List<Language>? = null,
    val deepLinkUrl: String? = null,
    val link: Link? = null
) : ControllerArgs
