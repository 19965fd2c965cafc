/*
 * Maps a domain AdPriceTitle to AdPriceTitleModel. A null price, oldPrice or usdPrice becomes an
 * empty string, while title and showOldPrice are copied unchanged.
 */
@file:JvmName("AdPriceTitleModelKt")

package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdPriceTitle

fun AdPriceTitle.asPresentation() = AdPriceTitleModel(
    title,
    price.orEmpty(),
    oldPrice.orEmpty(),
    showOldPrice,
    usdPrice.orEmpty()
)
