/*
 * Pairs a parameter name with its text value as one AdItem.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import ads2.AdItem

data class AdParamModel(
    val paramName: String,
    val text: String
) : AdItem
