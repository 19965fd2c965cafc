/*
 * Feed item carrying the on or off state of the hide-house-number switch, keyed by id.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.models

import classifieds.yalla.features.feed.FeedItem

data class HideHouseNumberSwitchVM(
    val id: Long,
    val hideHouseNumber: Boolean = false
) : FeedItem {
    override fun id() = id
}
