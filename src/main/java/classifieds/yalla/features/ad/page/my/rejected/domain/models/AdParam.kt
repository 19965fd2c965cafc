/*
 * Pairs a parameter name with its text value.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

data class AdParam(
    val paramName: String,
    val text: String
)
