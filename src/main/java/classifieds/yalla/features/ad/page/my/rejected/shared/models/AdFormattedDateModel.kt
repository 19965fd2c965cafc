/*
 * Carries an ad id plus its updated and created date strings as one AdItem.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import ads2.AdItem

data class AdFormattedDateModel(
    val id: String,
    val updatedDate: String,
    val createdDate: String
) : AdItem
