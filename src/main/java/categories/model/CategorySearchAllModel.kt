/*
 * Search-all entry whose id comes from its name's hash, so equal names share an id.
 */
package categories.model

import common.model.Identifiable

data class CategorySearchAllModel(val name: String,
                             val adsCountFormat: String?,
                             val hideAdsCounter: Boolean) : Identifiable {

    override fun id(): Long = name.hashCode().toLong()
}
