/*
 * Holds an optional list of items, an optional ad and an optional ad id.
 */
package classifieds.yalla.features.ad.page.my.models

import classifieds.yalla.features.feed.AdModel
import common.model.Identifiable

data class AdModelData(val viewModels: List<Identifiable>? = null, val ad: AdModel? = null, val adId: Long? = null)
