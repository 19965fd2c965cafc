/*
 * Maps a domain AdLocation to AdLocationModal. A null city becomes an empty string, and a null lat
 * or lng becomes 0.0.
 */
@file:JvmName("AdLocationModalKt")

package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdLocation

fun AdLocation.asPresentation() = AdLocationModal(
    city = city.orEmpty(), lat = lat ?: 0.0, lng = lng ?: 0.0, isMyAd = isMyAd
)
