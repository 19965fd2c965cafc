/*
 * A title and value row whose feed id comes from the title's hash, so equal titles collide.
 */
package classifieds.yalla.features.ad.page.statistics.models

import classifieds.yalla.features.feed.FeedItem

data class CampaignStatVM(val title: CharSequence,
                          val value: CharSequence) : FeedItem {

    override fun id(): Long = title.hashCode().toLong()
}
