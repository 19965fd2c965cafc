/*
 * Immutable feed row for one business profile, identified by its numeric id for Identifiable.
 */
package classifieds.yalla.features.business

import common.model.Identifiable

data class BusinessProfileFeedItem(
    val id: Long,
    val name: String,
    val adsCount: String,
    val iconUrl: String?,
    val bannerUrl: String?
): Identifiable {

    override fun id(): Long = id
}
