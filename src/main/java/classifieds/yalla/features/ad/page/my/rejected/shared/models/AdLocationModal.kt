/*
 * Holds an ad's city and coordinates plus an isMyAd flag that defaults to false.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import ads2.AdItem

data class AdLocationModal(
    val city: String,
    val lat: Double,
    val lng: Double,
    val isMyAd: Boolean = false
) : AdItem
