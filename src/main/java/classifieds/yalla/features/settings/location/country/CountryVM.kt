/*
 * Holds one country row's display data: code, name, selection flag, plus optional languages and
 * subtitle.
 */
package classifieds.yalla.features.settings.location.country

import classifieds.yalla.features.settings.location.language.models.Language

data class CountryVM(val code: String,
                     val name: String,
                     val isSelected: Boolean,
                     val languages: List<Language>?,
                     val countryInfo: SubTitle?)
