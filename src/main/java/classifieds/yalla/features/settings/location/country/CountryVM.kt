package classifieds.yalla.features.settings.location.country

/**
 * A null countryInfo matches the optional subtitle of SubTitledRadioButtonUI, which then shows no
 * subtitle line.
 */
data class CountryVM(val code: String,
                     val name: String,
                     val isSelected: Boolean,
                     val languages: List<Any>?,
                     val countryInfo: SubTitle?)
