/*
 * Groups a list of AdParamModel entries into a single AdItem.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import ads2.AdItem

data class AdParamsGroupModel(val params: List<AdParamModel>) : AdItem
