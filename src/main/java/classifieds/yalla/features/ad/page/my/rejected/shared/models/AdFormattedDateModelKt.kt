/*
 * Converts a domain AdFormattedDate into AdFormattedDateModel by passing id, updatedDate and
 * createdDate by position. All three are Strings, so the argument order here must match the
 * constructor's order.
 */
@file:JvmName("AdFormattedDateModelKt")

package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdFormattedDate

fun AdFormattedDate.asPresentation() = AdFormattedDateModel(
    id,
    updatedDate,
    createdDate
)
