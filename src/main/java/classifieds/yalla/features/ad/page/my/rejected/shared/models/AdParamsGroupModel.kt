package classifieds.yalla.features.ad.page.my.rejected.shared.models

import i3.ModelItem

/**
 * Holds a whole group of parameters as one item, not one item per parameter.
 */
data class AdParamsGroupModel(val params: List<AdParamModel>) : ModelItem
