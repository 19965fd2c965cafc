/*
 * Pairs a subtitle's text with a flag that selects its display colour.
 */
package classifieds.yalla.features.settings.location.country

data class SubTitle(
    val info: String,
    val isDefault: Boolean
)
