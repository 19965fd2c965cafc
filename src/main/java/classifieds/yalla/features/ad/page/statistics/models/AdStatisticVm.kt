/*
 * Holds an ad's view, call, message and favourite counts, with a title and subtitle, as one feed
 * item with a constant id.
 */
package classifieds.yalla.features.ad.page.statistics.models

import classifieds.yalla.features.feed.FeedItem

data class AdStatisticVm(val views: Long,
                         val calls: Long,
                         val messages: Long,
                         val favourites: Long,
                         val title: CharSequence,
                         val subTitle: String) : FeedItem {

    override fun id(): Long = 1162631140L

}
