/*
 * Divider feed item whose feed id is whatever id it is constructed with.
 */
package classifieds.yalla.features.ad.page.statistics.models

import classifieds.yalla.features.feed.FeedItem

data class DividerWideItem(val id: Long) : FeedItem {

    override fun id(): Long = id
}
