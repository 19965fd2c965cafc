/*
 * Holds an ad's city and coordinates, each nullable, plus the isMyAd flag.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

data class AdLocation(
    val city: String?,
    val lat: Double?,
    val lng: Double?,
    val isMyAd: Boolean
)
