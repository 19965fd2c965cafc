/*
 * Holds the ad's description text as a single domain value.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

data class AdDescription(
    val description: String
)
