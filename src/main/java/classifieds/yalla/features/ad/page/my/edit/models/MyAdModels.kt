package classifieds.yalla.features.ad.page.my.edit.models

import common.model.Identifiable

/**
 * Pairs the ad's details with a mutable list of identifiable items.
 */
data class MyAdModels(val baseModels: MyAdDetails, val viewModels: MutableList<Identifiable>)
