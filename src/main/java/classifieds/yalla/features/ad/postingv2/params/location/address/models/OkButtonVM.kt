/*
 * Feed item for an OK button row that carries only its id.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.models

import classifieds.yalla.features.feed.FeedItem

data class OkButtonVM(val id: Long) : FeedItem {
    override fun id() = id
}
